/*
 * Tests PatternRecord, LockPreferences and GestureStore directly, with no activity or service.
 * Where a check runs on a new LockPreferences over the same application, that value must have been
 * persisted rather than held in memory.
 */
package com.soldetro.gesturelock.manager;

import static com.soldetro.gesturelock.Host.HOOK;
import static com.soldetro.gesturelock.Host.LINE;
import static com.soldetro.gesturelock.Host.VEE;
import static com.soldetro.gesturelock.Host.gesture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.soldetro.gesturelock.model.PatternRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules that the jobs rest on: lock records, lock preferences and the gesture store.
 */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void patternRecordsRoundTripThroughTheirLineForm() {
        // A record writes its code, the "|^|" separator and its text, and parsing that line gives
        // both back; a null text writes as nothing and reads back as an empty string.
        PatternRecord read = new PatternRecord(new PatternRecord(3, "com.example.alpha").toString());
        assertEquals(3, read.getCode());
        assertEquals("com.example.alpha", read.getText());
        assertEquals("7|^|", new PatternRecord(7, null).toString());
        assertEquals("", new PatternRecord("7|^|").getText());
    }

    @Test
    public void eachLockTypeKeepsOneEntry() {
        LockPreferences prefs = new LockPreferences(app);
        prefs.addLockEntry(1, "com.example.alpha");
        // Adding again under the same code replaces the text, and addLock with no text gives an
        // empty name.
        prefs.addLockEntry(1, "com.example.zeta");
        prefs.addLock(2);
        assertEquals("com.example.zeta", prefs.lockNameOf(1));
        assertEquals("", prefs.lockNameOf(2));

        prefs.removeLockEntry(1);
        assertFalse(prefs.hasLock(1));
        assertTrue(prefs.hasLock(2));
        // A new instance also misses code 1, so the removal was persisted.
        assertNull(new LockPreferences(app).findLock(1));
    }

    @Test
    public void purchaseLevelsPincodeAndWallpaperNumbers() {
        LockPreferences prefs = new LockPreferences(app);
        // "lock_004" gives level 4, while level 1 maps neither way: "lock_001" gives -1 and
        // lockIdOf(1) gives null.
        assertEquals(4, prefs.levelOf("lock_004"));
        assertEquals(-1, prefs.levelOf("lock_001"));
        assertEquals("lock_005", prefs.lockIdOf(5));
        assertNull(prefs.lockIdOf(1));
        prefs.addPurchase("lock_002");
        // Adding the same purchase twice is allowed.
        prefs.addPurchase("lock_002");
        assertTrue(prefs.hasPurchased("lock_002"));
        assertFalse(prefs.hasPurchased("lock_003"));

        prefs.savePincode("0042");
        assertTrue(prefs.checkPincode("0042"));
        // The pincode is compared as a whole string, so "42" does not match "0042".
        assertFalse(prefs.checkPincode("42"));

        // -1 before any wallpaper is saved; after "wallpaper_12" the number after the underscore,
        // 12, is returned.
        assertEquals(-1, prefs.getWallpaperResId());
        prefs.saveWallpaper("wallpaper_12", 1f);
        assertEquals(12, prefs.getWallpaperResId());
    }

    @Test
    public void screenDensityPicksTheWallpaperFolder() {
        LockPreferences prefs = new LockPreferences(app);
        // Densities 1 and 2 give xhdpi, 2.625 and 3 give xxhdpi, and 3.5 gives xxxhdpi.
        assertEquals("xhdpi/", prefs.densityFolder(1f));
        assertEquals("xhdpi/", prefs.densityFolder(2f));
        assertEquals("xxhdpi/", prefs.densityFolder(2.625f));
        assertEquals("xxhdpi/", prefs.densityFolder(3f));
        assertEquals("xxxhdpi/", prefs.densityFolder(3.5f));
    }

    @Test
    public void gestureStoreMatchesTheTempEntryAndRecognisesOnlyStoredCodesAboveTheThreshold() {
        GestureStore store = new GestureStore(app);
        // The temp entry is used only by matchesTemp; recognizeId ignores it and returns -999 for
        // no match.
        store.saveTempGesture(gesture(LINE));
        assertTrue(store.matchesTemp(gesture(LINE)));
        assertFalse(store.matchesTemp(gesture(VEE)));
        assertEquals(-999, store.recognizeId(gesture(LINE)));

        store.saveGesture(4, gesture(LINE));
        store.saveGesture(5, gesture(VEE));
        assertEquals(4, store.recognizeId(gesture(LINE)));
        assertEquals(5, store.recognizeId(gesture(VEE)));
        // HOOK is stored under no code, so it is not recognised even with other gestures stored.
        assertEquals(-999, store.recognizeId(gesture(HOOK)));

        // A new temp gesture replaces the old one.
        store.saveTempGesture(gesture(HOOK));
        assertFalse(store.matchesTemp(gesture(LINE)));
        // clearEntry drops only code 4; clearAll removes what is left.
        store.clearEntry(4);
        assertEquals(-999, store.recognizeId(gesture(LINE)));
        store.clearAll();
        assertEquals(-999, store.recognizeId(gesture(VEE)));
    }
}
