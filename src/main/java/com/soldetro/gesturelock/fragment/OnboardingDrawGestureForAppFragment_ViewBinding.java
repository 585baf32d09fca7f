/*
 * Fills the fragment's shimmer and message fields from the draw-gesture layout and routes back
 * clicks to moveBack through a debouncing listener. Each lookup requires the view to exist with
 * the right type, or construction throws. unbind nulls the two fields, detaches the click listener
 * and clears the target; a second call throws IllegalStateException.
 */
package com.soldetro.gesturelock.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.soldetro.gesturelock.R;

public class OnboardingDrawGestureForAppFragment_ViewBinding<T extends OnboardingDrawGestureForAppFragment> implements Unbinder {
    protected T target;

    private View backView;

    public OnboardingDrawGestureForAppFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Assigns straight into the fragment's fields, so those fields must stay non-private.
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

        // After unbinding, the fragment must not use these fields until a new binding sets them.
        target.drawNewGestureShimmer = null;
        target.drawGestureMessage = null;
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
