package com.soldetro.gesturelock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.android.vending.billing.PlayStoreStandIn;

/**
 * The host's part, under Robolectric: installs the Play store stand-in on the device and reads
 * what a screen shows.
 */
public final class Host {

    public static PlayStoreStandIn installStore(Application app) {
        PlayStoreStandIn store = new PlayStoreStandIn();
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ComponentName name = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(name);
        shadowOf(app.getPackageManager()).addIntentFilterForService(name, new IntentFilter(bind.getAction()));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, name, store);
        return store;
    }

    /**
     * One line for each shown text or switch, in screen order.
     */
    public static String screen(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof CompoundButton) {
            out.append("[").append(((CompoundButton) view).isChecked() ? "on" : "off").append("] ");
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 || view instanceof CompoundButton) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(screen(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
