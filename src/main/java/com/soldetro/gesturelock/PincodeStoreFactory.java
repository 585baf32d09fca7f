package com.soldetro.gesturelock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.soldetro.gesturelock.manager.GestureStore;

@SuppressWarnings("all")
public final class PincodeStoreFactory implements Factory<GestureStore> {
    private final AppModule module;

    public PincodeStoreFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<GestureStore> create(AppModule module) {
        return new PincodeStoreFactory(module);
    }

    @Override
    public GestureStore get() {
        return Preconditions.checkNotNull(module.providePincodeStore(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
