/*
 * Injects a DrawGestureActivity with two collaborators: a LockPreferences into lockRepository and
 * a GestureStore into gestureStore. Each comes from its own provider, held since construction.
 * create only forwards to the constructor, and both fields stay null until injectMembers is called
 * on the activity.
 */
package com.soldetro.gesturelock.activity;

import com.soldetro.gesturelock.manager.GestureStore;
import com.soldetro.gesturelock.manager.LockPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DrawGestureActivityInjector implements MembersInjector<DrawGestureActivity> {
  private final Provider<LockPreferences> lockPreferencesProvider;
  private final Provider<GestureStore> gestureStoreProvider;

  public DrawGestureActivityInjector(Provider<LockPreferences> lockPreferencesProvider, Provider<GestureStore> gestureStoreProvider) {  
    assert lockPreferencesProvider != null;
    this.lockPreferencesProvider = lockPreferencesProvider;
    assert gestureStoreProvider != null;
    this.gestureStoreProvider = gestureStoreProvider;
  }

  public static MembersInjector<DrawGestureActivity> create(Provider<LockPreferences> lockPreferencesProvider, Provider<GestureStore> gestureStoreProvider) {  
      return new DrawGestureActivityInjector(lockPreferencesProvider, gestureStoreProvider);
  }

  @Override
  public void injectMembers(DrawGestureActivity instance) {  
    // The null check runs first, so neither provider is consulted when there is no target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is read exactly once per call, in this order.
    instance.lockRepository = lockPreferencesProvider.get();
    instance.gestureStore = gestureStoreProvider.get();
  }

}
