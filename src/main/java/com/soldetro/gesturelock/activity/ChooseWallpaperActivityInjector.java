/*
 * Injector for ChooseWallpaperActivity. The provider is captured at construction, and each
 * injectMembers call reads it once into the activity's lockRepository field, after rejecting a
 * null activity.
 */
package com.soldetro.gesturelock.activity;

import com.soldetro.gesturelock.manager.LockPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChooseWallpaperActivityInjector implements MembersInjector<ChooseWallpaperActivity> {
  private final Provider<LockPreferences> lockPreferencesProvider;

  public ChooseWallpaperActivityInjector(Provider<LockPreferences> lockPreferencesProvider) {  
    // This check is skipped entirely when the JVM runs without assertions, so it guarantees
    // nothing at run time.
    assert lockPreferencesProvider != null;
    this.lockPreferencesProvider = lockPreferencesProvider;
  }

  public static MembersInjector<ChooseWallpaperActivity> create(Provider<LockPreferences> lockPreferencesProvider) {  
      return new ChooseWallpaperActivityInjector(lockPreferencesProvider);
  }

  @Override
  public void injectMembers(ChooseWallpaperActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.lockRepository = lockPreferencesProvider.get();
  }

}
