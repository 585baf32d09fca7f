package com.soldetro.gesturelock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, with Robolectric as the host: resolves the app's launcher activity through the package
 * manager, starts it with the Play store stand-in installed, lets the main looper run, and prints
 * the screen and the activity that the app opened next. The README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Host.installStore(app);

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo home = app.getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(app, home.activityInfo.name);
        Activity activity = Robolectric.buildActivity(Class.forName(home.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("== " + home.activityInfo.name + " shows:\n" + Host.screen(activity.getWindow().getDecorView()));
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("== opened next: " + (next == null ? "nothing" : next.getComponent().getClassName()));
    }
}
