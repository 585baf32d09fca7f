/*
 * Drives HomeActivity under Robolectric against real LockPreferences and GestureStore objects
 * built on the test Application: tests seed state through them, start the activity, act on its
 * views and then check the same stores. startHome marks onboarding complete, runs setup and idles
 * the main looper, and outcomes are read through shadows as started activities, services, toasts
 * and dialogs. Remote config comes from a temporary properties file named by the
 * firebase.remoteconfig.file property, which forgetServer clears after each test.
 */
package com.soldetro.gesturelock.activity;

import static com.soldetro.gesturelock.Host.LINE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.soldetro.gesturelock.Host;
import com.soldetro.gesturelock.R;
import com.soldetro.gesturelock.manager.GestureStore;
import com.soldetro.gesturelock.manager.LockPreferences;
import com.soldetro.gesturelock.registry.GestureEntry;
import com.soldetro.gesturelock.service.LockManagementService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final LockPreferences prefs = new LockPreferences(app);
    private final GestureStore gestures = new GestureStore(app);

    @After
    public void forgetServer() {
        System.clearProperty("firebase.remoteconfig.file");
    }

    private HomeActivity startHome() {
        // Marked before building so every test starts past onboarding; setup takes the activity
        // through create, start and resume.
        prefs.completeOnboarding();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs work the activity posted to the main looper during startup before any assertion.
        Host.idle();
        return home;
    }

    private static View row(HomeActivity home, int index) {
        // getChildAt counts laid-out rows, which match adapter positions only while the list is
        // unscrolled.
        return home.quickGestureRecyclerView.getChildAt(index);
    }

    private static String startedClass(Activity activity) {
        // Removes the intent it returns, so the next call sees the following start.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsStoredSwitchesRowsPerPurchaseAndTheChosenWallpaper() {
        // With no purchase the list has 2 rows (see the purchase test); with lock_003 bought it
        // has 4.
        prefs.addLock(0);
        prefs.setGestureDisplayed(true);
        prefs.addPurchase("lock_003");
        prefs.saveWallpaper("wallpaper_7", 1f);
        HomeActivity home = startHome();

        assertTrue(home.toggleDefaultGestureSwitch.isChecked());
        assertFalse(home.toggleServiceSwitch.isChecked());
        assertTrue(home.toggleDisplayGestureSwitch.isChecked());
        assertEquals(4, home.quickGestureRecyclerView.getAdapter().getItemCount());
        // The shortcut must be loaded from the thumbnail resource matching the saved wallpaper
        // name, checked through the drawable's source id.
        assertEquals(R.drawable.thumbnail_7, shadowOf(home.chosenWallpaperShortcut.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void defaultGestureSwitchOffRemovesTheLockAndOnWithNoneDraws() {
        prefs.addLock(0);
        gestures.saveGesture(0, Host.gesture(LINE));
        HomeActivity home = startHome();

        // Switching off must clear both the lock and the saved gesture, so LINE no longer
        // recognizes as id 0.
        home.toggleDefaultGestureSwitch.performClick();
        assertFalse(prefs.hasLock(0));
        assertEquals(-999, gestures.recognizeId(Host.gesture(LINE)));
        assertEquals(View.GONE, home.defaultGestureControlLayout.getVisibility());

        // Switching on with no gesture saved opens DrawGestureActivity for id 0 instead of
        // enabling the lock directly.
        home.toggleDefaultGestureSwitch.performClick();
        Intent draw = shadowOf(home).getNextStartedActivity();
        assertEquals(DrawGestureActivity.class.getName(), draw.getComponent().getClassName());
        assertEquals(0, draw.getIntExtra("GESTURE_ID", -1));
    }

    @Test
    public void gestureTrailSwitchIsStored() {
        prefs.setGestureDisplayed(true);
        HomeActivity home = startHome();
        home.toggleDisplayGestureSwitch.performClick();
        assertFalse(prefs.isGestureDisplayed());
        // The label must follow the stored value and read the off string.
        assertEquals(app.getString(R.string.off), home.toggleDisplayGestureText.getText().toString());
    }

    @Test
    public void lockServiceSwitchAsksForTheOverlayPermissionThenStartsAndStopsTheService() {
        // Overlay permission starts denied, so the first switch-on must open the settings screen
        // for a result.
        ShadowSettings.setCanDrawOverlays(false);
        HomeActivity home = startHome();

        home.toggleServiceSwitch.performClick();
        Intent ask = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        // Returning with permission still denied leaves the switch off and shows the
        // overlayPermission toast.
        shadowOf(home).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertFalse(home.toggleServiceSwitch.isChecked());
        assertEquals(app.getString(R.string.overlayPermission), ShadowToast.getTextOfLatestToast());

        home.toggleServiceSwitch.performClick();
        // Permission is granted after the request went out and the result code is cancelled, so
        // the service starts because of the permission itself, not the result code.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(LockManagementService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(prefs.isLockServiceEnabled());

        // Reporting the service as running sends the next press down the stop path.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, LockManagementService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        home.toggleServiceSwitch.performClick();
        assertEquals(LockManagementService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(prefs.isLockServiceEnabled());
    }

    @Test
    public void quickGestureRowsDrawRemoveAndChooseApps() {
        Host.installApp(app, "com.example.alpha", "Alpha");
        // Row 0 holds gesture id 1 and row 1 id 2, as the GESTURE_ID extras below show.
        prefs.addLockEntry(1, "com.example.alpha");
        gestures.saveGesture(1, Host.gesture(LINE));
        HomeActivity home = startHome();
        ImageView appIcon = row(home, 0).findViewById(R.id.connectedAppIcon);
        assertNotNull(appIcon.getDrawable());

        // Switching row 0 off must drop lock 1, its saved gesture and the icon already held in
        // appIcon.
        Host.click(row(home, 0), R.id.toggleQuickGestureSwitch);
        assertFalse(prefs.hasLock(1));
        assertEquals(-999, gestures.recognizeId(Host.gesture(LINE)));
        assertNull(appIcon.getDrawable());

        Host.click(row(home, 0), R.id.toggleQuickGestureSwitch);
        Intent draw = shadowOf(home).getNextStartedActivity();
        assertEquals(DrawGestureActivity.class.getName(), draw.getComponent().getClassName());
        assertEquals(1, draw.getIntExtra("GESTURE_ID", -1));
        // The change button opens the drawing screen too.
        Host.click(row(home, 0), R.id.changeQuickGesture);
        assertEquals(DrawGestureActivity.class.getName(), startedClass(home));

        // Row 1 has no app yet, so choosing an app opens the picker for gesture id 2.
        Host.click(row(home, 1), R.id.chooseApp);
        Intent choose = shadowOf(home).getNextStartedActivity();
        assertEquals(ChooseAppActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals(2, choose.getIntExtra("GESTURE_ID", -1));
    }

    @Test
    public void aRecycledRowBoundToARecordWithNoAppShowsNoIcon() {
        Host.installApp(app, "com.example.alpha", "Alpha");
        prefs.addLockEntry(1, "com.example.alpha");
        HomeActivity home = startHome();
        RecyclerView.ViewHolder shown = home.quickGestureRecyclerView.getChildViewHolder(row(home, 0));
        // Rebinding row 0's holder to position 1, which has no app, must clear the icon left from
        // alpha.
        home.quickGestureRecyclerView.getAdapter().bindViewHolder(shown, 1);
        assertNull(((ImageView) shown.itemView.findViewById(R.id.connectedAppIcon)).getDrawable());
    }

    @Test
    public void purchasesStayUnpaidAndAStoreReportedPurchaseFailsTheSignatureCheck() {
        Host.installStore(app).addOwnedPurchase(
                "{\"productId\":\"lock_002\",\"purchaseToken\":\"t2\",\"developerPayload\":\"1\"}", "c2lnbmVk");
        HomeActivity home = startHome();
        assertFalse(prefs.hasPurchased("lock_002"));
        assertEquals(2, home.quickGestureRecyclerView.getAdapter().getItemCount());

        // Tapping change on the unpaid row stores a fresh payload but opens no drawing screen.
        Host.click(row(home, 1), R.id.changeQuickGesture);
        assertFalse(prefs.getPurchasePayload().isEmpty());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(prefs.hasPurchased("lock_002"));
    }

    @Test
    public void aPurchaseIsAuthenticOnlyWithTheLastPayload() throws Exception {
        HomeActivity home = startHome();
        // The reset makes payload the current value; only an exact developerPayload match passes,
        // so an extra leading character fails.
        prefs.resetPurchasePayload();
        String payload = prefs.getPurchasePayload();
        assertTrue(home.isPurchaseAuthentic(new GestureEntry("{\"productId\":\"lock_002\",\"developerPayload\":\"" + payload + "\"}")));
        assertFalse(home.isPurchaseAuthentic(new GestureEntry("{\"productId\":\"lock_002\",\"developerPayload\":\"x" + payload + "\"}")));
    }

    @Test
    public void privacyPolicyOpensThePolicyAddress() {
        HomeActivity home = startHome();
        Host.click(home.getWindow().getDecorView(), R.id.privacyPolicy);
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://privacy.example/Privacy_info/GestureLocker.html", view.getDataString());
    }

    private void serverVersion(String version) throws Exception {
        // Writes one key, e.g. serverVersion("1.1") writes gesture_locker_version=1.1, and points
        // the property at the file.
        File server = File.createTempFile("remote", ".properties");
        try (FileWriter writer = new FileWriter(server)) {
            writer.write("gesture_locker_version=" + version + "\n");
        }
        System.setProperty("firebase.remoteconfig.file", server.getPath());
    }

    @Test
    public void updateDialogShowsOnlyForAHigherRemoteVersion() throws Exception {
        // The first start has no server file and the second sees 0.9; neither may show a dialog,
        // while 1.1 below must.
        startHome();
        serverVersion("0.9");
        startHome();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        serverVersion("1.1");
        HomeActivity home = startHome();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Confirming opens this package's store page and finishes the home screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertEquals("market://details?id=com.soldetro.gesturelock", shadowOf(home).getNextStartedActivity().getDataString());
        assertTrue(home.isFinishing());
    }
}
