/*
 * Stores the lock settings in one private SharedPreferences file: the switches, the PIN, purchase
 * records, the onboarding flag, the wallpaper and the lock entries. Lock entries are strings in a
 * set under "DATA", converted to and from PatternRecord, with at most one entry per code. Choosing
 * a wallpaper starts a lookup in the injected storage reference; the URL arrives later through
 * onSuccess, and applyWallpaper loads it with Glide into a view's background.
 */
package com.soldetro.gesturelock.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.StorageReference;
import com.soldetro.gesturelock.GestureLockApplication;
import com.soldetro.gesturelock.model.PatternRecord;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Set;

public class LockPreferences implements OnSuccessListener<Uri> {

    private SharedPreferences prefs;
    private Context context;

    StorageReference storage;

    /**
     * The context is cast directly to GestureLockApplication, so it must be the application object
     * itself. Storage is injected before the preferences file is opened.
     */
    public LockPreferences(Context ctx) {
        ((GestureLockApplication) ctx).getApplicationComponent().inject(this);
        context = ctx;
        prefs = context.getSharedPreferences("LOCK_INFO", Context.MODE_PRIVATE);
    }

    public void setLockServiceEnabled(boolean b) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("LOCK_MANAGE_SERVICE", b);
        editor.apply();
    }

    public boolean isLockServiceEnabled() {
        return prefs.getBoolean("LOCK_MANAGE_SERVICE", false);
    }

    public void setGestureDisplayed(boolean displayGesturePattern) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("DISPLAY_GESTURE", displayGesturePattern);
        editor.apply();
    }

    public boolean isGestureDisplayed() {
        return prefs.getBoolean("DISPLAY_GESTURE", false);
    }

    /**
     * The id is committed before any lookup. A null or empty id triggers no lookup, so
     * DOWNLOAD_URI keeps its previous value.
     */
    public void saveWallpaper(String selectedImg, float density) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("WALLPAPER_ID", selectedImg);
        editor.commit();
        if (selectedImg != null && !selectedImg.isEmpty()) {
            String densityFolder = densityFolder(density);
            // Resolves the wallpaper in remote storage; the result arrives in onSuccess.
            storage.child(densityFolder + selectedImg + ".jpg").getDownloadUrl().addOnSuccessListener(this);
        }
    }

    /**
     * A density up to 2 gives "xhdpi/", above 2 up to 3 gives "xxhdpi/", and anything larger gives
     * "xxxhdpi/". For example, 2.625 gives "xxhdpi/", so id "wp_3" is looked up as
     * "xxhdpi/wp_3.jpg".
     */
    String densityFolder(float density) {
        String densityFolder = "xhdpi/";
        if (density <= 2) {
            densityFolder = "xhdpi/";
        } else if (density <= 3) {
            densityFolder = "xxhdpi/";
        } else {
            densityFolder = "xxxhdpi/";
        }
        return densityFolder;
    }

    @Override
    public void onSuccess(Uri result) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("DOWNLOAD_URI", result.toString());
        editor.apply();
    }

    public String getWallpaperId() {
        return prefs.getString("WALLPAPER_ID", "");
    }

    /**
     * Parses the text after the last underscore, so "wallpaper_7" gives 7. An id without an
     * underscore is parsed whole, and an empty id gives -1.
     */
    public int getWallpaperResId() {
        String wallpaperId = getWallpaperId();
        if (wallpaperId != null && !wallpaperId.isEmpty()) {
            String wallpaperIndex = wallpaperId.substring(wallpaperId.lastIndexOf('_') + 1);
            return Integer.valueOf(wallpaperIndex);
        } else return -1;
    }

    private void saveLockEntries(Set<String> entries) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("DATA");
        editor.putStringSet("DATA", entries);
        editor.apply();
    }

    private Set<String> loadLockEntries() {
        // The returned set belongs to SharedPreferences, which is why addLockEntry and
        // removeLockEntry copy it before changing it.
        return prefs.getStringSet("DATA", new HashSet<String>());
    }

    public void addLock(int type) {
        addLockEntry(type, null);
    }

    public void addLockEntry(int type, String target) {
        // Because apply updates the in-memory values at once, the set reloaded below already lacks
        // the old entry. For example, adding type 1 for "a" and then for "b" leaves only "b".
        removeLockEntry(type); // (ONLY ONE SAVED LOCK ACCEPTED FOR EACH SPECIFIC TYPE.)

        Set<String> lockEntries = new HashSet<>(loadLockEntries());
        PatternRecord entry = new PatternRecord(type, target);
        // The string form is parsed back by the PatternRecord string constructor in
        // removeLockEntry, hasLock and findLock.
        lockEntries.add(entry.toString());

        saveLockEntries(lockEntries);
    }

    public void removeLockEntry(int pattern) {
        Set<String> lockEntries = new HashSet<>(loadLockEntries());
        // Removing inside the loop works only because break ends the iteration immediately, so at
        // most one entry is removed per call.
        for (String entry : lockEntries) {
            PatternRecord record = new PatternRecord(entry);
            if (record.getCode() == pattern) {
                lockEntries.remove(entry); // (REMOVE ENTRY-SET OF THIS PATTERN.)
                break;
            }
        }
        saveLockEntries(lockEntries);
    }

    public boolean hasLock(int lockType) {
        Set<String> lockEntries = loadLockEntries();
        for (String entry : lockEntries) {
            PatternRecord record = new PatternRecord(entry);
            if (record.getCode() == lockType) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first entry with that code in the set's unspecified order, or null if there is
     * none.
     */
    public PatternRecord findLock(int lockType) {
        Set<String> lockEntries = loadLockEntries();
        for (String entry : lockEntries) {
            PatternRecord record = new PatternRecord(entry);
            if (record.getCode() == lockType) {
                return record;
            }
        }
        return null;
    }

    public void applyWallpaper(final View v) {
        String selectedWallpaper = getWallpaperId();
        // Nothing happens until both an id and a resolved URL are stored, so a call made before
        // onSuccess leaves the background unchanged.
        if (!selectedWallpaper.isEmpty()) {
            String downloadUrl = prefs.getString("DOWNLOAD_URI", null);
            if (downloadUrl != null) {
                DisplayMetrics display = context.getResources().getDisplayMetrics();
                Glide.with(context)
                        .load(Uri.parse(downloadUrl))
                        .override(display.widthPixels, display.heightPixels)
                        .into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                v.setBackground(resource);
                            }
                        });
            }
        }
    }

    public void savePincode(String val) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("PINCODE", val);
        editor.commit();
    }

    public boolean checkPincode(String val) {
        // This is an exact, case-sensitive comparison, and a null argument returns false.
        return prefs.getString("PINCODE", "").equals(val);
    }

    /**
     * levelOf and lockIdOf are inverses for levels 2 to 5. Any other id gives -1 and any other
     * level gives null; a null productId makes the switch throw NullPointerException.
     */
    public int levelOf(String productId) {
        switch (productId) {
            case "lock_002":
                return 2;
            case "lock_003":
                return 3;
            case "lock_004":
                return 4;
            case "lock_005":
                return 5;
            default:
                return -1;
        }
    }

    public String lockIdOf(int level) {
        switch (level) {
            case 2:
                return "lock_002";
            case 3:
                return "lock_003";
            case 4:
                return "lock_004";
            case 5:
                return "lock_005";
            default:
                return null;
        }
    }

    /**
     * The level is used as a lock-entry code, and the text of the matching PatternRecord is
     * returned.
     */
    public String lockNameOf(int level) {
        PatternRecord lock = findLock(level);
        if (lock != null) {
            return lock.getText();
        }
        return null;
    }

    public boolean hasPurchased(String productId) {
        Set<String> purchaseHistory = prefs.getStringSet("PURCHASE_HISTORY", new HashSet<String>());
        return purchaseHistory.contains(productId);
    }

    public String getPurchasePayload() {
        return prefs.getString("PURCHASE_PAYLOAD", "");
    }

    /**
     * Stores a random integer from 0 to 99999 as text, committed synchronously.
     */
    public void resetPurchasePayload() {
        SharedPreferences.Editor editor = prefs.edit();
        SecureRandom r = new SecureRandom();
        int value = r.nextInt(100000);
        editor.putString("PURCHASE_PAYLOAD", String.valueOf(value));
        editor.commit();
    }

    public void addPurchase(String productId) {
        // Copy, since the set returned by getStringSet must not be modified.
        Set<String> purchaseHistory = new HashSet<>(prefs.getStringSet("PURCHASE_HISTORY", new HashSet<String>()));
        if (!purchaseHistory.contains(productId)) {
            purchaseHistory.add(productId);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putStringSet("PURCHASE_HISTORY", purchaseHistory);
            editor.commit();
        }
    }

    public boolean isOnboardingCompleted() {
        return prefs.getBoolean("ONBOARDING_COMPLETED", false);
    }

    /**
     * Committed synchronously, so isOnboardingCompleted returns true as soon as this returns.
     */
    public void completeOnboarding() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("ONBOARDING_COMPLETED", true);
        editor.commit();
    }
}
