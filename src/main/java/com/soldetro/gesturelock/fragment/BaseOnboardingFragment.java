package com.soldetro.gesturelock.fragment;

import android.app.Fragment;

import com.soldetro.gesturelock.listener.GestureListener;

/**
 * listener stays null until setListener runs. Subclasses call getListener without a null check, so
 * it must be set before any click or gesture.
 */
public class BaseOnboardingFragment extends Fragment {
    private GestureListener listener;

    public GestureListener getListener() {
        return listener;
    }

    public void setListener(GestureListener listener) {
        this.listener = listener;
    }
}
