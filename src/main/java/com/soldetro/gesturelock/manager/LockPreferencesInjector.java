/*
 * Sets the storage reference that LockPreferences uses to resolve wallpaper URLs. It must be
 * assigned before saveWallpaper is called with a non-empty id, because that call dereferences it.
 */
package com.soldetro.gesturelock.manager;

import com.google.firebase.storage.StorageReference;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LockPreferencesInjector implements MembersInjector<LockPreferences> {
  private final Provider<StorageReference> storageProvider;

  public LockPreferencesInjector(Provider<StorageReference> storageProvider) {  
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  public static MembersInjector<LockPreferences> create(Provider<StorageReference> storageProvider) {  
      return new LockPreferencesInjector(storageProvider);
  }

  @Override
  public void injectMembers(LockPreferences instance) {  
    // A null target is rejected before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.storage = storageProvider.get();
  }

}
