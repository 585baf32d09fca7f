/*
 * ButterKnife binding for the lock screen view. The constructor looks up each required child
 * inside source, assigns the four view fields, and wires the pincode-show and cancel buttons to
 * showPincodeLock and showGestureLock. unbind reverses this and can run only once.
 */
package com.soldetro.gesturelock.view;

import android.gesture.GestureOverlayView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldetro.gesturelock.R;

public class GestureLockScreenView_ViewBinding<T extends GestureLockScreenView> implements Unbinder {
  protected T target;

  private View showPincodeLockView;

  private View cancelPincodeLockView;

  public GestureLockScreenView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing from the layout or its view has another
    // type, so the layout must contain all of them.
    target.lockTime = Utils.findRequiredViewAsType(source, R.id.lock_time, "field 'lockTime'", TextView.class);
    target.lockDate = Utils.findRequiredViewAsType(source, R.id.lock_date, "field 'lockDate'", TextView.class);
    target.pincodeView = Utils.findRequiredViewAsType(source, R.id.pincodeView, "field 'pincodeView'", PincodeView.class);
    target.gestureOverlayView = Utils.findRequiredViewAsType(source, R.id.gestureView, "field 'gestureOverlayView'", GestureOverlayView.class);
    view = Utils.findRequiredView(source, R.id.showPincodeLock, "method 'showPincodeLock'");
    showPincodeLockView = view;
    // DebouncingOnClickListener drops clicks made in quick succession, so a double tap calls the
    // method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showPincodeLock();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelPincodeLock, "method 'showGestureLock'");
    cancelPincodeLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showGestureLock();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The nulled target marks the binding as cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lockTime = null;
    target.lockDate = null;
    target.pincodeView = null;
    target.gestureOverlayView = null;

    showPincodeLockView.setOnClickListener(null);
    showPincodeLockView = null;
    cancelPincodeLockView.setOnClickListener(null);
    cancelPincodeLockView = null;

    this.target = null;
  }
}
