/*
 * Adapts AppModule.provideCipherPreferences to Dagger's Factory interface and rejects a null
 * result, with no caching, so each get builds a new BillingHelper.
 */
package com.soldetro.gesturelock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.soldetro.gesturelock.registry.BillingHelper;

@SuppressWarnings("all")
public final class CipherPreferencesFactory implements Factory<BillingHelper> {
    private final AppModule module;

    public CipherPreferencesFactory(AppModule module) {
        // The assert runs only with assertions enabled, and otherwise a null module surfaces later
        // as a NullPointerException in get.
        assert module != null;
        this.module = module;
    }

    public static Factory<BillingHelper> create(AppModule module) {
        return new CipherPreferencesFactory(module);
    }

    @Override
    public BillingHelper get() {
        return Preconditions.checkNotNull(module.provideCipherPreferences(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
