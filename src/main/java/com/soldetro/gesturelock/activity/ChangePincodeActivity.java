/*
 * Screen that takes a new pincode and stores it. onCreate injects LockPreferences, binds the views
 * and registers the activity with the PincodeView. The view's completion callback saves the code
 * and closes the screen, while the back button's click binding calls finishActivity, which closes
 * without saving.
 */
package com.soldetro.gesturelock.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldetro.gesturelock.GestureLockApplication;
import com.soldetro.gesturelock.R;
import com.soldetro.gesturelock.manager.LockPreferences;
import com.soldetro.gesturelock.view.PincodeView;

import javax.inject.Inject;

public class ChangePincodeActivity extends AppCompatActivity implements PincodeView.OnPincodeEnterCompletedListener {

    @Inject LockPreferences lockRepository;

    @Override
    public void onPincodeEntered(String pincode) {
        lockRepository.savePincode(pincode);
        finish();
    }

    @OnClick
    public void finishActivity() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pincode);

        ((GestureLockApplication) this.getApplication()).getApplicationComponent().inject(this);
        ButterKnife.bind(this);

        PincodeView pincodeView = findViewById(R.id.pincodeView);
        // Registered only after injection and binding above, so the callback always finds
        // lockRepository already set.
        pincodeView.setOnPincodeEnterCompletedListener(this);
    }
}
