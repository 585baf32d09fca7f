/*
 * Routes clicks on the done view to the target's doneOnboarding through a debouncing listener that
 * collapses quick repeat taps. unbind must run at most once. It removes the click listener and
 * drops the view and target references so they can be collected; a second call throws
 * IllegalStateException.
 */
package com.soldetro.gesturelock.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldetro.gesturelock.R;

public class OnboardingCompletedFragment_ViewBinding<T extends OnboardingCompletedFragment> implements Unbinder {
    protected T target;

    private View doneView;

    public OnboardingCompletedFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.done, "method 'doneOnboarding'");
        doneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doneOnboarding();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        doneView.setOnClickListener(null);
        doneView = null;

        this.target = null;
    }
}
