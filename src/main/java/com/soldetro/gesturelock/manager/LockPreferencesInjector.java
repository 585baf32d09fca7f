package com.soldetro.gesturelock.manager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LockPreferencesInjector implements MembersInjector<LockPreferences> {
  private final Provider<com.google.firebase.c.d> storageProvider;

  public LockPreferencesInjector(Provider<com.google.firebase.c.d> storageProvider) {  
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  public static MembersInjector<LockPreferences> create(Provider<com.google.firebase.c.d> storageProvider) {  
      return new LockPreferencesInjector(storageProvider);
  }

  @Override
  public void injectMembers(LockPreferences instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.storage = storageProvider.get();
  }

}
