/*
 * Has the user draw a gesture twice on an overlay. When the second drawing matches, the fragment
 * passes 1 and the first drawing to the injected GestureStore's saveGesture and reports step 106
 * with result 1. The chosen app's icon comes from the PACKAGE_NAME argument. onCreateView injects
 * the store and binds the views before any gesture can arrive, because onGesturePerformed uses
 * both.
 */
package com.soldetro.gesturelock.fragment;

import android.content.pm.PackageManager;
import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.soldetro.gesturelock.GestureLockApplication;
import com.soldetro.gesturelock.R;
import com.soldetro.gesturelock.manager.GestureStore;

public class OnboardingDrawGestureForAppFragment extends BaseOnboardingFragment implements GestureOverlayView.OnGesturePerformedListener {

    /**
     * Set by the members injector during onCreateView and null before that.
     */
    GestureStore gestureStore;

    @BindView(R.id.drawNewGestureShimmer)
    ShimmerFrameLayout drawNewGestureShimmer;
    @BindView(R.id.drawGestureMessage)
    TextView drawGestureMessage;
    /**
     * Holds the first drawing. It stays set after a failed confirmation, so the user only has to
     * redraw the second gesture.
     */
    private Gesture firstGesture;

    private void showAppIcon(View rootView) {
        PackageManager packageManager = getActivity().getPackageManager();
        try {
            // Throws NameNotFoundException if no installed package has this name; the exception is
            // only printed, and the icon view is left unchanged.
            Drawable drawable = packageManager.getApplicationIcon(getArguments().getString("PACKAGE_NAME"));
            if (drawable != null)
                ((ImageView)rootView.findViewById(R.id.chosenAppIcon)).setImageDrawable(drawable);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick
    public void moveBack() {
        getListener().onStepResult(106,0,null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_onboarding_draw_gesture_for_app,container,false);
        ((GestureLockApplication)getActivity().getApplication()).getApplicationComponent().inject(this);
        GestureOverlayView gestureOverlayView = v.findViewById(R.id.gestureView);
        gestureOverlayView.addOnGesturePerformedListener(this);
        ButterKnife.bind(this,v);
        // Without arguments there is no package name, so the icon is not loaded.
        if (getArguments() != null)
            showAppIcon(v);
        // Runs after bind because the shimmer field is only set by binding.
        drawNewGestureShimmer.startShimmerAnimation();
        return v;
    }

    @Override
    public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
        // first drawing is kept, the second one has to confirm it
        if (firstGesture == null) {
            firstGesture = gesture;
            gestureStore.saveTempGesture(gesture);
            drawGestureMessage.setText(getString(R.string.redrawNewGesture));
        } else {
            // The new drawing is compared with the temporary copy saved on the first drawing, not
            // with firstGesture directly.
            if (gestureStore.matchesTemp(gesture)) {
                gestureStore.saveGesture(1,firstGesture);
                getListener().onStepResult(106,1,null);
            } else {
                // On a mismatch nothing is reset, so the next drawing is again checked against the
                // first one.
                Toast.makeText(getActivity().getBaseContext(),R.string.wrongGestureMessage,Toast.LENGTH_SHORT).show();
            }
        }
    }
}
