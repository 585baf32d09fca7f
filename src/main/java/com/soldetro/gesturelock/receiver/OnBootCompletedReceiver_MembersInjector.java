/*
 * Dagger members injector that fills the receiver's settings field from a provider; create builds
 * one, and injectMembers asks the provider for a value on each call, so whether instances are
 * shared depends on the provider's scope.
 */
package com.soldetro.gesturelock.receiver;

import com.soldetro.gesturelock.manager.LockPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBootCompletedReceiver_MembersInjector
    implements MembersInjector<OnBootCompletedReceiver> {
  private final Provider<LockPreferences> settingsProvider;

  public OnBootCompletedReceiver_MembersInjector(
      Provider<LockPreferences> settingsProvider) {
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public void injectMembers(OnBootCompletedReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is package-private so it can be assigned from here.
    instance.settings = settingsProvider.get();
  }

  public static MembersInjector<OnBootCompletedReceiver> create(
      Provider<LockPreferences> settingsProvider) {
    return new OnBootCompletedReceiver_MembersInjector(settingsProvider);
  }
}
