/*
 * Wires HomeActivity with five collaborators, one provider per field: the lock service controller,
 * the preferences, the gesture store, the billing helper and the remote config manager. The
 * providers are fixed at construction. Each injectMembers call reads every one of them once, in
 * declaration order, and writes the result into a field of the activity. The activity's field
 * names differ from the provider names, so follow the assignments below when adding or renaming a
 * dependency.
 */
package com.soldetro.gesturelock.activity;

import com.soldetro.gesturelock.controller.LockServiceController;
import com.soldetro.gesturelock.registry.BillingHelper;
import com.soldetro.gesturelock.manager.GestureStore;
import com.soldetro.gesturelock.manager.LockPreferences;
import com.soldetro.gesturelock.manager.RemoteConfigManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HomeActivityInjector implements MembersInjector<HomeActivity> {
  private final Provider<LockServiceController> lockServiceProvider;
  private final Provider<LockPreferences> lockPreferencesProvider;
  private final Provider<GestureStore> gestureStoreProvider;
  private final Provider<BillingHelper> billingManagerProvider;
  private final Provider<RemoteConfigManager> remoteConfigProvider;

  public HomeActivityInjector(Provider<LockServiceController> lockServiceProvider,
	  Provider<LockPreferences> lockPreferencesProvider,
	  Provider<GestureStore> gestureStoreProvider,
	  Provider<BillingHelper> billingManagerProvider,
	  Provider<RemoteConfigManager> remoteConfigProvider) {  
    assert lockServiceProvider != null;
    this.lockServiceProvider = lockServiceProvider;
    assert lockPreferencesProvider != null;
    this.lockPreferencesProvider = lockPreferencesProvider;
    assert gestureStoreProvider != null;
    this.gestureStoreProvider = gestureStoreProvider;
    assert billingManagerProvider != null;
    this.billingManagerProvider = billingManagerProvider;
    assert remoteConfigProvider != null;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<HomeActivity> create(Provider<LockServiceController> lockServiceProvider,
      Provider<LockPreferences> lockPreferencesProvider,
      Provider<GestureStore> gestureStoreProvider,
      Provider<BillingHelper> billingManagerProvider,
      Provider<RemoteConfigManager> remoteConfigProvider) {  
      return new HomeActivityInjector(lockServiceProvider, lockPreferencesProvider, gestureStoreProvider, billingManagerProvider, remoteConfigProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {  
    // A null activity fails here, before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.lockService = lockServiceProvider.get();
    // The settings field receives the LockPreferences, gestureRepository the GestureStore, and
    // updateChecker below the RemoteConfigManager.
    instance.settings = lockPreferencesProvider.get();
    instance.gestureRepository = gestureStoreProvider.get();
    instance.billingHelper = billingManagerProvider.get();
    instance.updateChecker = remoteConfigProvider.get();
  }

}
