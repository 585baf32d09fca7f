/*
 * Collects a PIN through the layout's PincodeView and reports it as step 103. A completed entry
 * sends result 1 with the entered code, and back sends result 0 with no data.
 */
package com.soldetro.gesturelock.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldetro.gesturelock.R;
import com.soldetro.gesturelock.view.PincodeView;

public class OnboardingPincodeFragment extends BaseOnboardingFragment implements PincodeView.OnPincodeEnterCompletedListener {

    @Override
    public void onPincodeEntered(String pcode) {
        getListener().onStepResult(103,1,pcode);
    }

    @OnClick
    public void moveBack() {
        getListener().onStepResult(103,0,null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_onboarding_pincode,container,false);
        ButterKnife.bind(this,v);
        ((PincodeView)v.findViewById(R.id.pincodeView)).setOnPincodeEnterCompletedListener(this);
        return v;
    }
}
