/*
 * Adapts AppModule.provideGestureLibrary to Dagger's Factory interface; each get loads the gesture
 * file anew, which is why the component wraps it in DoubleCheck.
 */
package com.soldetro.gesturelock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.gesture.GestureLibrary;

@SuppressWarnings("all")
public final class GestureLibraryFactory implements Factory<GestureLibrary> {
    private final AppModule module;

    public GestureLibraryFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<GestureLibrary> create(AppModule module) {
        return new GestureLibraryFactory(module);
    }

    @Override
    public GestureLibrary get() {
        // A null library throws NullPointerException with this message instead of reaching an
        // injected field.
        return Preconditions.checkNotNull(module.provideGestureLibrary(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
