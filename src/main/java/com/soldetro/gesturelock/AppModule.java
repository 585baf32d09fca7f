/*
 * Builds the app's shared objects from one Application, and each provide method creates a fresh
 * instance on every call. Which results are cached is decided by the Dagger factories and
 * DaggerApplicationComponent. Most objects take the application or its application context, while
 * the billing helper takes the base context plus a key computed at call time.
 */
package com.soldetro.gesturelock;

import android.app.Application;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.soldetro.gesturelock.manager.GestureStore;
import com.soldetro.gesturelock.manager.LockPreferences;
import com.soldetro.gesturelock.manager.RemoteConfigManager;
import com.soldetro.gesturelock.controller.LockServiceController;
import com.soldetro.gesturelock.registry.BillingHelper;

import java.security.GeneralSecurityException;

public class AppModule {
    /**
     * Every provide method reads this field, and the constructor does not check it for null.
     */
    private Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    public LockPreferences provideLockPreferences() {
        return new LockPreferences(application);
    }

    public LockServiceController provideLockServiceController() {
        return new LockServiceController(application);
    }

    public BillingHelper provideCipherPreferences() {
        String key = "";
        try {
            // The call's result becomes the key, and only GeneralSecurityException is caught, so
            // any other exception from it propagates out of this method.
            key = com.c.a.a_2.a(application.getPackageName(),
                    "D74hwZ9F05neY4i6p9gDpowtdjI3vbd6iWeDnWlY/XxriVsEtZmtA/BdeO9tKsfCaU6utTUflt0xKVjDsu9rAg2mzWgprLldPOp29Kc3BiiluAmbLEHUhcWTgoAGJLrTRzPzoGi6MUu8FjyyPf38VUQXJciVlAXGN93hjx82Kum4M+vgFmRWq3XSQtRSfVJh9rTRRCbO1JNO7tKUPgVybd2/u9gXG9lap7RcbkzOq4YQOrXA6JTNf7FTVYvwXyYnZUlBFo9NNYB4zAnKFhAOhHj6fh2t/lm0yRhmaJ+3M8621uJax0qMukSFTS31jG4AFvMcG7I46EeOugejUSjE+6/AmqOHjQmPrDxQ+9PKeDchS3CObOBI4qZ9v1dhDei0XKzJtttk9UPpa/lHw7ySZJ2JbCsnF6PLqnQOl7lnevl19SF4DSwwBbgJyiJ+8/OtXFASL0xEa9XVxy75CgTlJOWA8QEeMBCLh3JTsoUv9jcBRVCGzbWNMG49s9tn1FvemQJBTzUPXzSUmAN/YFE/OQ==");
        } catch (GeneralSecurityException e) {
            // falls back to an empty key
        }
        return new BillingHelper(application.getBaseContext(), key);
    }

    public StorageReference provideStorage() {
        // A new reference is built on each call, because StorageProviderFactory is used without
        // caching.
        return FirebaseStorage.getInstance().getReferenceFromUrl("gs://your-storage-bucket.example");
    }

    public GestureLibrary provideGestureLibrary() {
        GestureLibrary store = GestureLibraries.fromPrivateFile(application.getApplicationContext(), "MyGestureLibrary");
        // The boolean that load returns is ignored, so callers get the library whether or not
        // reading the private file succeeded.
        store.load();
        return store;
    }

    public GestureStore provideGestureStore() {
        return new GestureStore(application.getApplicationContext());
    }

    public RemoteConfigManager provideRemoteConfigManager() {
        return new RemoteConfigManager(application.getApplicationContext());
    }
}
