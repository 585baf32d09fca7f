package com.soldetro.gesturelock.listener;

public interface GestureListener {

    /**
     * Called with the outcome of one gesture.
     */
    void onGestureResult(int state, int strength, String path);
}
