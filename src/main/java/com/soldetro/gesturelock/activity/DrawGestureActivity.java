/*
 * Records a gesture in two passes and then saves it under the id passed in the intent. The first
 * stroke is kept in the gesture field and as the temporary gesture in GestureStore, and the title
 * asks for a redraw. Each later stroke is compared with that temporary gesture; only a match saves
 * the first stroke, updates the lock record in LockPreferences and finishes with RESULT_OK.
 */
package com.soldetro.gesturelock.activity;

import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldetro.gesturelock.GestureLockApplication;
import com.soldetro.gesturelock.R;
import com.soldetro.gesturelock.manager.GestureStore;
import com.soldetro.gesturelock.manager.LockPreferences;
import com.soldetro.gesturelock.model.PatternRecord;

import javax.inject.Inject;

public class DrawGestureActivity extends AppCompatActivity implements GestureOverlayView.OnGesturePerformedListener {

    @Inject LockPreferences lockRepository;
    @Inject GestureStore gestureStore;

    @BindView(R.id.drawGestureTitle) TextView drawGestureTitle;

    private Gesture gesture;
    private int gestureId;

    @OnClick
    public void closeActivity() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_gesture);

        ((GestureLockApplication) this.getApplication()).getApplicationComponent().inject(this);
        ButterKnife.bind(this);

        gestureId = getIntent().getIntExtra("GESTURE_ID", 0);

        ((GestureOverlayView) findViewById(R.id.gestureView)).addOnGesturePerformedListener(this);
    }

    @Override
    public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
        // A null field means this is the first stroke. The field stays set after a mismatch, so
        // every retry is checked against the same first stroke.
        if (this.gesture == null) {
            this.gesture = gesture;
            gestureStore.saveTempGesture(gesture);

            drawGestureTitle.setText(getString(R.string.redrawNewGesture));
        } else {
            if (gestureStore.matchesTemp(gesture)) {
                PatternRecord lock = lockRepository.findLock(gestureId);
                // The stored gesture is the first drawing, not the redraw that matched it.
                gestureStore.saveGesture(gestureId, this.gesture);

                // Without an existing record a new lock is added; otherwise addLockEntry is called
                // again with the text the record already holds.
                if (lock == null) {
                    lockRepository.addLock(gestureId);
                } else {
                    lockRepository.addLockEntry(gestureId, lock.getText());
                }

                setResult(RESULT_OK);
                finish();
            } else {
                Toast.makeText(this, R.string.wrongGestureMessage, Toast.LENGTH_SHORT).show();
            }
        }

    }
}
