/*
 * Wraps AppModule.provideRemoteConfigManager as a Dagger Factory: each get calls the module anew,
 * and create is simply a static route to the constructor.
 */
package com.soldetro.gesturelock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.soldetro.gesturelock.manager.RemoteConfigManager;

@SuppressWarnings("all")
public final class RemoteConfigManagerFactory implements Factory<RemoteConfigManager> {
    private final AppModule module;

    public RemoteConfigManagerFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<RemoteConfigManager> create(AppModule module) {
        return new RemoteConfigManagerFactory(module);
    }

    @Override
    public RemoteConfigManager get() {
        // Preconditions.checkNotNull makes a null result from the module fail at once with this
        // message.
        return Preconditions.checkNotNull(module.provideRemoteConfigManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
