package com.soldetro.gesturelock.view;

import android.content.Context;
import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldetro.gesturelock.GestureLockApplication;
import com.soldetro.gesturelock.R;
import com.soldetro.gesturelock.manager.GestureStore;
import com.soldetro.gesturelock.manager.LockPreferences;
import com.soldetro.gesturelock.model.PatternRecord;

import java.util.Locale;

import net.danlew.android.joda.JodaTimeAndroid;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * Lock content with two modes, a gesture overlay and a four-digit pincode pad; either one reports
 * success through LockScreenListener.
 */
public class GestureLockScreenView
        extends RelativeLayout
        implements GestureOverlayView.OnGesturePerformedListener, PincodeView.OnPincodeEnterCompletedListener {

    public GestureLockScreenView(Context context) {
        super(context);
        initView(context);
    }

    GestureStore gestureMatcher;
    LockPreferences lockSettings;

    private LockScreenListener lockScreenListener;

    // region View dependencies

    @BindView(R.id.lock_time) TextView lockTime;
    @BindView(R.id.lock_date) TextView lockDate;
    @BindView(R.id.gestureView) GestureOverlayView gestureOverlayView;
    @BindView(R.id.pincodeView) PincodeView pincodeView;

    /**
     * Bind dependencies and apply user preferences to the view.
     * @param context View context.
     */

    private void initView(Context context) {

        // Joda needs its time zone data loaded before the DateTime built in onDraw.
        JodaTimeAndroid.init(context);

        GestureLockApplication app = (GestureLockApplication) getContext()
                .getApplicationContext();

        // Fills lockSettings and gestureMatcher; every later use in this class depends on this
        // running first.
        app.getApplicationComponent().inject(this);

        setBackgroundResource(R.drawable.lock_gradient_backbround);
        LayoutInflater li = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View layout = li.inflate(R.layout.gesture_lock_screen_view, null);
        addView(layout);

        // Binding must follow addView, because the bound ids exist only in the inflated layout.
        ButterKnife.bind(this);

        gestureOverlayView.addOnGesturePerformedListener(this);
        pincodeView.setOnPincodeEnterCompletedListener(this);
    }

    /**
     * Each time the user tries to enter incorrect password this method does a nice
     * wrong password animation.
     * @param view View to animate.
     */

    private void shakeView(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.shake_error));
    }

    @Override
    public void onPincodeEntered(String pincode) {
        if (lockSettings.checkPincode(pincode)) {
            // Null tells the listener to unlock without launching any app.
            getLockScreenListener().onUnlocked(null);
        } else {
            shakeView(pincodeView);
            pincodeView.clearPincode();
        }
    }

    LockScreenListener getLockScreenListener() {
        return lockScreenListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Each attach starts in gesture mode with an empty pincode, whatever mode the view was
        // left in.
        showGestureLock();

        // Wallpaper and gesture trail visibility are reread on each attach, so preference changes
        // apply at the next lock.
        lockSettings.applyWallpaper(this);
        gestureOverlayView.setGestureVisible(lockSettings.isGestureDisplayed());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Update current time and date in the view.
     * @param canvas Canvas to draw the content
     */

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Time and date refresh only when the view redraws. The time reads like "09:05"; the date
        // uses full English weekday and month names, upper-cased, with the day number.
        DateTime currentDate = new DateTime();

        lockTime.setText(currentDate.toString(DateTimeFormat.forPattern("HH:mm")));
        lockDate.setText(
                currentDate.toString(
                        DateTimeFormat.forPattern("EEEE, MMMMM d").withLocale(Locale.ENGLISH))
                        .toUpperCase()
        );
    }

    /**
     * Method handle user gesture to identify if it is a user pattern or skip.
     * If the gesture is not recognized the time and date views are shaken.
     * @param overlay Overlay to receive the gesture
     * @param gesture User gesture
     */

    @Override
    public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
        int gestureId = gestureMatcher.recognizeId(gesture);

        // -999 means the gesture was not recognized
        if (gestureId == -999) {
            shakeView(lockTime);
            shakeView(lockDate);
            return;
        }

        // A recognized gesture still needs a stored lock for its id; that lock's text is passed on
        // as the package to launch.
        PatternRecord lock = lockSettings.findLock(gestureId);

        if (lock == null) {
            // incorrect password.
            shakeView(lockTime);
            shakeView(lockDate);
            return;
        }

        getLockScreenListener().onUnlocked(lock.getText());
    }

    /**
     * Set the listener notified when the screen gets unlocked.
     * @param listener Unlock listener.
     */

    public void setLockScreenListener(LockScreenListener listener) {
        lockScreenListener = listener;
    }

    /**
     * Show patter lock and hide pincode lock on UI layer.
     */

    @OnClick(R.id.cancelPincodeLock)
    public void showGestureLock() {
        // Drops any half-entered digits when switching back from the pincode pad.
        pincodeView.clearPincode();
        findViewById(R.id.gestureLockLayout).setVisibility(VISIBLE);
        findViewById(R.id.pincodeLockLayout).setVisibility(GONE);
    }

    /**
     * Show pincode lock and hide patter lock on UI layer.
     */

    @OnClick(R.id.showPincodeLock)
    public void showPincodeLock() {
        findViewById(R.id.gestureLockLayout).setVisibility(GONE);
        findViewById(R.id.pincodeLockLayout).setVisibility(VISIBLE);
    }

    /**
     * onUnlocked receives the package to launch, or null for a plain unlock.
     */
    public interface LockScreenListener {
        void onUnlocked(String packageName);
    }
}
