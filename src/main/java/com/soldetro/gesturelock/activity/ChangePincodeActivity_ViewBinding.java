/*
 * Connects ChangePincodeActivity's back button to finishActivity through a click listener that
 * filters quick repeat clicks, and removes that link again in unbind.
 */
package com.soldetro.gesturelock.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldetro.gesturelock.R;

public class ChangePincodeActivity_ViewBinding<T extends ChangePincodeActivity> implements Unbinder {
  protected T target;

  private View backButton;

  public ChangePincodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backButton, "method 'finishActivity'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishActivity();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind clears target, so a second call finds it null and throws; each binding can
    // be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    backButton.setOnClickListener(null);
    backButton = null;

    this.target = null;
  }
}
