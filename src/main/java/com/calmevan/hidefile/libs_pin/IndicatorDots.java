/*
 * A horizontal row of ImageViews, one per PIN position, that starts as four empty dots. Callers
 * resize and refill it through updateDots.
 */
package com.calmevan.hidefile.libs_pin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calmevan.hidefile.R;

/**
 * A row of one dot per PIN digit, filled up to the entered length.
 */
public class IndicatorDots extends LinearLayout {
    public int indicatorType;

    public IndicatorDots(Context context) {
        this(context, null);
    }

    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        updateDots(4, 0);
    }

    public void setIndicatorType(int indicatorType) {
        this.indicatorType = indicatorType;
    }

    /**
     * Shows pinLength dots, the first entered of them filled.
     */
    public void updateDots(int pinLength, int entered) {
        // Growing appends and shrinking trims from the end, so the dots before the new length keep
        // their views. Each new dot is 32 by 32 pixels with 12-pixel margins.
        while (getChildCount() < pinLength) {
            ImageView dot = new ImageView(getContext());
            LayoutParams params = new LayoutParams(32, 32);
            params.setMargins(12, 12, 12, 12);
            addView(dot, params);
        }
        while (getChildCount() > pinLength) {
            removeViewAt(getChildCount() - 1);
        }
        // Example: pinLength 4 and entered 2 give dots 0 and 1 blue and dots 2 and 3 white. An
        // entered value of pinLength or more fills every dot.
        for (int i = 0; i < pinLength; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < entered ? R.drawable.idicator_blue : R.drawable.idicator_white);
        }
    }
}
