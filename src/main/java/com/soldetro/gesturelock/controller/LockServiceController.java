/*
 * Starts and stops the lock service, records its enabled state in stateStore, and reports whether
 * that service is running or overlay drawing is allowed. The constructor must run before the start
 * or stop methods, because it fills stateStore through injection.
 */
package com.soldetro.gesturelock.controller;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.soldetro.gesturelock.GestureLockApplication;
import com.soldetro.gesturelock.manager.LockPreferences;
import com.soldetro.gesturelock.service.LockManagementService;

public class LockServiceController {

    /**
     * Left package-private so the members injector can assign it; it is null until the
     * constructor's inject call returns.
     */
    LockPreferences stateStore;

    private final Context context;
    private final String serviceClassName;

    public LockServiceController(Context context) {
        // Fills stateStore through the application component
        ((GestureLockApplication) context.getApplicationContext()).getApplicationComponent().inject(this);
        this.context = context;
        serviceClassName = LockManagementService.class.getName();
    }


    public boolean isServiceRunning() {
        boolean isServiceRunning = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for the whole running-service list with no cap; a match is by
        // fully qualified class name, so false means no entry matched.
        for (ActivityManager.RunningServiceInfo runningServiceInfo : activityManager
                .getRunningServices(Integer.MAX_VALUE)) {
            if (runningServiceInfo.service.getClassName().equals(serviceClassName)) {
                isServiceRunning = true;
                break;
            }
        }

        return isServiceRunning;
    }

    public boolean hasOverlayPermission(Activity activity) {
        return Settings.canDrawOverlays(activity);
    }

    public void startLockService() {
        context.startService(new Intent(context, LockManagementService.class));
        // The flag is written as soon as the start request is sent; startService does not wait for
        // the service to come up.
        stateStore.setLockServiceEnabled(true);
    }

    public void stopLockService() {
        context.stopService(new Intent(context, LockManagementService.class));
        stateStore.setLockServiceEnabled(false);
    }
}
