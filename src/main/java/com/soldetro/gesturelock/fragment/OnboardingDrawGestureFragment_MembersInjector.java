/*
 * Injects the GestureStore into OnboardingDrawGestureFragment by writing the provider's current
 * value into its package-private field. create and the constructor build the same injector. A null
 * fragment throws NullPointerException, and the provider check is an assert, so it runs only when
 * assertions are enabled.
 */
package com.soldetro.gesturelock.fragment;

import com.soldetro.gesturelock.manager.GestureStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OnboardingDrawGestureFragment_MembersInjector implements MembersInjector<OnboardingDrawGestureFragment> {
    private final Provider<GestureStore> gestureStoreProvider;

    public OnboardingDrawGestureFragment_MembersInjector(Provider<GestureStore> gestureStoreProvider) {
        assert gestureStoreProvider != null;
        this.gestureStoreProvider = gestureStoreProvider;
    }

    public static MembersInjector<OnboardingDrawGestureFragment> create(Provider<GestureStore> gestureStoreProvider) {
        return new OnboardingDrawGestureFragment_MembersInjector(gestureStoreProvider);
    }

    @Override
    public void injectMembers(OnboardingDrawGestureFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.gestureStore = this.gestureStoreProvider.get();
        }
    }
}
