/*
 * Keeps a content view above whatever hides the bottom of the window, such as the soft keyboard.
 * After both views are stored, a global-layout listener on the decor view sets the hidden height
 * as bottom padding, or zero when nothing is hidden.
 */
package app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardPaddingHelper {

    public View decorView;
    public View contentView;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int screenHeight = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
                // Height hidden below the visible frame, e.g. by the soft keyboard
                int keypadHeight = screenHeight - r.bottom;


                if (keypadHeight == 0) {
                    if (contentView.getPaddingBottom() != 0)
                        contentView.setPadding(0, 0, 0, 0);
                } else {
                    // Padding changes only when the value differs, since setPadding requests
                    // another layout. It also zeroes left, top and right; a 2000 px screen with a
                    // frame ending at 1200 gets 800.
                    if (contentView.getPaddingBottom() != keypadHeight)
                                contentView.setPadding(0, 0, 0, keypadHeight);
                }
            }
        };

    public KeyboardPaddingHelper(Activity activity, View contentView) {
        this.decorView = activity.getWindow().getDecorView();
        this.contentView = contentView;

        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }
}
