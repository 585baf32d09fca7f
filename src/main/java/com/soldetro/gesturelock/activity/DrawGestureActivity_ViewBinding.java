/*
 * Assigns DrawGestureActivity's title TextView from the view tree and connects the back button to
 * closeActivity through a listener that filters quick repeat clicks; unbind clears the field, the
 * listener and the target.
 */
package com.soldetro.gesturelock.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldetro.gesturelock.R;

public class DrawGestureActivity_ViewBinding<T extends DrawGestureActivity> implements Unbinder {
  protected T target;

  private View backButton;

  public DrawGestureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.drawGestureTitle = Utils.findRequiredViewAsType(source, R.id.drawGestureTitle, "field 'drawGestureTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backButton, "method 'closeActivity'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeActivity();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call throws here and the bindings can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.drawGestureTitle = null;

    backButton.setOnClickListener(null);
    backButton = null;

    this.target = null;
  }
}
