/*
 * Supplies OnboardingActivity with its LockPreferences and GestureStore from two providers held
 * since construction. OnboardingActivity calls gestureStore.clearAll in onCreate right after its
 * inject call, so both fields must be assigned by then. create just forwards to the constructor.
 */
package com.soldetro.gesturelock.activity;

import com.soldetro.gesturelock.manager.GestureStore;
import com.soldetro.gesturelock.manager.LockPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OnboardingActivityInjector implements MembersInjector<OnboardingActivity> {
  private final Provider<LockPreferences> lockPreferencesProvider;
  private final Provider<GestureStore> gestureStoreProvider;

  public OnboardingActivityInjector(Provider<LockPreferences> lockPreferencesProvider, Provider<GestureStore> gestureStoreProvider) {  
    assert lockPreferencesProvider != null;
    this.lockPreferencesProvider = lockPreferencesProvider;
    assert gestureStoreProvider != null;
    this.gestureStoreProvider = gestureStoreProvider;
  }

  public static MembersInjector<OnboardingActivity> create(Provider<LockPreferences> lockPreferencesProvider, Provider<GestureStore> gestureStoreProvider) {  
      return new OnboardingActivityInjector(lockPreferencesProvider, gestureStoreProvider);
  }

  @Override
  public void injectMembers(OnboardingActivity instance) {  
    // A null target is rejected before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.lockPreferences = lockPreferencesProvider.get();
    instance.gestureStore = gestureStoreProvider.get();
  }

}
