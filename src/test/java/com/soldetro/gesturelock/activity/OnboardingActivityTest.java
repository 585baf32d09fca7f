/*
 * Drives onboarding under Robolectric through the Host helpers: the welcome button, a gesture
 * drawn twice to confirm it, then a four-digit pincode, and optionally an app linked to a second
 * gesture. Each test builds the activity and idles the main looper in start before searching its
 * view tree. Results are checked in fresh LockPreferences and GestureStore objects, so they must
 * have been persisted. Two tests begin at HomeActivity, take the intent it launched for a result,
 * and feed a result back to see whether home finishes.
 */
package com.soldetro.gesturelock.activity;

import static com.soldetro.gesturelock.Host.VEE;
import static com.soldetro.gesturelock.Host.LINE;
import static com.soldetro.gesturelock.Host.click;
import static com.soldetro.gesturelock.Host.draw;
import static com.soldetro.gesturelock.Host.enterPincode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.soldetro.gesturelock.Host;
import com.soldetro.gesturelock.R;
import com.soldetro.gesturelock.manager.GestureStore;
import com.soldetro.gesturelock.manager.LockPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {
    /**
     * One Application serves string lookups and the new preference and store objects, which read
     * what the activity saved.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static View start(OnboardingActivity onboarding) {
        // Queued main-looper work must run first, or the first onboarding screen may not be in the
        // view tree yet.
        Host.idle();
        return onboarding.getWindow().getDecorView();
    }

    /** Welcome, the default gesture drawn twice, then the pincode. */
    private static void setDefaultGestureAndPincode(View root) {
        click(root, R.id.startNow);
        draw(root, LINE);
        draw(root, LINE);
        enterPincode(root, "2580");
    }

    @Test
    public void firstRunOnboardsDefaultGestureAndPincodeAndHomeStays() {
        // On a first run home launches onboarding for a result, so that started intent is the one
        // taken next.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent onboardingIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(OnboardingActivity.class.getName(), onboardingIntent.getComponent().getClassName());
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, onboardingIntent).setup().get();
        View root = start(onboarding);

        click(root, R.id.startNow);
        draw(root, LINE);
        // A second drawing that differs from the first is refused with a toast and the drawing
        // screen stays, so drawing LINE once more still confirms the first drawing.
        draw(root, VEE);
        assertEquals(app.getString(R.string.wrongGestureMessage), ShadowToast.getTextOfLatestToast());
        assertNotNull(root.findViewById(R.id.drawGestureMessage));
        draw(root, LINE);
        enterPincode(root, "2580");

        LockPreferences prefs = new LockPreferences(app);
        // The default gesture is stored under code 0, and recognizeId returns that code for a
        // matching stroke.
        assertTrue(prefs.hasLock(0));
        assertTrue(prefs.checkPincode("2580"));
        assertTrue(prefs.isOnboardingCompleted());
        assertEquals(0, new GestureStore(app).recognizeId(Host.gesture(LINE)));
        assertEquals(Activity.RESULT_OK, shadowOf(onboarding).getResultCode());
        // After the pincode the result is already RESULT_OK, but the activity moves on to the
        // connect-now step instead of finishing.
        assertNotNull(root.findViewById(R.id.connectNow));

        // Handing RESULT_OK back to home must leave it running.
        shadowOf(home).receiveResult(onboardingIntent, Activity.RESULT_OK, null);
        assertFalse(home.isFinishing());
    }

    @Test
    public void backStepsGoBackAndLeavingBeforeThePincodeClosesHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent onboardingIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        View root = start(Robolectric.buildActivity(OnboardingActivity.class, onboardingIntent).setup().get());

        click(root, R.id.startNow);
        // Back from the drawing step returns to the welcome screen.
        click(root, R.id.back);
        assertNotNull(root.findViewById(R.id.startNow));
        click(root, R.id.startNow);
        draw(root, LINE);
        draw(root, LINE);
        assertNotNull(root.findViewById(R.id.pincodeView));
        // Back from the pincode step returns to drawing and removes the pad, and onboarding is not
        // marked complete.
        click(root, R.id.back);
        assertNotNull(root.findViewById(R.id.drawGestureMessage));
        assertNull(root.findViewById(R.id.pincodeView));
        assertFalse(new LockPreferences(app).isOnboardingCompleted());

        // A cancelled result makes home finish, so leaving before the pincode closes home too.
        shadowOf(home).receiveResult(onboardingIntent, Activity.RESULT_CANCELED, null);
        assertTrue(home.isFinishing());
    }

    @Test
    public void connectNowLinksTheChosenAppToGestureOneAndDoneEnds() {
        // Installed out of alphabetical order, so finding Alpha in the first row shows the list is
        // sorted by label.
        Host.installApp(app, "com.example.zeta", "Zeta");
        Host.installApp(app, "com.example.alpha", "Alpha");
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        View root = start(onboarding);
        setDefaultGestureAndPincode(root);

        click(root, R.id.connectNow);
        RecyclerView apps = root.findViewById(R.id.appRecyclerViewForOnboarding);
        assertEquals("Alpha", ((TextView) apps.getChildAt(0).findViewById(R.id.appTitle)).getText().toString());
        // Tapping the row opens the drawing step for gesture 1; idling lets that screen appear
        // before VEE is drawn twice.
        apps.getChildAt(0).performClick();
        Host.idle();
        draw(root, VEE);
        draw(root, VEE);
        click(root, R.id.done);

        assertTrue(onboarding.isFinishing());
        // The tapped app's package is linked to code 1, and VEE is stored as that code.
        assertEquals("com.example.alpha", new LockPreferences(app).findLock(1).getText());
        assertEquals(1, new GestureStore(app).recognizeId(Host.gesture(VEE)));
    }

    @Test
    public void skipEndsOnboardingAtOnce() {
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        View root = start(onboarding);
        setDefaultGestureAndPincode(root);
        click(root, R.id.skip);
        assertTrue(onboarding.isFinishing());
        // Skip finishes right after the pincode and leaves no entry for code 1.
        assertNull(new LockPreferences(app).findLock(1));
    }
}
