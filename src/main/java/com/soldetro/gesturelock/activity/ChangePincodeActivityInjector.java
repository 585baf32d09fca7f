/*
 * Fills the lockRepository field of a ChangePincodeActivity from a LockPreferences provider. The
 * field stays null until injectMembers has run on that activity instance, and create does nothing
 * more than call the constructor.
 */
package com.soldetro.gesturelock.activity;

import com.soldetro.gesturelock.manager.LockPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChangePincodeActivityInjector implements MembersInjector<ChangePincodeActivity> {
  private final Provider<LockPreferences> lockPreferencesProvider;

  public ChangePincodeActivityInjector(Provider<LockPreferences> lockPreferencesProvider) {  
    // This check runs only when assertions are enabled; otherwise a null provider shows up later,
    // as a NullPointerException at get().
    assert lockPreferencesProvider != null;
    this.lockPreferencesProvider = lockPreferencesProvider;
  }

  public static MembersInjector<ChangePincodeActivity> create(Provider<LockPreferences> lockPreferencesProvider) {  
      return new ChangePincodeActivityInjector(lockPreferencesProvider);
  }

  @Override
  public void injectMembers(ChangePincodeActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.lockRepository = lockPreferencesProvider.get();
  }

}
