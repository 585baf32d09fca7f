/*
 * Wires ChooseAppActivity's back button to closeActivity with a click listener that filters quick
 * repeat clicks, and removes the listener and both references again in unbind.
 */
package com.soldetro.gesturelock.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldetro.gesturelock.R;

public class ChooseAppActivity_ViewBinding<T extends ChooseAppActivity> implements Unbinder {
  protected T target;

  private View backButton;

  public ChooseAppActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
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
    // Unbinding twice throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    backButton.setOnClickListener(null);
    backButton = null;

    this.target = null;
  }
}
