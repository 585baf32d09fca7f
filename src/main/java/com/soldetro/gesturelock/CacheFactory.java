package com.soldetro.gesturelock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.soldetro.gesturelock.manager.LockPreferences;

/**
 * Calls provideCache on every get, with no caching. A null result throws NullPointerException with
 * the message below.
 */
public final class CacheFactory implements Factory<LockPreferences> {
    private final AppModule module;

    public CacheFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<LockPreferences> create(AppModule module) {
        return new CacheFactory(module);
    }

    @Override
    public LockPreferences get() {
        return Preconditions.checkNotNull(module.provideCache(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
