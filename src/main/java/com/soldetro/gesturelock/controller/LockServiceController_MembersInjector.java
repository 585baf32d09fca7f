/*
 * Assigns LockServiceController's stateStore from a Provider, calling get() once per injectMembers
 * call.
 */
package com.soldetro.gesturelock.controller;

import com.soldetro.gesturelock.manager.LockPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LockServiceController_MembersInjector implements MembersInjector<LockServiceController> {
  private final Provider<LockPreferences> stateStoreProvider;
  
  public LockServiceController_MembersInjector(Provider<LockPreferences> stateStoreProvider) {
    // This check only runs when Java assertions are enabled; otherwise a null provider fails
    // later, at get().
    assert stateStoreProvider != null;
    this.stateStoreProvider = stateStoreProvider;
  }
  
  public static MembersInjector<LockServiceController> create(Provider<LockPreferences> stateStoreProvider) {
    return new LockServiceController_MembersInjector(stateStoreProvider);
  }
  
  @Override
  public void injectMembers(LockServiceController instance) {
    if (instance != null) {
      instance.stateStore = this.stateStoreProvider.get();
      return;
    }
    // A null instance is rejected with an exception rather than silently skipped.
    throw new NullPointerException("Cannot inject members into a null reference");
  }
}
