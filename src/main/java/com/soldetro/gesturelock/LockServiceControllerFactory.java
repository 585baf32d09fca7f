/*
 * Hands out the LockServiceController that AppModule.provideLockServiceController creates, asking
 * the module again on every get rather than keeping the first result.
 */
package com.soldetro.gesturelock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.soldetro.gesturelock.controller.LockServiceController;

@SuppressWarnings("all")
public final class LockServiceControllerFactory implements Factory<LockServiceController> {
    private final AppModule module;

    public LockServiceControllerFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<LockServiceController> create(AppModule module) {
        return new LockServiceControllerFactory(module);
    }

    @Override
    public LockServiceController get() {
        // A null result from the module throws NullPointerException with the given message instead
        // of being passed on.
        return Preconditions.checkNotNull(module.provideLockServiceController(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
