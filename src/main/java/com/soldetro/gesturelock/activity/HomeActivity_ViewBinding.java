/*
 * Connects HomeActivity's layout to its fields and handlers. The constructor looks up each
 * required view by id, casts it where a typed field needs it, and stores it on the target. Three
 * switches get check-change listeners and four clickable views get debounced click listeners that
 * call the matching activity methods. The binding keeps its own references to those seven views so
 * that unbind can detach their listeners, then clears every target field. unbind may run only
 * once: it clears target last and throws when target is already null.
 */
package com.soldetro.gesturelock.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldetro.gesturelock.R;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind, which treats null as already unbound.
   */
  protected T target;

  private View defaultGestureSwitchView;

  private View serviceSwitchView;

  private View displayGestureSwitchView;

  private View changeDefaultGestureView;

  private View chooseWallpaperView;

  private View changeRecoveryPasswordView;

  private View privacyPolicyView;

  @UiThread
  public HomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout; the description string only
    // names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.toggleDefaultGestureSwitch, "field 'toggleDefaultGestureSwitch' and method 'toggleDefaultGesture'");
    target.toggleDefaultGestureSwitch = Utils.castView(view, R.id.toggleDefaultGestureSwitch, "field 'toggleDefaultGestureSwitch'", SwitchCompat.class);
    // The raw view is kept so unbind can remove its listener after the target field has been
    // cleared.
    defaultGestureSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Every check change reaches the activity, including ones caused by setChecked in code,
        // such as those in onResume.
        target.toggleDefaultGesture(button, checked);
      }
    });
    target.toggleDefaultGestureText = Utils.findRequiredViewAsType(source, R.id.toggleDefaultGestureText, "field 'toggleDefaultGestureText'", TextView.class);
    target.defaultGestureControlLayout = Utils.findRequiredView(source, R.id.defaultGestureControlLayout, "field 'defaultGestureControlLayout'");
    view = Utils.findRequiredView(source, R.id.toggleServiceSwitch, "field 'toggleServiceSwitch' and method 'toggleLockScreenService'");
    target.toggleServiceSwitch = Utils.castView(view, R.id.toggleServiceSwitch, "field 'toggleServiceSwitch'", SwitchCompat.class);
    serviceSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.toggleLockScreenService(button, checked);
      }
    });
    target.quickGestureRecyclerView = Utils.findRequiredViewAsType(source, R.id.quickGestureRecyclerView, "field 'quickGestureRecyclerView'", RecyclerView.class);
    target.chosenWallpaperShortcut = Utils.findRequiredViewAsType(source, R.id.chosenWallpaperShortcut, "field 'chosenWallpaperShortcut'", ImageView.class);
    target.toggleServiceText = Utils.findRequiredViewAsType(source, R.id.toggleServiceText, "field 'toggleServiceText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toggleDisplayGestureSwitch, "field 'toggleDisplayGestureSwitch' and method 'toggleDisplayGesture'");
    target.toggleDisplayGestureSwitch = Utils.castView(view, R.id.toggleDisplayGestureSwitch, "field 'toggleDisplayGestureSwitch'", SwitchCompat.class);
    displayGestureSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.toggleDisplayGesture(button, checked);
      }
    });
    target.toggleDisplayGestureText = Utils.findRequiredViewAsType(source, R.id.toggleDisplayGestureText, "field 'toggleDisplayGestureText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.changeDefaultGesture, "method 'changeGesture'");
    changeDefaultGestureView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick forwards the click to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.changeGesture(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.chooseWallpaper, "method 'startChooseWallpaperActivity'");
    chooseWallpaperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.startChooseWallpaperActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.changeRecoveryPassword, "method 'startChangePasswordActivity'");
    changeRecoveryPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.startChangePasswordActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyPolicy, "method 'showPrivacyPolicy'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showPrivacyPolicy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Listeners are detached before the matching references are cleared, so a later event cannot
    // call into a target whose view fields are already null.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    ((CompoundButton) defaultGestureSwitchView).setOnCheckedChangeListener(null);
    defaultGestureSwitchView = null;
    target.toggleDefaultGestureSwitch = null;
    target.toggleDefaultGestureText = null;
    target.defaultGestureControlLayout = null;
    ((CompoundButton) serviceSwitchView).setOnCheckedChangeListener(null);
    serviceSwitchView = null;
    target.toggleServiceSwitch = null;
    target.quickGestureRecyclerView = null;
    target.chosenWallpaperShortcut = null;
    target.toggleServiceText = null;
    ((CompoundButton) displayGestureSwitchView).setOnCheckedChangeListener(null);
    displayGestureSwitchView = null;
    target.toggleDisplayGestureSwitch = null;
    target.toggleDisplayGestureText = null;
    changeDefaultGestureView.setOnClickListener(null);
    changeDefaultGestureView = null;
    chooseWallpaperView.setOnClickListener(null);
    chooseWallpaperView = null;
    changeRecoveryPasswordView.setOnClickListener(null);
    changeRecoveryPasswordView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;

    // Cleared last, so a repeated call trips the guard at the top of unbind.
    this.target = null;
  }
}
