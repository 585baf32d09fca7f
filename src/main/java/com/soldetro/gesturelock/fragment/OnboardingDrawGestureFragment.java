/*
 * Asks the user to draw a gesture and then draw it again. When the second drawing matches the
 * temporary copy held by the injected GestureStore, the fragment passes 0 and the first drawing to
 * saveGesture and reports step 102 with result 1. Back reports result 0. onCreateView injects the
 * store and binds the views before any gesture can arrive.
 */
package com.soldetro.gesturelock.fragment;

import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.soldetro.gesturelock.GestureLockApplication;
import com.soldetro.gesturelock.R;
import com.soldetro.gesturelock.manager.GestureStore;

public class OnboardingDrawGestureFragment extends BaseOnboardingFragment implements GestureOverlayView.OnGesturePerformedListener {

    /**
     * Set by injection in onCreateView; onGesturePerformed relies on it.
     */
    GestureStore gestureStore;

    @BindView(R.id.drawNewGestureShimmer)
    ShimmerFrameLayout drawNewGestureShimmer;
    @BindView(R.id.drawGestureMessage)
    TextView drawGestureMessage;
    /**
     * Null until the first drawing. A failed confirmation leaves it set, so a retry only repeats
     * the second drawing.
     */
    private Gesture firstGesture;

    @OnClick
    public void moveBack() {
        getListener().onStepResult(102,0,null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_onboarding_draw_gesture,container,false);
        ((GestureLockApplication)getActivity().getApplication()).getApplicationComponent().inject(this);
        GestureOverlayView gestureOverlayView = v.findViewById(R.id.gestureView);
        gestureOverlayView.addOnGesturePerformedListener(this);
        ButterKnife.bind(this,v);
        // Must come after bind, which sets the shimmer field.
        drawNewGestureShimmer.startShimmerAnimation();
        return v;
    }

    @Override
    public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
        // first drawing is kept, the second one has to confirm it
        if (firstGesture == null) {
            firstGesture = gesture;
            // matchesTemp compares the next drawing with this temporary copy.
            gestureStore.saveTempGesture(gesture);
            drawGestureMessage.setText(getString(R.string.redrawNewGesture));
        } else {
            if (gestureStore.matchesTemp(gesture)) {
                gestureStore.saveGesture(0,firstGesture);
                getListener().onStepResult(102,1,null);
            } else {
                Toast.makeText(getActivity().getBaseContext(),R.string.wrongGestureMessage,Toast.LENGTH_SHORT).show();
            }
        }
    }
}
