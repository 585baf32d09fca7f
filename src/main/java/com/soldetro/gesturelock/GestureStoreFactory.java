/*
 * Supplies a GestureStore by calling AppModule.provideGestureStore on every get, with no caching
 * here, so each call may return a different instance.
 */
package com.soldetro.gesturelock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.soldetro.gesturelock.manager.GestureStore;

@SuppressWarnings("all")
public final class GestureStoreFactory implements Factory<GestureStore> {
    private final AppModule module;

    public GestureStoreFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<GestureStore> create(AppModule module) {
        return new GestureStoreFactory(module);
    }

    @Override
    public GestureStore get() {
        // checkNotNull throws NullPointerException with this message if the module returns null,
        // so callers never receive null.
        return Preconditions.checkNotNull(module.provideGestureStore(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
