package com.soldetro.gesturelock.listener;

public interface OnboardingStepListener {

    /**
     * Called with the outcome of one onboarding step.
     */
    void onStepResult(int action, int result, String extra);
}
