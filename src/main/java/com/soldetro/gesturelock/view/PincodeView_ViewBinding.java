/*
 * ButterKnife binding for the pincode view. The constructor finds the hidden text view, stores it
 * in the target's field and attaches a text watcher that forwards every change to onChangePincode.
 * It then gives each of the ten number-pad buttons a debounced click listener that calls
 * setPincode with the tapped view. Each found view is also kept in a private field so unbind can
 * detach exactly the listeners it added, clear the references and mark itself used.
 */
package com.soldetro.gesturelock.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldetro.gesturelock.R;

public class PincodeView_ViewBinding<T extends PincodeView> implements Unbinder {
  protected T target;

  /**
   * Kept together with the watcher so unbind can remove that exact watcher instance.
   */
  private View hiddenPincodeView;

  private TextWatcher hiddenPincodeTextWatcher;

  /**
   * One field per digit button, numberPad0View through numberPad9View, each set in the constructor
   * and released in unbind.
   */
  private View numberPad0View;

  private View numberPad1View;

  private View numberPad2View;

  private View numberPad3View;

  private View numberPad4View;

  private View numberPad5View;

  private View numberPad6View;

  private View numberPad7View;

  private View numberPad8View;

  private View numberPad9View;

  public PincodeView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method bound to this id; the lookup throws if the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.hiddenPincode, "field 'hiddenPincode' and method 'onChangePincode'");
    // castView throws if the view found is not a TextView.
    target.hiddenPincode = Utils.castView(view, R.id.hiddenPincode, "field 'hiddenPincode'", TextView.class);
    hiddenPincodeView = view;
    hiddenPincodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only onTextChanged forwards; the text passed is the whole new text, so onChangePincode
        // can use its length.
        target.onChangePincode(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(hiddenPincodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.numberPad0, "method 'setPincode'");
    numberPad0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view itself is passed, so setPincode can read the button's label as the
        // digit.
        target.setPincode(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.numberPad1, "method 'setPincode'");
    numberPad1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setPincode(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.numberPad2, "method 'setPincode'");
    numberPad2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setPincode(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.numberPad3, "method 'setPincode'");
    numberPad3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setPincode(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.numberPad4, "method 'setPincode'");
    numberPad4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setPincode(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.numberPad5, "method 'setPincode'");
    numberPad5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setPincode(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.numberPad6, "method 'setPincode'");
    numberPad6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setPincode(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.numberPad7, "method 'setPincode'");
    numberPad7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setPincode(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.numberPad8, "method 'setPincode'");
    numberPad8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setPincode(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.numberPad9, "method 'setPincode'");
    numberPad9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Same pattern as the other nine buttons; each button's label supplies its own digit.
        target.setPincode(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hiddenPincode = null;

    ((TextView) hiddenPincodeView).removeTextChangedListener(hiddenPincodeTextWatcher);
    // The watcher is removed from the view before the references are dropped, since afterwards
    // there would be no way to reach it.
    hiddenPincodeTextWatcher = null;
    hiddenPincodeView = null;
    // Clearing each listener stops taps from reaching a target whose bindings are gone.
    numberPad0View.setOnClickListener(null);
    numberPad0View = null;
    numberPad1View.setOnClickListener(null);
    numberPad1View = null;
    numberPad2View.setOnClickListener(null);
    numberPad2View = null;
    numberPad3View.setOnClickListener(null);
    numberPad3View = null;
    numberPad4View.setOnClickListener(null);
    numberPad4View = null;
    numberPad5View.setOnClickListener(null);
    numberPad5View = null;
    numberPad6View.setOnClickListener(null);
    numberPad6View = null;
    numberPad7View.setOnClickListener(null);
    numberPad7View = null;
    numberPad8View.setOnClickListener(null);
    numberPad8View = null;
    numberPad9View.setOnClickListener(null);
    numberPad9View = null;

    // Setting target to null is what the check at the top of unbind relies on.
    this.target = null;
  }
}
