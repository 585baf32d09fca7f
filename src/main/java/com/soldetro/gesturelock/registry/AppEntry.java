package com.soldetro.gesturelock.registry;

/**
 * An app that GestureRegistry files by its package name.
 */
public class AppEntry {
    private final String packageName;

    AppEntry(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
