/*
 * Supplies a ChooseAppActivity with its LockPreferences by assigning lockRepository from a
 * provider captured at construction. The activity gets nothing until injectMembers runs on it, and
 * a null activity is rejected with NullPointerException.
 */
package com.soldetro.gesturelock.activity;

import com.soldetro.gesturelock.manager.LockPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChooseAppActivityInjector implements MembersInjector<ChooseAppActivity> {
  private final Provider<LockPreferences> lockPreferencesProvider;

  public ChooseAppActivityInjector(Provider<LockPreferences> lockPreferencesProvider) {  
    assert lockPreferencesProvider != null;
    this.lockPreferencesProvider = lockPreferencesProvider;
  }

  public static MembersInjector<ChooseAppActivity> create(Provider<LockPreferences> lockPreferencesProvider) {  
      return new ChooseAppActivityInjector(lockPreferencesProvider);
  }

  @Override
  public void injectMembers(ChooseAppActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each call, so whether activities share one LockPreferences
    // depends on how the provider is scoped.
    instance.lockRepository = lockPreferencesProvider.get();
  }

}
