/*
 * Runs the onboarding flow. onCreate injects the two stores, clears every gesture entry, starts
 * loading the launcher app list and shows the first step. Each step fragment reports an action
 * code and a result to onStepResult, whose switch picks the next fragment and records what the
 * step produced: a type-0 lock, then the PIN and the completed flag, or a type-1 lock tied to the
 * package chosen in an earlier step.
 */
package com.soldetro.gesturelock.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.soldetro.gesturelock.GestureLockApplication;
import com.soldetro.gesturelock.R;
import com.soldetro.gesturelock.fragment.BaseOnboardingFragment;
import com.soldetro.gesturelock.fragment.OnboardingChooseAppFragment;
import com.soldetro.gesturelock.fragment.OnboardingCompletedFragment;
import com.soldetro.gesturelock.fragment.OnboardingDefaultCompletedFragment;
import com.soldetro.gesturelock.fragment.OnboardingDrawGestureForAppFragment;
import com.soldetro.gesturelock.fragment.OnboardingDrawGestureFragment;
import com.soldetro.gesturelock.fragment.OnboardingPincodeFragment;
import com.soldetro.gesturelock.fragment.OnboardingWelcomeFragment;
import com.soldetro.gesturelock.listener.OnboardingStepListener;
import com.soldetro.gesturelock.manager.GestureStore;
import com.soldetro.gesturelock.manager.LockPreferences;

import java.util.Collections;
import java.util.List;

/**
 * Hosts the onboarding steps as fragments in one container and moves between them on the results
 * each fragment reports through OnboardingStepListener.
 */
public class OnboardingActivity extends Activity implements OnboardingStepListener {

    /**
     * Both fields are assigned by the inject call in onCreate and are null before that line runs.
     */
    GestureStore gestureStore;
    LockPreferences lockPreferences;

    /**
     * Filled later by the task posted in loadLauncherApps and set to null in onDestroy, so
     * getLauncherApps returns null outside that window. The list itself is returned, not a copy.
     */
    private List<ResolveInfo> launcherApps;

    /**
     * Replaces the fragment shown in the onboarding container.
     *
     * @param fragment is an instance of new Fragment which will be shown.
     */
    private void showFragment(BaseOnboardingFragment fragment) {
        getFragmentManager().beginTransaction()
                .replace(R.id.onboardingFragment, fragment)
                .commit();
        // commit only schedules the transaction, so the listener set here is already in place when
        // the fragment is actually added.
        fragment.setListener(this);
    }

    /**
     * packageName has to survive from action 105 to action 106, where it is saved with the lock.
     */
    private String packageName, extraValue;

    /**
     * Splits on commas and keeps the first two parts; for example, "com.example.app,Label" gives
     * packageName "com.example.app" and extraValue "Label". A null or empty result leaves both
     * fields unchanged.
     */
    private void splitResult(String result) {
        if (result != null && !result.isEmpty()) {
            String[] splitArr = result.split(",");
            packageName = splitArr[0];
            extraValue = splitArr[1];
        }
    }

    private void loadLauncherApps() {
        // new Handler() binds to the calling thread's looper, so the query runs on that thread
        // after onCreate returns rather than inside it.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                final PackageManager pm = getPackageManager();
                Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
                mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                launcherApps = pm.queryIntentActivities(mainIntent, 0);
                Collections.sort(launcherApps, new ResolveInfo.DisplayNameComparator(pm));
            }
        });
    }

    /**
     * Handles results reported by the onboarding fragments.
     * A result of 0 goes back a step, a result of 1 goes forward.
     */
    @Override
    public void onStepResult(int action, int result, String extra) {
        switch (action) {
            case 101:
                if (result == 1) {
                    showFragment(new OnboardingDrawGestureFragment());
                }
                break;
            case 102:
                if (result == 0) {
                    showFragment(new OnboardingWelcomeFragment());
                } else if (result == 1) {
                    // Records a type-0 lock with no target. addLockEntry first drops any earlier
                    // type-0 entry, so repeating this step does not duplicate it.
                    lockPreferences.addLock(0);
                    showFragment(new OnboardingPincodeFragment());
                }
                break;
            case 103:
                if (result == 0) {
                    showFragment(new OnboardingDrawGestureFragment());
                } else if (result == 1) {
                    // The PIN and the onboarding flag are both written with commit before
                    // RESULT_OK is set and the completion screen appears.
                    lockPreferences.savePincode(extra);
                    lockPreferences.completeOnboarding();
                    setResult(RESULT_OK);
                    showFragment(new OnboardingDefaultCompletedFragment());
                }
                break;
            case 104:
                if (result == 0) {
                    finish();
                } else if (result == 1) {
                    showFragment(new OnboardingChooseAppFragment());
                }
                break;
            case 105:
                if (result == 0) {
                    showFragment(new OnboardingDefaultCompletedFragment());
                } else if (result == 1) {
                    // Only packageName is carried forward, into the fragment arguments and into
                    // the save at action 106; extraValue is not used again.
                    splitResult(extra);
                    OnboardingDrawGestureForAppFragment fragment = new OnboardingDrawGestureForAppFragment();
                    Bundle args = new Bundle();
                    args.putString("PACKAGE_NAME", packageName);
                    fragment.setArguments(args);
                    showFragment(fragment);
                }
                break;
            case 106:
                if (result == 0) {
                    showFragment(new OnboardingChooseAppFragment());
                } else if (result == 1) {
                    // Saves the package kept from action 105 and replaces any existing type-1
                    // lock.
                    lockPreferences.addLockEntry(1, packageName);
                    showFragment(new OnboardingCompletedFragment());
                }
                break;
            case 107:
                if (result == 1) {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);

        ((GestureLockApplication) getApplication()).getApplicationComponent().inject(this);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        gestureStore.clearAll();
        loadLauncherApps();
        showFragment(new OnboardingWelcomeFragment());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        launcherApps = null;
    }

    public List<ResolveInfo> getLauncherApps() {
        return launcherApps;
    }
}
