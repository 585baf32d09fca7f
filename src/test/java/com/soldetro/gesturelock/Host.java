/*
 * Lets tests drive screens without real input: idle runs the main looper's queued tasks, and draw,
 * click and enterPincode call it after acting so posted results are visible to assertions. gesture
 * turns a flat x,y array into a one-stroke Gesture, which draw hands straight to the overlay's
 * listeners. installApp and installStore register packages, launcher filters and the billing
 * binding in Robolectric's shadow package manager, and screen flattens a view tree into text.
 */
package com.soldetro.gesturelock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.gesture.GesturePoint;
import android.gesture.GestureStroke;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.android.vending.billing.PlayStoreStandIn;

import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's part, under Robolectric: installs the Play store stand-in on the device and reads
 * what a screen shows.
 */
public final class Host {

    /** A straight stroke, a V and a hook: no two of them match, whatever their rotation. */
    public static final float[] LINE = {0, 0, 100, 0, 200, 0, 300, 0};
    public static final float[] VEE = {0, 0, 75, 150, 150, 300, 225, 150, 300, 0};
    public static final float[] HOOK = {0, 0, 300, 0, 300, 300, 0, 300};

    /**
     * Indexed by digit, so PAD[d] is the key for digit d and the order must stay 0 to 9.
     */
    private static final int[] PAD = {R.id.numberPad0, R.id.numberPad1, R.id.numberPad2, R.id.numberPad3,
            R.id.numberPad4, R.id.numberPad5, R.id.numberPad6, R.id.numberPad7, R.id.numberPad8, R.id.numberPad9};

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Gesture gesture(float[] xy) {
        ArrayList<GesturePoint> points = new ArrayList<>();
        // Reads x,y pairs and drops a trailing odd value; LINE's 8 numbers give 4 points, with the
        // index i as the timestamp, so times run 0, 2, 4, 6.
        for (int i = 0; i + 1 < xy.length; i += 2) {
            points.add(new GesturePoint(xy[i], xy[i + 1], i));
        }
        Gesture gesture = new Gesture();
        gesture.addStroke(new GestureStroke(points));
        return gesture;
    }

    /** Hands the gesture to the listeners of the overlay R.id.gestureView under root. */
    public static void draw(View root, float[] shape) {
        GestureOverlayView overlay = root.findViewById(R.id.gestureView);
        // The listener list is read by reflection from a private framework field, so no touch
        // events are simulated.
        List<GestureOverlayView.OnGesturePerformedListener> listeners =
                ReflectionHelpers.getField(overlay, "mOnGesturePerformedListeners");
        // A copy is iterated so a listener that unregisters itself during its callback cannot
        // break the loop.
        for (GestureOverlayView.OnGesturePerformedListener listener : new ArrayList<>(listeners)) {
            listener.onGesturePerformed(overlay, gesture(shape));
        }
        idle();
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    public static void enterPincode(View root, String digits) {
        for (char digit : digits.toCharArray()) {
            // digit - '0' maps '0' to '9' onto 0 to 9; any other character indexes outside PAD and
            // throws.
            click(root, PAD[digit - '0']);
        }
    }

    /** Installs an app with a launcher activity labelled label. */
    public static void installApp(Application app, String packageName, String label) {
        PackageInfo installed = new PackageInfo();
        installed.packageName = packageName;
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(installed);
        shadowOf(app.getPackageManager()).setApplicationIcon(packageName, new ColorDrawable(Color.GREEN));
        // The launcher activity is named packageName plus ".Main", e.g. com.example.alpha.Main.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        ActivityInfo info = shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        info.nonLocalizedLabel = label;
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    public static PlayStoreStandIn installStore(Application app) {
        PlayStoreStandIn store = new PlayStoreStandIn();
        // This intent matches the one BillingHelper.startSetup builds, so its service query finds
        // a match and its bind connects to store.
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
        // A hidden view adds nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof CompoundButton) {
            out.append("[").append(((CompoundButton) view).isChecked() ? "on" : "off").append("] ");
        }
        // && binds tighter than ||, so a switch prints even with empty text while other text views
        // print only when non-empty; a checked switch labelled Wifi gives "[on] Wifi".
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
