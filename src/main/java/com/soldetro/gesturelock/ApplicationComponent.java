/*
 * Declares the injection entry points, where each inject overload fills the fields of an object
 * that already exists, such as an activity, fragment, view or receiver, from shared providers.
 * DaggerApplicationComponent implements it, and GestureLockApplication holds the instance.
 */
package com.soldetro.gesturelock;

import com.soldetro.gesturelock.activity.ChangePincodeActivity;
import com.soldetro.gesturelock.activity.ChooseAppActivity;
import com.soldetro.gesturelock.activity.ChooseWallpaperActivity;
import com.soldetro.gesturelock.activity.DrawGestureActivity;
import com.soldetro.gesturelock.activity.HomeActivity;
import com.soldetro.gesturelock.activity.OnboardingActivity;
import com.soldetro.gesturelock.adapter.QuickGestureAdapter;
import com.soldetro.gesturelock.manager.GestureStore;
import com.soldetro.gesturelock.manager.LockPreferences;
import com.soldetro.gesturelock.controller.LockServiceController;
import com.soldetro.gesturelock.fragment.OnboardingDrawGestureForAppFragment;
import com.soldetro.gesturelock.fragment.OnboardingDrawGestureFragment;
import com.soldetro.gesturelock.receiver.OnBootCompletedReceiver;
import com.soldetro.gesturelock.view.GestureLockScreenView;

public interface ApplicationComponent {

    /**
     * Overloads are chosen by the argument's static type, so callers must pass one of these types
     * or a subtype.
     */
    void inject(GestureLockScreenView view);

    void inject(OnBootCompletedReceiver onBootCompletedReceiver);

    /**
     * LockPreferences and GestureStore are also created by providers, and their own fields stay
     * unset until these two methods are called on them.
     */
    void inject(LockPreferences preferences);

    void inject(GestureStore gestureStore);

    void inject(OnboardingActivity activity);

    void inject(HomeActivity activity);

    void inject(DrawGestureActivity activity);

    void inject(ChooseWallpaperActivity activity);

    void inject(ChooseAppActivity activity);

    void inject(ChangePincodeActivity activity);

    void inject(QuickGestureAdapter adapter);

    void inject(LockServiceController controller);

    void inject(OnboardingDrawGestureFragment fragment);

    void inject(OnboardingDrawGestureForAppFragment fragment);
}
