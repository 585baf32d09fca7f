package com.soldetro.gesturelock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.soldetro.gesturelock.manager.LockPreferences;

/**
 * Calls provideLockPreferences on every get, with no caching. A null result throws
 * NullPointerException with the message below.
 */
public final class LockPreferencesFactory implements Factory<LockPreferences> {
    private final AppModule module;

    public LockPreferencesFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<LockPreferences> create(AppModule module) {
        return new LockPreferencesFactory(module);
    }

    @Override
    public LockPreferences get() {
        return Preconditions.checkNotNull(module.provideLockPreferences(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
