/* Stand-in for the unserved pinlockview library: a small working PIN pad with only the members this app calls. */
package com.andrognito.pinlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A 3x4 key pad (1-9, 0 and delete) for a four-digit PIN. Each key press is reported to the
 * {@link PinLockListener}, and the attached {@link IndicatorDots} shows how many digits are in.
 */
public class PinLockView extends LinearLayout {

    /** Number of digits in a PIN. */
    static final int DEFAULT_PIN_LENGTH = 4;

    private static final String DELETE = "\u232B";

    /** The indicator dots this pad updates; null when none is attached. */
    private IndicatorDots indicatorDots;

    private PinLockListener listener;
    private final StringBuilder pin = new StringBuilder();

    /**
     * Creates the pad in code.
     *
     * @param context the context
     */
    public PinLockView(Context context) {
        this(context, null);
    }

    /**
     * Creates the pad from a layout.
     *
     * @param context the context
     * @param attrs the layout attributes
     */
    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String[][] rows = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"", "0", DELETE}};
        for (String[] keys : rows) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            row.setGravity(Gravity.CENTER);
            for (String key : keys) {
                Button button = new Button(context);
                button.setText(key);
                button.setEnabled(!key.isEmpty());
                button.setOnClickListener(v -> onKey(key));
                row.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Sets the listener told about PIN changes.
     *
     * @param pinLockListener the listener, or null
     */
    public void setPinLockListener(PinLockListener pinLockListener) {
        this.listener = pinLockListener;
    }

    /**
     * Attaches the indicator dots that show how many digits are in.
     *
     * @param mIndicatorDots the dots view
     */
    public void attachIndicatorDots(IndicatorDots mIndicatorDots) {
        this.indicatorDots = mIndicatorDots;
        updateDots();
    }

    /**
     * Clears the entered digits and empties the indicator dots, without telling the listener.
     */
    public void resetPinLockView() {
        pin.setLength(0);
        updateDots();
    }

    private void onKey(String key) {
        if (DELETE.equals(key)) {
            if (pin.length() == 0) {
                return;
            }
            pin.deleteCharAt(pin.length() - 1);
            updateDots();
            if (listener != null) {
                if (pin.length() == 0) {
                    listener.onEmpty();
                } else {
                    listener.onPinChange(pin.length(), pin.toString());
                }
            }
            return;
        }
        if (pin.length() >= DEFAULT_PIN_LENGTH) {
            return;
        }
        pin.append(key);
        updateDots();
        if (listener != null) {
            if (pin.length() == DEFAULT_PIN_LENGTH) {
                listener.onComplete(pin.toString());
            } else {
                listener.onPinChange(pin.length(), pin.toString());
            }
        }
    }

    private void updateDots() {
        if (indicatorDots != null) {
            indicatorDots.update(DEFAULT_PIN_LENGTH, pin.length());
        }
    }
}
