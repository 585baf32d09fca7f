/*
 * Links the back view of the PIN layout to moveBack through a debouncing listener that collapses
 * rapid repeat taps, and the view must exist or construction throws. unbind detaches the listener
 * and releases the view and target. It throws IllegalStateException if the bindings are already
 * cleared.
 */
package com.soldetro.gesturelock.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldetro.gesturelock.R;

public class OnboardingPincodeFragment_ViewBinding<T extends OnboardingPincodeFragment> implements Unbinder {
    protected T target;

    private View backView;

    public OnboardingPincodeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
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

        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
