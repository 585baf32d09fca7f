/*
 * Gives a GestureStore its GestureLibrary by assigning the library field from a provider captured
 * at construction. Every GestureStore method uses that field, so it must be set before any of them
 * is called.
 */
package com.soldetro.gesturelock.manager;

import android.gesture.GestureLibrary;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GestureStoreInjector implements MembersInjector<GestureStore> {
  private final Provider<GestureLibrary> libraryProvider;

  public GestureStoreInjector(Provider<GestureLibrary> libraryProvider) {  
    assert libraryProvider != null;
    this.libraryProvider = libraryProvider;
  }

  public static MembersInjector<GestureStore> create(Provider<GestureLibrary> libraryProvider) {  
      return new GestureStoreInjector(libraryProvider);
  }

  @Override
  public void injectMembers(GestureStore instance) {  
    // Fails before touching the provider when there is no target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.library = libraryProvider.get();
  }

}
