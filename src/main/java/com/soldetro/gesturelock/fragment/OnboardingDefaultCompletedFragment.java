/*
 * Reports a two-way choice to the step listener as step 104: connectNow sends result 1 and skip
 * sends result 0, both without data. Both buttons reach these methods only after onCreateView
 * binds the view.
 */
package com.soldetro.gesturelock.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldetro.gesturelock.R;

public class OnboardingDefaultCompletedFragment extends BaseOnboardingFragment {

    @OnClick
    public void connectNow() {
        getListener().onStepResult(104,1,null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_onboarding_default_completed,container,false);
        ButterKnife.bind(this,v);
        return v;
    }

    @OnClick
    public void skip() {
        getListener().onStepResult(104,0,null);
    }
}
