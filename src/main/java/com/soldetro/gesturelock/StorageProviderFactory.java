/*
 * Adapts AppModule.provideStorage to Dagger's Factory interface; the component uses it without
 * DoubleCheck, so each get asks Firebase for a new reference.
 */
package com.soldetro.gesturelock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.firebase.storage.StorageReference;

@SuppressWarnings("all")
public final class StorageProviderFactory implements Factory<StorageReference> {
    private final AppModule module;

    public StorageProviderFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<StorageReference> create(AppModule module) {
        return new StorageProviderFactory(module);
    }

    @Override
    public StorageReference get() {
        // A null result throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideStorage(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
