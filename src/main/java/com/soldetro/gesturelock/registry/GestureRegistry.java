/*
 * Indexes app entries by package name and gesture entries by id, and answers lookups over them.
 */
package com.soldetro.gesturelock.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GestureRegistry {
    Map<String, AppEntry> apps;
    Map<String, GestureEntry> gestures;
    /**
     * Package-private, so only code in this package can create registries.
     */
    GestureRegistry() {
        apps = new HashMap<>();
        gestures = new HashMap<>();
    }

    void addGesture(GestureEntry gestureEntry) {
        // An entry whose id is already present replaces the earlier one.
        gestures.put(gestureEntry.getId(), gestureEntry);
    }

    void addApp(AppEntry appEntry) {
        apps.put(appEntry.getPackageName(), appEntry);
    }

    public boolean hasGesture(String gestureId) {
        return gestures.containsKey(gestureId);
    }

    /**
     * Scans every gesture entry. Ids come back in HashMap order, which is unspecified, and an
     * unknown package gives an empty list.
     */
    List<String> getGesturesForApp(String appPackage) {
        List<String> ret = new ArrayList<>();
        for(GestureEntry entry : gestures.values()) {
            if(entry.getAppPackage().equals(appPackage)) {
                ret.add(entry.getId());
            }
        }

        return ret;
    }
}
