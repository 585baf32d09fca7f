/*
 * Checks four screens on their own: redrawing a gesture, choosing an app, choosing a wallpaper and
 * changing the pincode. Each screen is started with a chosen intent and the main looper idled.
 * Outcomes are read back from LockPreferences, GestureStore, the "LOCK_INFO" shared preferences
 * and Robolectric shadows. The wallpaper test points the "firebase.storage.dir" system property at
 * a temporary folder, and forgetBucket clears it after every test so it cannot leak into later
 * ones.
 */
package com.soldetro.gesturelock.activity;

import static com.soldetro.gesturelock.Host.LINE;
import static com.soldetro.gesturelock.Host.HOOK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void forgetBucket() {
        System.clearProperty("firebase.storage.dir");
    }

    /**
     * The intent may be null, as for HomeActivity and ChangePincodeActivity, which need no extras.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Host.idle();
        return activity;
    }

    @Test
    public void changingAGestureSavesTheMatchAndKeepsTheLinkedApp() {
        LockPreferences prefs = new LockPreferences(app);
        // A link already stored for code 3, which must still be there after the gesture is
        // replaced.
        prefs.addLockEntry(3, "com.example.alpha");
        DrawGestureActivity draw = start(DrawGestureActivity.class,
                new Intent(app, DrawGestureActivity.class).putExtra("GESTURE_ID", 3));
        View root = draw.getWindow().getDecorView();

        // The first drawing only switches the title to the redraw prompt.
        Host.draw(root, HOOK);
        assertEquals(app.getString(R.string.redrawNewGesture), draw.drawGestureTitle.getText().toString());
        // A second drawing that does not match is refused with a toast and the screen stays open;
        // drawing HOOK again then matches the first and finishes.
        Host.draw(root, LINE);
        assertEquals(app.getString(R.string.wrongGestureMessage), ShadowToast.getTextOfLatestToast());
        assertFalse(draw.isFinishing());
        Host.draw(root, HOOK);

        assertTrue(draw.isFinishing());
        assertEquals(3, new GestureStore(app).recognizeId(Host.gesture(HOOK)));
        assertEquals("com.example.alpha", prefs.findLock(3).getText());
    }

    @Test
    public void chooseAppListsLauncherAppsByLabelAndLinksTheTappedOne() {
        // Installed out of order so that Alpha first and Zeta last shows sorting by label.
        Host.installApp(app, "com.example.zeta", "Zeta");
        Host.installApp(app, "com.example.alpha", "Alpha");
        ChooseAppActivity choose = start(ChooseAppActivity.class,
                new Intent(app, ChooseAppActivity.class).putExtra("GESTURE_ID", 2));
        RecyclerView apps = choose.findViewById(R.id.appRecyclerView);
        View first = apps.getChildAt(0);
        View last = apps.getChildAt(apps.getChildCount() - 1);
        assertEquals("Alpha", ((TextView) first.findViewById(R.id.appTitle)).getText().toString());
        assertEquals("Zeta", ((TextView) last.findViewById(R.id.appTitle)).getText().toString());

        // One tap links the app to code 2 and finishes the chooser at once.
        first.performClick();
        assertTrue(choose.isFinishing());
        assertEquals("com.example.alpha", new LockPreferences(app).findLock(2).getText());
    }

    @Test
    public void choosingAWallpaperStoresItsAddressAndHomeShowsIt() throws Exception {
        // The folder is laid out as density folder plus "wallpaper_N.jpg"; only wallpaper 7 exists
        // here.
        File bucket = Files.createTempDirectory("bucket").toFile();
        File image = new File(bucket, "xhdpi/wallpaper_7.jpg");
        image.getParentFile().mkdirs();
        Files.write(image.toPath(), new byte[]{1});
        System.setProperty("firebase.storage.dir", bucket.getPath());
        // With onboarding complete home does not start onboarding, so the next activity started
        // for a result is the wallpaper chooser.
        new LockPreferences(app).completeOnboarding();
        HomeActivity home = start(HomeActivity.class, null);

        Host.click(home.getWindow().getDecorView(), R.id.chooseWallpaper);
        Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
        ChooseWallpaperActivity choose = start(ChooseWallpaperActivity.class, request);
        assertEquals(36, choose.wallpaperGrid.getAdapter().getCount());
        // Grid position 6 picks "wallpaper_7" and position 8 picks "wallpaper_9": the number is
        // the position plus one.
        choose.wallpaperGrid.performItemClick(null, 6, 6);
        Host.idle();

        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        assertTrue(choose.isFinishing());
        String address = app.getSharedPreferences("LOCK_INFO", Context.MODE_PRIVATE).getString("DOWNLOAD_URI", null);
        // The stored DOWNLOAD_URI is a URI whose path is the image file's path.
        assertEquals(image.toURI().getPath(), android.net.Uri.parse(address).getPath());

        shadowOf(home).receiveResult(request, Activity.RESULT_OK, null);
        // On the result home toasts completion and shows thumbnail 7 for the chosen wallpaper.
        assertEquals(app.getString(R.string.chooseWallpaperCompleted), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.thumbnail_7, shadowOf(home.chosenWallpaperShortcut.getDrawable()).getCreatedFromResId());

        // Wallpaper 9 has no file in the folder: its id is still saved, but DOWNLOAD_URI keeps the
        // earlier address.
        ChooseWallpaperActivity missing = start(ChooseWallpaperActivity.class, request);
        missing.wallpaperGrid.performItemClick(null, 8, 8);
        Host.idle();
        assertEquals("wallpaper_9", new LockPreferences(app).getWallpaperId());
        assertEquals(address, app.getSharedPreferences("LOCK_INFO", Context.MODE_PRIVATE).getString("DOWNLOAD_URI", null));
    }

    @Test
    public void changingThePincodeStoresTheFourDigits() {
        ChangePincodeActivity change = start(ChangePincodeActivity.class, null);
        // Four digits are enough to save the pincode and finish the screen.
        Host.enterPincode(change.getWindow().getDecorView(), "1397");
        assertTrue(change.isFinishing());
        assertTrue(new LockPreferences(app).checkPincode("1397"));
    }
}
