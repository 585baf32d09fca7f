/*
 * Shows the welcome layout and reports step 101 with result 1 and no data when startNow is
 * clicked. This fragment never sends result 0.
 */
package com.soldetro.gesturelock.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldetro.gesturelock.R;

public class OnboardingWelcomeFragment extends BaseOnboardingFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_onboarding_welcome,container,false);
        // Binding attaches the startNow click handler.
        ButterKnife.bind(this,v);

        return v;
    }

    @OnClick
    public void startNow() {
        getListener().onStepResult(101,1,null);
    }
}
