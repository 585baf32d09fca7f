/*
 * Attaches a debouncing click listener to the startNow view that calls the target's startNow, so
 * quick repeat taps produce one call. The view is required, or construction throws. unbind removes
 * the listener and clears the view and target references; any later unbind throws
 * IllegalStateException.
 */
package com.soldetro.gesturelock.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldetro.gesturelock.R;

public class OnboardingWelcomeFragment_ViewBinding<T extends OnboardingWelcomeFragment> implements Unbinder {
    protected T target;

    private View startNowView;

    public OnboardingWelcomeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.startNow, "method 'startNow'");
        startNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startNow();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        startNowView.setOnClickListener(null);
        startNowView = null;

        this.target = null;
    }
}
