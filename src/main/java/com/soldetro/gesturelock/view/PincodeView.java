/*
 * Collects a four-digit pincode from a number pad and shows progress as four circles. Each digit
 * button appends its label to a hidden text view. A text watcher then repaints the circles from
 * that text's length, and when the fourth digit lands the listener receives the full code.
 * clearPincode empties the text, which also repaints every circle as empty.
 */
package com.soldetro.gesturelock.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.soldetro.gesturelock.R;

import java.util.ArrayList;
import java.util.List;

public class PincodeView extends LinearLayout {

    public PincodeView(Context context) {
        super(context);
        initView();
    }

    public PincodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PincodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private OnPincodeEnterCompletedListener completionListener;

    // region View dependencies

    @BindView(R.id.hiddenPincode) TextView hiddenPincode;
    /**
     * Holds the four circle views in entry order; index i is filled when at least i+1 digits are
     * entered.
     */
    private List<ImageView> digitViews;

    private void initView() {
        LayoutInflater li = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View layout = li.inflate(R.layout.pincode_view, null);

        addView(layout);
        // Binding must follow addView, because the bound ids are inside the inflated layout.
        ButterKnife.bind(this);

        digitViews = new ArrayList<>();
        digitViews.add(findViewById(R.id.pincodeDigit1));
        digitViews.add(findViewById(R.id.pincodeDigit2));
        digitViews.add(findViewById(R.id.pincodeDigit3));
        digitViews.add(findViewById(R.id.pincodeDigit4));
    }

    public void clearPincode() {
        hiddenPincode.setText("");
    }

    @OnTextChanged(R.id.hiddenPincode)
    public void onChangePincode(CharSequence s) {
        int length = s.toString().length();

        // Example: with length 2, circles 0 and 1 get the filled drawable and 2 and 3 the empty
        // one; length 0 after clearPincode empties all four.
        for (int i = 0; i < 4; i++)
            if (i < length) {
                digitViews.get(i).setImageResource(R.drawable.password_filled_circle);
            } else {
                digitViews.get(i).setImageResource(R.drawable.password_circle);
            }
    }

    public void setOnPincodeEnterCompletedListener(OnPincodeEnterCompletedListener listener) {
        completionListener = listener;
    }

    @OnClick(value = {
            R.id.numberPad0,
            R.id.numberPad1,
            R.id.numberPad2,
            R.id.numberPad3,
            R.id.numberPad4,
            R.id.numberPad5,
            R.id.numberPad6,
            R.id.numberPad7,
            R.id.numberPad8,
            R.id.numberPad9
    })
    public void setPincode(View action) {
        String pincodeValue = hiddenPincode.getText().toString();

        // Digits past the fourth are ignored, so the text never exceeds four characters.
        if (pincodeValue.length() < 4) {
            hiddenPincode.setText(pincodeValue + ((TextView) action).getText());
        }

        pincodeValue = hiddenPincode.getText().toString();

        // The text is read again so the check sees the new length; a tap while the code is already
        // four long reports the same code again.
        if (pincodeValue.length() == 4 && completionListener != null) {
            completionListener.onPincodeEntered(hiddenPincode.getText().toString());
        }
    }

    public interface OnPincodeEnterCompletedListener {
        void onPincodeEntered(String pincode);
    }
}
