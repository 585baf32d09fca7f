/*
 * Wires the skip and connectNow views to the matching target methods, each through its own
 * debouncing listener that collapses quick repeat taps. Both views must exist in the layout, or
 * construction throws. unbind clears both listeners and view references and then the target;
 * calling it again throws because the target is already null.
 */
package com.soldetro.gesturelock.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldetro.gesturelock.R;

public class OnboardingDefaultCompletedFragment_ViewBinding<T extends OnboardingDefaultCompletedFragment> implements Unbinder {
    protected T target;

    private View skipView;

    private View connectNowView;

    public OnboardingDefaultCompletedFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.skip, "method 'skip'");
        skipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.skip();
            }
        });
        // The local view is reused for the second lookup; the field keeps this view so unbind can
        // release it.
        view = Utils.findRequiredView(source, R.id.connectNow, "method 'connectNow'");
        connectNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.connectNow();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        skipView.setOnClickListener(null);
        skipView = null;
        connectNowView.setOnClickListener(null);
        connectNowView = null;

        this.target = null;
    }
}
