/*
 * A numeric keypad built in code as four rows of three Buttons, with this view as every key's
 * click listener. onClick edits the pin string and caps it at pinLength. It then redraws the dots
 * and sends the PinInputListener one event: a step for a partial PIN, a change for a complete one,
 * or a clear when the PIN empties.
 */
package com.calmevan.hidefile.libs_pin;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import unnamed.PinInputListener;

/**
 * PIN pad: keys 1-9, 0 and a delete key. Tells its listener as the PIN is typed and keeps the
 * indicator dots, when set, in step with the entered length.
 */
public class PinLockView extends LinearLayout implements View.OnClickListener {
    public IndicatorDots indicatorDots;
    public PinInputListener listener;
    public String pin = "";
    public int pinLength = 4;

    public PinLockView(Context context) {
        this(context, null);
    }

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "Delete"};
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            // Every third key (indexes 0, 3, 6 and 9) opens a new row, so row is never null when a
            // key is added and the twelve keys fill four rows.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            Button key = new Button(context);
            key.setText(keys[i]);
            key.setOnClickListener(this);
            // Plain keys, so the text colour the screen sets shows on its background.
            key.setBackgroundColor(Color.TRANSPARENT);
            // The slot left of 0 keeps the grid but has no key.
            key.setVisibility(keys[i].isEmpty() ? INVISIBLE : VISIBLE);
            // A width of 0 with weight 1 splits each row into three equal columns.
            row.addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    @Override
    public void onClick(View view) {
        // Keys are identified by their label, so the "Delete" text and the digit texts double as
        // the key values.
        String key = ((Button) view).getText().toString();
        // Delete on an empty PIN and a digit on a full one change nothing, and return before any
        // dot update or listener event.
        if (key.equals("Delete")) {
            if (pin.isEmpty()) {
                return;
            }
            pin = pin.substring(0, pin.length() - 1);
        } else if (pin.length() < pinLength) {
            pin = pin + key;
        } else {
            return;
        }
        updateDots();
        if (listener == null) {
            return;
        }
        // Example with pinLength 4: typing 1, 2 and 3 sends the steps (1,"1"), (2,"12") and
        // (3,"123"). Typing 4 sends onPinChanged("1234"), and deleting back to empty sends
        // onPinCleared.
        if (pin.isEmpty()) {
            listener.onPinCleared();
        } else if (pin.length() == pinLength) {
            listener.onPinChanged(pin);
        } else {
            listener.onPinStep(pin.length(), pin);
        }
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
        updateDots();
    }

    public void setTextColor(int color) {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout row = (LinearLayout) getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                ((Button) row.getChildAt(j)).setTextColor(color);
            }
        }
    }

    public String getPin() {
        return pin;
    }

    /**
     * Clears the PIN without telling the listener.
     */
    public void resetPin() {
        pin = "";
        updateDots();
    }

    public void setPinLockListener(PinInputListener listener) {
        this.listener = listener;
    }

    private void updateDots() {
        if (indicatorDots != null) {
            indicatorDots.updateDots(pinLength, pin.length());
        }
    }
}
