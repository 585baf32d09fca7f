/*
 * Connects the back view of the choose-app layout to moveBack, and unbind detaches it again.
 * Clicks go through a debouncing listener, so taps in quick succession collapse into one call.
 * unbind clears the listener and both references, and throws if it is called a second time.
 */
package com.soldetro.gesturelock.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldetro.gesturelock.R;

public class OnboardingChooseAppFragment_ViewBinding<T extends OnboardingChooseAppFragment> implements Unbinder {
    protected T target;

    private View backView;

    public OnboardingChooseAppFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no view with id back.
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
