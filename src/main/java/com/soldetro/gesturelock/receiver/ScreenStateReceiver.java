package com.soldetro.gesturelock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.soldetro.gesturelock.service.LockManagementService;

/**
 * Shows the lock when the screen turns off, but defers it while a call is ringing or active so the
 * lock never covers the call screen.
 */
public class ScreenStateReceiver extends BroadcastReceiver {

    private TelephonyManager telephonyManager = null;
    private boolean inCall = false;
    /**
     * Set when a lock was deferred by a call, and consumed once the call state returns to idle.
     */
    private boolean lockPending = false;
    private LockManagementService lockService;

    public ScreenStateReceiver(LockManagementService service) {
        this.lockService = service;
    }

    /**
     * Phone state listener used to identify if the user on the phone call.
     * There is no since showing the lock screen on top of the call screen.
     */

    PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    inCall = false;

                    // A lock deferred during the call is shown as soon as the call ends, then
                    // cleared so it is shown only once.
                    if (lockPending) {
                        lockService.showLockScreen();
                        lockPending = false;
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                case TelephonyManager.CALL_STATE_RINGING:
                    inCall = true;
                    break;
            }
        }
    };

    /**
     * Register listener to observe incoming or outgoing calls and initialize
     * call state flag to make sure the lock screen wont be shown on the top of the screen
     * when the user on the phone.
     * @param context Context used to get the telephony service.
     */

    private void registerPhoneListener(Context context) {
        // The listener is registered on the first broadcast and only once per receiver instance.
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * Stop observing calls once the service is gone, so a deferred lock is not shown after it.
     */
    public void unregisterPhoneListener() {
        if (telephonyManager != null)
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        registerPhoneListener(context);

        String action = intent.getAction();
        if (action.equals(Intent.ACTION_SCREEN_OFF)) {
            if (!inCall) {
                lockService.showLockScreen();
            }
            else {
                lockPending = true;
            }
        }
        else if (action.equals(Intent.ACTION_SCREEN_ON) && inCall) {
            lockPending = true;
            lockService.hideLockScreen();
        }
    }
}
