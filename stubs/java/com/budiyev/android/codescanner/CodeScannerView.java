/* Stand-in for the unserved code-scanner library: the view that would show the camera preview. */
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Placeholder for the camera preview area. No camera is used; it stays an empty frame.
 */
public class CodeScannerView extends FrameLayout {

    /**
     * Creates the view in code.
     *
     * @param context the context
     */
    public CodeScannerView(Context context) {
        super(context);
    }

    /**
     * Creates the view from a layout.
     *
     * @param context the context
     * @param attrs the layout attributes
     */
    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
