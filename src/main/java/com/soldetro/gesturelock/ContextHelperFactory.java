package com.soldetro.gesturelock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.soldetro.gesturelock.manager.RemoteConfigManager;

@SuppressWarnings("all")
public final class ContextHelperFactory implements Factory<RemoteConfigManager> {
    private final AppModule module;

    public ContextHelperFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<RemoteConfigManager> create(AppModule module) {
        return new ContextHelperFactory(module);
    }

    @Override
    public RemoteConfigManager get() {
        return Preconditions.checkNotNull(module.provideContextHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
