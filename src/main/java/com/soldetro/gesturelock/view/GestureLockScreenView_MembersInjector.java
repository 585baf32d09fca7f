/*
 * Dagger members injector for the lock screen view. It holds providers for the preferences and the
 * gesture store, and in injectMembers it writes one value from each into the view's
 * package-private fields. create wraps the constructor.
 */
package com.soldetro.gesturelock.view;

import com.soldetro.gesturelock.manager.GestureStore;
import com.soldetro.gesturelock.manager.LockPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GestureLockScreenView_MembersInjector
    implements MembersInjector<GestureLockScreenView> {
  private final Provider<LockPreferences> settingsProvider;
  private final Provider<GestureStore> gestureMatcherProvider;

  public GestureLockScreenView_MembersInjector(
      Provider<LockPreferences> settingsProvider,
      Provider<GestureStore> gestureMatcherProvider) {
    // The asserts check the providers only when assertions are enabled; injectMembers relies on
    // both being non-null.
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert gestureMatcherProvider != null;
    this.gestureMatcherProvider = gestureMatcherProvider;
  }

  @Override
  public void injectMembers(GestureLockScreenView instance) {
    // A null target fails fast with a message instead of on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.lockSettings = settingsProvider.get();
    instance.gestureMatcher = gestureMatcherProvider.get();
  }

  public static MembersInjector<GestureLockScreenView> create(
      Provider<LockPreferences> settingsProvider,
      Provider<GestureStore> gestureMatcherProvider) {
    return new GestureLockScreenView_MembersInjector(settingsProvider, gestureMatcherProvider);
  }
}
