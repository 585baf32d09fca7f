/*
 * Wires the app's object graph from providers and members injectors. initialize first creates
 * providers from the AppModule held by the Builder, then creates one injector per target type that
 * captures the providers it needs. Providers wrapped in DoubleCheck hand out one lazily created
 * instance per component, while the cipher-preferences and storage providers call the module on
 * every get. Each inject method forwards to its matching injector, and the component can only be
 * built through Builder with a module set.
 */
package com.soldetro.gesturelock;

import android.gesture.GestureLibrary;

import com.google.firebase.storage.StorageReference;
import com.soldetro.gesturelock.activity.ChangePincodeActivity;
import com.soldetro.gesturelock.activity.ChangePincodeActivityInjector;
import com.soldetro.gesturelock.activity.ChooseAppActivity;
import com.soldetro.gesturelock.activity.ChooseAppActivityInjector;
import com.soldetro.gesturelock.activity.ChooseWallpaperActivity;
import com.soldetro.gesturelock.activity.ChooseWallpaperActivityInjector;
import com.soldetro.gesturelock.activity.DrawGestureActivity;
import com.soldetro.gesturelock.activity.DrawGestureActivityInjector;
import com.soldetro.gesturelock.activity.HomeActivity;
import com.soldetro.gesturelock.activity.HomeActivityInjector;
import com.soldetro.gesturelock.activity.OnboardingActivity;
import com.soldetro.gesturelock.activity.OnboardingActivityInjector;
import com.soldetro.gesturelock.adapter.QuickGestureAdapter;
import com.soldetro.gesturelock.adapter.QuickGestureAdapter_MembersInjector;
import com.soldetro.gesturelock.manager.GestureStore;
import com.soldetro.gesturelock.manager.GestureStoreInjector;
import com.soldetro.gesturelock.manager.LockPreferences;
import com.soldetro.gesturelock.manager.LockPreferencesInjector;
import com.soldetro.gesturelock.manager.RemoteConfigManager;
import com.soldetro.gesturelock.controller.LockServiceController;
import com.soldetro.gesturelock.controller.LockServiceController_MembersInjector;
import com.soldetro.gesturelock.fragment.OnboardingDrawGestureForAppFragment;
import com.soldetro.gesturelock.fragment.OnboardingDrawGestureForAppFragment_MembersInjector;
import com.soldetro.gesturelock.fragment.OnboardingDrawGestureFragment;
import com.soldetro.gesturelock.fragment.OnboardingDrawGestureFragment_MembersInjector;
import com.soldetro.gesturelock.receiver.OnBootCompletedReceiver;
import com.soldetro.gesturelock.receiver.OnBootCompletedReceiver_MembersInjector;
import com.soldetro.gesturelock.registry.BillingHelper;
import com.soldetro.gesturelock.view.GestureLockScreenView;
import com.soldetro.gesturelock.view.GestureLockScreenView_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerApplicationComponent implements ApplicationComponent {
    /**
     * Holds a single LockPreferences per component, shared by ten of the injectors below, so those
     * screens, views and receivers see the same instance.
     */
    private Provider<LockPreferences> lockPreferencesProvider;

    /**
     * Holds a single GestureStore per component, given to the activities, fragments, adapter and
     * lock-screen view that need it; its own GestureLibrary field is filled only by
     * inject(GestureStore).
     */
    private Provider<GestureStore> gestureStoreProvider;

    private MembersInjector<DrawGestureActivity> drawGestureInjector;

    /**
     * Holds a single LockServiceController, used only by HomeActivity's injector.
     */
    private Provider<LockServiceController> lockServiceControllerProvider;

    /**
     * Not wrapped in DoubleCheck, so each get calls provideCipherPreferences again and
     * HomeActivity injections can receive distinct BillingHelper instances, each with a freshly
     * computed key.
     */
    private Provider<BillingHelper> cipherPreferencesProvider;

    /**
     * Holds a single RemoteConfigManager, consumed only by HomeActivity's injector.
     */
    private Provider<RemoteConfigManager> remoteConfigManagerProvider;

    private MembersInjector<HomeActivity> homeInjector;

    private MembersInjector<ChooseAppActivity> chooseAppInjector;

    private MembersInjector<ChooseWallpaperActivity> chooseWallpaperInjector;

    private MembersInjector<ChangePincodeActivity> changePincodeInjector;

    private MembersInjector<OnboardingActivity> onboardingInjector;

    private MembersInjector<QuickGestureAdapter> quickGestureAdapterInjector;

    private MembersInjector<OnboardingDrawGestureFragment> onboardingDrawGestureFragmentInjector;

    /**
     * Holds a single GestureLibrary, so the gesture file is read from storage once, on the first
     * get.
     */
    private Provider<GestureLibrary> gestureLibraryProvider;

    /**
     * Fills a GestureStore with the GestureLibrary.
     */
    private MembersInjector<GestureStore> gestureStoreInjector;

    private MembersInjector<OnboardingDrawGestureForAppFragment> onboardingDrawGestureForAppFragmentInjector;

    /**
     * Not cached, so each get builds a new StorageReference; only the LockPreferences injector
     * consumes it.
     */
    private Provider<StorageReference> storageProvider;

    private MembersInjector<LockPreferences> lockPreferencesInjector;

    private MembersInjector<GestureLockScreenView> gestureScreenInjector;

    private MembersInjector<OnBootCompletedReceiver> bootReceiverInjector;

    private MembersInjector<LockServiceController> lockServiceControllerInjector;

    /**
     * The constructor is private, so components are only made through Builder.build, which checks
     * the module first.
     */
    private DaggerApplicationComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters, because each create call captures the provider objects current at that
     * moment. A provider must therefore be assigned before any injector or provider that takes it,
     * and swapping two lines could capture a still-null field.
     */
    private void initialize(final Builder builder) {
        // DoubleCheck.provider runs the wrapped factory once, on the first get, returns that same
        // instance afterwards, and locks for concurrent callers.
        this.lockPreferencesProvider = DoubleCheck.provider(LockPreferencesFactory.create(builder.applicationModule));
        this.gestureStoreProvider = DoubleCheck.provider(GestureStoreFactory.create(builder.applicationModule));
        this.drawGestureInjector = DrawGestureActivityInjector.create(lockPreferencesProvider, gestureStoreProvider);
        this.lockServiceControllerProvider = DoubleCheck.provider(LockServiceControllerFactory.create(builder.applicationModule));
        this.cipherPreferencesProvider = CipherPreferencesFactory.create(builder.applicationModule);
        this.remoteConfigManagerProvider = DoubleCheck.provider(RemoteConfigManagerFactory.create(builder.applicationModule));
        // HomeActivity takes five dependencies, which is why the lockServiceController,
        // cipherPreferences and remoteConfigManager providers are set up just before it.
        this.homeInjector = HomeActivityInjector.create(lockServiceControllerProvider, lockPreferencesProvider, gestureStoreProvider, cipherPreferencesProvider, remoteConfigManagerProvider);
        this.chooseAppInjector = ChooseAppActivityInjector.create(lockPreferencesProvider);
        this.chooseWallpaperInjector = ChooseWallpaperActivityInjector.create(lockPreferencesProvider);
        this.changePincodeInjector = ChangePincodeActivityInjector.create(lockPreferencesProvider);
        this.onboardingInjector = OnboardingActivityInjector.create(lockPreferencesProvider, gestureStoreProvider);
        this.quickGestureAdapterInjector = QuickGestureAdapter_MembersInjector.create(lockPreferencesProvider, gestureStoreProvider);
        this.onboardingDrawGestureFragmentInjector = OnboardingDrawGestureFragment_MembersInjector.create(gestureStoreProvider);
        // Assigned before gestureStoreInjector, which captures it on the next line.
        this.gestureLibraryProvider = DoubleCheck.provider(GestureLibraryFactory.create(builder.applicationModule));
        this.gestureStoreInjector = GestureStoreInjector.create(gestureLibraryProvider);
        this.onboardingDrawGestureForAppFragmentInjector = OnboardingDrawGestureForAppFragment_MembersInjector.create(gestureStoreProvider);
        this.storageProvider = StorageProviderFactory.create(builder.applicationModule);
        // LockPreferences both has members injected here and is handed out by
        // lockPreferencesProvider.
        // Creating it does not inject it; inject(LockPreferences) has to be called on it.
        this.lockPreferencesInjector = LockPreferencesInjector.create(storageProvider);
        this.gestureScreenInjector = GestureLockScreenView_MembersInjector.create(lockPreferencesProvider, gestureStoreProvider);
        this.bootReceiverInjector = OnBootCompletedReceiver_MembersInjector.create(lockPreferencesProvider);
        // LockServiceController is handed out by its provider, yet it only gets its
        // LockPreferences when inject(LockServiceController) is called on it.
        this.lockServiceControllerInjector = LockServiceController_MembersInjector.create(lockPreferencesProvider);
    }

    /**
     * Each inject method only forwards to the injector built in initialize, which sets the
     * target's fields from the providers it captured there.
     */
    @Override
    public void inject(QuickGestureAdapter quickGestureAdapter) {
        quickGestureAdapterInjector.injectMembers(quickGestureAdapter);
    }

    @Override
    public void inject(ChangePincodeActivity changePincodeActivity) {
        changePincodeInjector.injectMembers(changePincodeActivity);
    }

    @Override
    public void inject(ChooseAppActivity chooseAppActivity) {
        chooseAppInjector.injectMembers(chooseAppActivity);
    }

    @Override
    public void inject(ChooseWallpaperActivity chooseWallpaperActivity) {
        chooseWallpaperInjector.injectMembers(chooseWallpaperActivity);
    }

    @Override
    public void inject(DrawGestureActivity drawGestureActivity) {
        drawGestureInjector.injectMembers(drawGestureActivity);
    }

    @Override
    public void inject(HomeActivity homeActivity) {
        homeInjector.injectMembers(homeActivity);
    }

    @Override
    public void inject(OnboardingActivity activity) {
        onboardingInjector.injectMembers(activity);
    }

    /**
     * The GestureStore handed out by gestureStoreProvider receives its GestureLibrary only through
     * this method.
     */
    @Override
    public void inject(GestureStore gestureStore) {
        gestureStoreInjector.injectMembers(gestureStore);
    }

    @Override
    public void inject(LockPreferences lockPreferences) {
        lockPreferencesInjector.injectMembers(lockPreferences);
    }

    @Override
    public void inject(LockServiceController controller) {
        lockServiceControllerInjector.injectMembers(controller);
    }

    @Override
    public void inject(OnboardingDrawGestureForAppFragment fragment) {
        onboardingDrawGestureForAppFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(OnboardingDrawGestureFragment fragment) {
        onboardingDrawGestureFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(OnBootCompletedReceiver onBootCompletedReceiver) {
        bootReceiverInjector.injectMembers(onBootCompletedReceiver);
    }

    @Override
    public void inject(GestureLockScreenView screenView) {
        gestureScreenInjector.injectMembers(screenView);
    }

    /**
     * Collects the one required AppModule, and build fails with IllegalStateException when none
     * was ever set.
     */
    public static final class Builder {
        private AppModule applicationModule;

        private Builder() {
        }

        public ApplicationComponent build() {
            if (applicationModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            // The factories keep the module reference itself, so setting another module on this
            // Builder afterwards does not affect the built component.
            return new DaggerApplicationComponent(this);
        }

        public Builder setApplicationModule(AppModule applicationModule) {
            // Null is rejected here with NullPointerException, so build's own check only catches a
            // module that was never set.
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }
    }
}
