/*
 * Keeps drawn gestures in an injected GestureLibrary under string keys. Each lock gesture is filed
 * under its integer code as text, and one scratch gesture is filed under "temp". saveGesture and
 * clearEntry replace or delete one code and call save; saveTempGesture and clearAll do not call
 * save. recognizeId and matchesTemp both run the library's recognizer and accept only scores of at
 * least 2.75.
 */
package com.soldetro.gesturelock.manager;

import android.content.Context;
import android.gesture.Gesture;
import android.gesture.GestureLibrary;
import android.gesture.Prediction;

import com.soldetro.gesturelock.GestureLockApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class GestureStore {

    /**
     * Assigned by the inject call in the constructor; every method uses it without a null check.
     */
    GestureLibrary library;

    public GestureStore(Context context) {
        ((GestureLockApplication) context.getApplicationContext()).getApplicationComponent().inject(this);
    }

    public void clearAll() {
        Set<String> entries = library.getGestureEntries();
        if (entries != null) {
            // Names are copied into a list first, so removing entries does not happen while
            // iterating the library's own set.
            List<String> keyset = new ArrayList<String>(entries.size());
            for (String entryName : entries) {
                keyset.add(entryName);
            }
            for (String entryName : keyset) {
                List<Gesture> gestures = library.getGestures(entryName);
                if (gestures != null) {
                    for (Gesture g : gestures) {
                        library.removeGesture(entryName, g);
                    }
                }
                library.removeEntry(entryName);
            }
        }
    }

    public void clearEntry(int pattern) {
        String code = String.valueOf(pattern);
        List<Gesture> gestures = library.getGestures(code);
        if (gestures != null) {
            for (Gesture g : gestures) {
                library.removeGesture(code, g);
            }
            library.removeEntry(code);
            library.save();
        }
    }

    public void saveGesture(int pattern, Gesture g) {
        String code = String.valueOf(pattern);
        List<Gesture> gestures = library.getGestures(code);
        if (gestures != null) {
            for (Gesture old : gestures) {
                library.removeGesture(code, old);
            }
        }
        library.addGesture(code, g);
        library.save();
    }

    public void saveTempGesture(Gesture g) {
        List<Gesture> gestures = library.getGestures("temp");
        if (gestures != null) {
            for (Gesture old : gestures) {
                library.removeGesture("temp", old);
            }
        }
        library.addGesture("temp", g);
    }

    public boolean matchesTemp(Gesture gesture) {
        List<Prediction> predictedGestures = library.recognize(gesture);
        for (Prediction prediction : predictedGestures) {
            // Prediction.toString returns the entry name, so this asks whether the drawn gesture
            // is close enough to the stored "temp" gesture.
            if ("temp".equals(prediction.toString()) && prediction.score >= 2.75) {
                return true;
            }
        }
        return false;
    }

    public int recognizeId(Gesture gesture) {
        List<Prediction> predictedGestures = library.recognize(gesture);
        // Keeps the highest score at or above the threshold among the numeric entries, skipping
        // "temp". For example, scores of 3.1 for "2" and 4.0 for "5" return 5, while a best score
        // of 2.5 returns -999.
        double rate = Double.MIN_VALUE;
        int gestureId = -999;
        for (Prediction prediction : predictedGestures) {
            if (prediction.score >= 2.75 && prediction.score > rate && !"temp".equals(prediction.toString())) {
                rate = prediction.score;
                gestureId = Integer.valueOf(prediction.toString());
            }
        }
        return gestureId;
    }

}
