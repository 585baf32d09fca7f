/*
 * Supplies OnboardingDrawGestureForAppFragment with its GestureStore. injectMembers writes
 * whatever the provider returns into the fragment's package-private field, so that field cannot be
 * private. The provider is fixed at construction, and create builds an injector through the same
 * constructor.
 */
package com.soldetro.gesturelock.fragment;

import com.soldetro.gesturelock.manager.GestureStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OnboardingDrawGestureForAppFragment_MembersInjector implements MembersInjector<OnboardingDrawGestureForAppFragment> {
    private final Provider<GestureStore> gestureStoreProvider;

    public OnboardingDrawGestureForAppFragment_MembersInjector(Provider<GestureStore> gestureStoreProvider) {
        // This check runs only when Java assertions are enabled.
        assert gestureStoreProvider != null;
        this.gestureStoreProvider = gestureStoreProvider;
    }

    public static MembersInjector<OnboardingDrawGestureForAppFragment> create(Provider<GestureStore> gestureStoreProvider) {
        return new OnboardingDrawGestureForAppFragment_MembersInjector(gestureStoreProvider);
    }

    @Override
    public void injectMembers(OnboardingDrawGestureForAppFragment instance) {
        // A null instance fails at once with NullPointerException.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.gestureStore = this.gestureStoreProvider.get();
        }
    }
}
