/*
 * Tests LockManagementService: started with the AUTO_START extra it attaches lockScreenView, and
 * shown checks whether that view has a parent. The tests drive it with broadcasts, telephony call
 * states, strokes dispatched to the lock view and pincode clicks, then idle the main looper and
 * check visibility, started activities and animations. Gestures, links and pincodes are stored in
 * GestureStore and LockPreferences before startLocked. The wallpaper test points
 * "firebase.storage.dir" at a temporary folder, cleared after each test.
 */
package com.soldetro.gesturelock.service;

import static com.soldetro.gesturelock.Host.HOOK;
import static com.soldetro.gesturelock.Host.LINE;
import static com.soldetro.gesturelock.Host.VEE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.gesture.GestureOverlayView;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.soldetro.gesturelock.Host;
import com.soldetro.gesturelock.R;
import com.soldetro.gesturelock.manager.GestureStore;
import com.soldetro.gesturelock.manager.LockPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void forgetBucket() {
        System.clearProperty("firebase.storage.dir");
    }

    private static LockManagementService startLocked() {
        // create runs first, then startCommand with flags 0 and start id 1; the AUTO_START extra
        // makes the lock show at once.
        LockManagementService service = Robolectric.buildService(LockManagementService.class,
                new Intent().putExtra("AUTO_START", true)).create().startCommand(0, 1).get();
        Host.idle();
        return service;
    }

    /** No more frames are drawn, so a started animation stays on its view. */
    private static void stopFrames() {
        // With the Choreographer paused no frame runs, so a started shake animation is still on
        // its view when the test checks it.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Strokes shape at half size, around the middle of the lock and a few pixels off its stored
     * form as a finger's is, through the lock view's own touch handling; the overlay reports a
     * gesture after its fade.
     */
    private static void stroke(View lock, float[] shape) {
        // Each point is halved and offset by 75 from the centre, so a shape point at (0, 0) lands
        // at (centre x - 75, centre y - 75); the shape holds x, y pairs.
        long time = SystemClock.uptimeMillis();
        float left = lock.getWidth() / 2f - 75, top = lock.getHeight() / 2f - 75;
        lock.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, left + shape[0] / 2, top + shape[1] / 2, 0));
        for (int i = 2; i < shape.length; i += 2) {
            lock.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE,
                    left + shape[i] / 2, top + shape[i + 1] / 2 + (i == 2 ? 4 : 0), 0));
        }
        lock.dispatchTouchEvent(MotionEvent.obtain(time, time + shape.length * 10, MotionEvent.ACTION_UP,
                left + shape[shape.length - 2] / 2, top + shape[shape.length - 1] / 2, 0));
        // One idle second lets the overlay's fade end so it reports the gesture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * The view has a parent only while it is attached, that is while the lock is shown.
     */
    private static boolean shown(LockManagementService service) {
        return service.lockScreenView.getParent() != null;
    }

    private void broadcast(String action) {
        app.sendBroadcast(new Intent(action));
        Host.idle();
    }

    @Test
    public void serviceLocksOnAutoStartAndScreenOffAndWaitsForACallToEnd() {
        LockManagementService service = startLocked();
        assertTrue(shown(service));
        service.hideLockScreen();
        Host.idle();
        assertFalse(shown(service));

        broadcast(Intent.ACTION_SCREEN_OFF);
        assertTrue(shown(service));
        service.hideLockScreen();
        Host.idle();

        ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        // While a call rings, screen off does not lock; once the call goes idle the lock appears.
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
        Host.idle();
        broadcast(Intent.ACTION_SCREEN_OFF);
        assertFalse(shown(service));
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        Host.idle();
        assertTrue(shown(service));

        // With a call off hook, screen on hides the lock that was shown.
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        Host.idle();
        broadcast(Intent.ACTION_SCREEN_ON);
        assertFalse(shown(service));
    }

    @Test
    public void aStoredGestureUnlocksAndLaunchesItsAppAndAnUnknownOneShakes() {
        Host.installApp(app, "com.example.alpha", "Alpha");
        LockPreferences prefs = new LockPreferences(app);
        GestureStore gestures = new GestureStore(app);
        // Set so the drawn trail is visible, which the wallpaper test checks the opposite of.
        prefs.setGestureDisplayed(true);
        prefs.addLockEntry(1, "com.example.alpha");
        gestures.saveGesture(1, Host.gesture(LINE));
        // Code 0 has a gesture but no linked app, so it unlocks without starting anything.
        prefs.addLock(0);
        gestures.saveGesture(0, Host.gesture(HOOK));
        LockManagementService service = startLocked();
        View lock = service.lockScreenView;
        assertTrue(((GestureOverlayView) lock.findViewById(R.id.gestureView)).isGestureVisible());

        stroke(lock, LINE);
        assertFalse(shown(service));
        assertEquals("com.example.alpha", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());

        service.showLockScreen();
        Host.idle();
        stroke(lock, HOOK);
        assertFalse(shown(service));
        assertNull(shadowOf(app).getNextStartedActivity());

        service.showLockScreen();
        Host.idle();
        stopFrames();
        // VEE matches no stored code: the time view gets a shake animation and the lock stays
        // shown.
        stroke(lock, VEE);
        assertNotNull(lock.findViewById(R.id.lock_time).getAnimation());
        assertTrue(shown(service));
    }

    @Test
    public void pincodeUnlocksWithTheRightDigitsAndShakesAndClearsOnWrongOnes() {
        new LockPreferences(app).savePincode("2580");
        LockManagementService service = startLocked();
        View lock = service.lockScreenView;
        TextView typed = lock.findViewById(R.id.hiddenPincode);

        // The pincode layout replaces the gesture layout.
        Host.click(lock, R.id.showPincodeLock);
        assertEquals(View.VISIBLE, lock.findViewById(R.id.pincodeLockLayout).getVisibility());
        assertEquals(View.GONE, lock.findViewById(R.id.gestureLockLayout).getVisibility());
        View pad = lock.findViewById(R.id.pincodeView);
        int[] padAt = new int[2], digitAt = new int[2];
        pad.getLocationInWindow(padAt);
        // Each right-column digit has a width and ends inside the pad's width.
        for (int rightColumn : new int[]{R.id.numberPad3, R.id.numberPad6, R.id.numberPad9}) {
            View digit = lock.findViewById(rightColumn);
            digit.getLocationInWindow(digitAt);
            assertTrue(digit.getWidth() > 0 && digitAt[0] + digit.getWidth() <= padAt[0] + pad.getWidth());
        }
        // A wrong pincode keeps the lock shown and clears the hidden typed digits.
        Host.enterPincode(lock, "1111");
        assertTrue(shown(service));
        assertEquals("", typed.getText().toString());

        Host.enterPincode(lock, "25");
        // Cancelling mid-entry clears the two typed digits and returns to the gesture layout.
        Host.click(lock, R.id.cancelPincodeLock);
        assertEquals(View.VISIBLE, lock.findViewById(R.id.gestureLockLayout).getVisibility());
        assertEquals("", typed.getText().toString());

        Host.click(lock, R.id.showPincodeLock);
        Host.enterPincode(lock, "2580");
        assertFalse(shown(service));
    }

    @Test
    public void lockScreenShowsTimeDateAndTheStoredWallpaperWithoutTheTrail() throws Exception {
        File bucket = Files.createTempDirectory("bucket").toFile();
        new File(bucket, "xhdpi").mkdirs();
        // A real image is copied as wallpaper 3 under xhdpi, the folder that density 1 selects.
        Files.copy(Paths.get("src/main/res/drawable/thumbnail_3.png"), new File(bucket, "xhdpi/wallpaper_3.jpg").toPath());
        System.setProperty("firebase.storage.dir", bucket.getPath());
        new LockPreferences(app).saveWallpaper("wallpaper_3", 1f);
        Host.idle();

        View lock = startLocked().lockScreenView;
        // Polls up to 100 times 50 ms, about five seconds, until the background is no longer the
        // GradientDrawable.
        for (int wait = 0; wait < 100 && lock.getBackground() instanceof GradientDrawable; wait++) {
            Thread.sleep(50);
            Host.idle();
        }
        assertFalse(lock.getBackground() instanceof GradientDrawable);
        // setGestureDisplayed was not called, so the trail stays hidden.
        assertFalse(((GestureOverlayView) lock.findViewById(R.id.gestureView)).isGestureVisible());

        lock.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        // The time must be two digits, a colon and two digits; the date an uppercase weekday,
        // month and day, such as "MONDAY, MARCH 3".
        assertTrue(((TextView) lock.findViewById(R.id.lock_time)).getText().toString().matches("\\d\\d:\\d\\d"));
        String date = ((TextView) lock.findViewById(R.id.lock_date)).getText().toString();
        assertTrue(date.matches("[A-Z]+DAY, [A-Z]+ \\d+"));
    }

    @Test
    public void bootStartsTheLockingServiceOnlyWhenItWasEnabled() {
        LockPreferences prefs = new LockPreferences(app);
        // With the service not enabled, boot starts nothing; once enabled it starts the service
        // with AUTO_START true.
        broadcast(Intent.ACTION_BOOT_COMPLETED);
        assertNull(shadowOf(app).getNextStartedService());

        prefs.setLockServiceEnabled(true);
        broadcast(Intent.ACTION_BOOT_COMPLETED);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LockManagementService.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("AUTO_START", false));
    }
}
