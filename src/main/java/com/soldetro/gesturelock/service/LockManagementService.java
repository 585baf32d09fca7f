/*
 * Shows a full-screen lock view over other apps and removes it on unlock. onCreate registers a
 * ScreenStateReceiver for screen on and off broadcasts, builds the lock view with its window
 * parameters, and looks up the window manager; the receiver then calls showLockScreen and
 * hideLockScreen. The view reports success through onUnlocked, which may launch the app named by
 * the matched pattern before hiding the lock. onStartCommand returns START_STICKY.
 */
package com.soldetro.gesturelock.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.WindowManager;

import com.soldetro.gesturelock.receiver.ScreenStateReceiver;
import com.soldetro.gesturelock.view.GestureLockScreenView;

public class LockManagementService
        extends Service
        implements GestureLockScreenView.LockScreenListener {

    private ScreenStateReceiver screenReceiver = null;
    private WindowManager windowManager;
    private WindowManager.LayoutParams lockLayoutParams;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Register the screen receiver and create the lock view with its window parameters.
     */

    @Override
    public void onCreate() {
        super.onCreate();
        registerScreenReceiver();

        lockScreenView = new GestureLockScreenView(this);
        lockScreenView.setLockScreenListener(this);

        lockLayoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);

        // Keeps the lock window in portrait whatever the device orientation.
        lockLayoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        try {
            // If this lookup fails, windowManager stays null; the exception in showLockScreen is
            // then caught, and hideLockScreen skips the removal.
            windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (screenReceiver != null) {
            // Unregistered first so no more screen broadcasts arrive, then the call listener is
            // stopped.
            unregisterReceiver(screenReceiver);
            screenReceiver.unregisterPhoneListener();
        }
        // If the view is not attached, the window manager's exception is caught inside
        // hideLockScreen.
        hideLockScreen();
    }

    /**
     * Register a broadcast receiver to catch when user turn the screen on and off
     */

    private void registerScreenReceiver() {
        screenReceiver = new ScreenStateReceiver(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(screenReceiver, filter);
    }

    /**
     * Attach the lock to the window
     * Catches exceptions thrown by the window manager
     */

    public void showLockScreen() {
        try {
            // The parent check stops a repeated screen-off broadcast from adding the same view a
            // second time.
            if (lockScreenView.getParent() == null)
                windowManager.addView(lockScreenView, lockLayoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUnlocked(String packageName) {
        // A pincode unlock passes null, so only the hide runs; an app starts only when its package
        // has a launch intent.
        if (packageName != null && !packageName.isEmpty()) {
            PackageManager packageManager = getPackageManager();
            Intent launchAppIntent = packageManager.getLaunchIntentForPackage(packageName);
            if (launchAppIntent != null)
                startActivity(launchAppIntent);
        }
        hideLockScreen();
    }

    /**
     * Hide lock and disconnect the view from window
     * Catches exceptions thrown by the window manager
     */

    public void hideLockScreen() {
        try {
            if (windowManager != null && lockScreenView != null)
                windowManager.removeView(lockScreenView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-register the screen receiver when restarted by the system,
     * and show the lock when started with the auto start extra.
     */

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        // With START_STICKY the system may restart the service with a null intent; the receiver is
        // registered again only if none is held.
        if (intent == null) {
            if (screenReceiver == null)
                registerScreenReceiver();

            return START_STICKY;
        }

        // Only the extra's presence is checked; the boot receiver sets it.
        if (intent.hasExtra("AUTO_START"))
            showLockScreen();

        return START_STICKY;
    }

    /**
     * Package-private; the one instance created in onCreate is reused for every show and hide.
     */
    GestureLockScreenView lockScreenView;
}
