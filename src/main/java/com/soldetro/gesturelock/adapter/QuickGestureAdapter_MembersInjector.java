/*
 * Fills QuickGestureAdapter's two injected fields from providers. create builds the injector from
 * a LockPreferences provider and a GestureStore provider, and injectMembers writes one value from
 * each into the given adapter.
 */
package com.soldetro.gesturelock.adapter;

import com.soldetro.gesturelock.manager.GestureStore;
import com.soldetro.gesturelock.manager.LockPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuickGestureAdapter_MembersInjector
    implements MembersInjector<QuickGestureAdapter> {
  private final Provider<LockPreferences> lockRepositoryProvider;

  private final Provider<GestureStore> gestureStoreProvider;

  public QuickGestureAdapter_MembersInjector(
      Provider<LockPreferences> lockRepositoryProvider,
      Provider<GestureStore> gestureStoreProvider) {
    // These null checks run only when Java assertions are enabled.
    assert lockRepositoryProvider != null;
    this.lockRepositoryProvider = lockRepositoryProvider;
    assert gestureStoreProvider != null;
    this.gestureStoreProvider = gestureStoreProvider;
  }

  public static MembersInjector<QuickGestureAdapter> create(
      Provider<LockPreferences> lockRepositoryProvider,
      Provider<GestureStore> gestureStoreProvider) {
    return new QuickGestureAdapter_MembersInjector(lockRepositoryProvider, gestureStoreProvider);
  }

  @Override
  public void injectMembers(QuickGestureAdapter instance) {
    // A null adapter fails at once with an explicit message rather than at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.lockRepository = lockRepositoryProvider.get();
    instance.gestureStore = gestureStoreProvider.get();
  }
}
