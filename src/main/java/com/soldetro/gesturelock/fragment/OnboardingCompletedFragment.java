/*
 * Shows the final onboarding screen, binds its views with ButterKnife, and passes the click on its
 * button to the step listener that the base fragment supplies.
 */
package com.soldetro.gesturelock.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldetro.gesturelock.R;

public class OnboardingCompletedFragment extends BaseOnboardingFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_onboarding_completed,container,false);
        ButterKnife.bind(this,v);
        return v;
    }

    /**
     * The last step; it reports 107 with 1, which ends the onboarding.
     */
    @OnClick
    public void doneOnboarding() {
        // Passes no extra string; the result goes to whatever listener getListener returns.
        getListener().onStepResult(107,1,null);
    }
}
