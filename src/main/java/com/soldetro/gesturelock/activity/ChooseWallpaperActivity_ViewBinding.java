/*
 * Fills ChooseWallpaperActivity's wallpaperGrid field from the view tree and points the back
 * button at finishActivity through a listener that filters quick repeat clicks; unbind clears the
 * field, the listener and the target.
 */
package com.soldetro.gesturelock.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldetro.gesturelock.R;

public class ChooseWallpaperActivity_ViewBinding<T extends ChooseWallpaperActivity> implements Unbinder {
  protected T target;

  private View backButton;

  public ChooseWallpaperActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view is not a GridView, so a layout
    // mismatch shows up at bind time instead of as a null field later.
    target.wallpaperGrid = Utils.findRequiredViewAsType(source, R.id.wallpaperGrid, "field 'wallpaperGrid'", GridView.class);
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
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wallpaperGrid = null;

    backButton.setOnClickListener(null);
    backButton = null;

    this.target = null;
  }
}
