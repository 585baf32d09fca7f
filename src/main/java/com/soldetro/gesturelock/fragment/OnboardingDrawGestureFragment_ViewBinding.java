/*
 * Binds the shimmer and message views of the draw-gesture layout into the fragment's fields and
 * attaches a debouncing click listener to the back view that calls moveBack. A missing or mistyped
 * view makes construction throw. unbind undoes all of this and must run only once; a second call
 * finds the target null and throws.
 */
package com.soldetro.gesturelock.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.soldetro.gesturelock.R;

public class OnboardingDrawGestureFragment_ViewBinding<T extends OnboardingDrawGestureFragment> implements Unbinder {
    protected T target;

    private View backView;

    public OnboardingDrawGestureFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Direct field writes require the fragment's fields to be at least package-visible.
        target.drawNewGestureShimmer = Utils.findRequiredViewAsType(source, R.id.drawNewGestureShimmer, "field 'drawNewGestureShimmer'", ShimmerFrameLayout.class);
        target.drawGestureMessage = Utils.findRequiredViewAsType(source, R.id.drawGestureMessage, "field 'drawGestureMessage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'moveBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.moveBack();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.drawNewGestureShimmer = null;
        target.drawGestureMessage = null;
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
