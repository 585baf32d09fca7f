/*
 * Checks whether a newer app version is published through Firebase Remote Config. The constructor
 * configures the shared instance with bundled defaults. fetchConfig then fetches, activates the
 * values on success, and reports true through the callback only when the remote
 * "gesture_locker_version" exceeds the installed versionName read as a number.
 */
package com.soldetro.gesturelock.manager;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.soldetro.gesturelock.R;

public class RemoteConfigManager {

    public interface Callback {
        void onResult(Object... args);
    }

    private FirebaseRemoteConfig remoteConfig;
    private Context context;

    public RemoteConfigManager(Context context) {
        this.context = context;

        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build();
        remoteConfig.setConfigSettings(configSettings);
        remoteConfig.setDefaults(R.xml.remote_config_default);

    }

    /**
     * Parses versionName as a double, so "1.5" gives 1.5; if the package is not found, the result
     * is 1.0.
     */
    private Double getAppVersion(Activity activity) {
        double version = 1.0;
        try {
            PackageManager manager = activity.getPackageManager();
            PackageInfo info = manager.getPackageInfo(activity.getApplicationContext().getPackageName(), 0);
            version = new Double(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            version = new Double(1.0);
        }
        return version;
    }

    public void fetchConfig(final Activity activity, final Callback callback) {
        // An expiration of 0 requests fresh values on every call.
        long cacheExpiration = 0;

        Task<Void> fetch = remoteConfig.fetch(cacheExpiration);
        // Registering with the activity removes the listener when that activity stops.
        fetch.addOnCompleteListener(activity, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    remoteConfig.activateFetched();
                }
                // This comparison also runs when the fetch failed, using the previously activated
                // or default values. For example, installed 1.2 against remote 1.3 reports true,
                // and equal values report false.
                double localVersion = getAppVersion(activity);
                double remoteVersion = remoteConfig.getDouble("gesture_locker_version");

                if (localVersion < remoteVersion) {
                    callback.onResult(true);
                } else {
                    callback.onResult(false);
                }
            }
        });
    }
}
