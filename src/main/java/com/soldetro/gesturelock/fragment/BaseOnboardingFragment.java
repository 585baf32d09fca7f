/*
 * Gives the onboarding fragments one shared slot for the step listener, which must be set before a
 * subclass reports a result.
 */
package com.soldetro.gesturelock.fragment;

import android.app.Fragment;

import com.soldetro.gesturelock.listener.OnboardingStepListener;

public class BaseOnboardingFragment extends Fragment {
    private OnboardingStepListener listener;

    public OnboardingStepListener getListener() {
        return listener;
    }

    public void setListener(OnboardingStepListener listener) {
        this.listener = listener;
    }
}
