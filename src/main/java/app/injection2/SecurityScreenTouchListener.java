package app.injection2;

import android.view.MotionEvent;
import android.view.View;

public final class SecurityScreenTouchListener implements View.OnTouchListener {
    /**
     * Holds no state, so the one shared INSTANCE can be reused.
     */
    public static final SecurityScreenTouchListener INSTANCE = new SecurityScreenTouchListener();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Moves are consumed, every other action is left to the view.
        return motionEvent.getActionMasked() == MotionEvent.ACTION_MOVE;
    }
}
