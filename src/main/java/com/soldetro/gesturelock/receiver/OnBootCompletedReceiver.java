/*
 * Starts LockManagementService once boot completes, if the stored preferences have the lock
 * service enabled, passing an AUTO_START extra that makes the service show the lock at once.
 */
package com.soldetro.gesturelock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soldetro.gesturelock.GestureLockApplication;
import com.soldetro.gesturelock.manager.LockPreferences;
import com.soldetro.gesturelock.service.LockManagementService;

public class OnBootCompletedReceiver extends BroadcastReceiver {

    /**
     * Set by the application component's inject call in onReceive; null before that call.
     */
    LockPreferences settings;

    @Override
    public void onReceive(Context context, Intent intent) {
        ((GestureLockApplication) context.getApplicationContext())
                .getApplicationComponent().inject(this);

        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED) && settings.isLockServiceEnabled()) {
            Intent serviceIntent = new Intent(context, LockManagementService.class);
            serviceIntent.putExtra("AUTO_START", true);
            context.startService(serviceIntent);
        }
    }
}
