/* Stand-in for the unserved ExpansionPanel library: the header above an expandable panel. */
package com.github.florent37.expansionpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A plain container for a panel's header. The app sets its own click listener on it to expand
 * or collapse the {@link ExpansionLayout}.
 */
public class ExpansionHeader extends FrameLayout {

    /**
     * Creates the header in code.
     *
     * @param context the context
     */
    public ExpansionHeader(Context context) {
        super(context);
    }

    /**
     * Creates the header from a layout.
     *
     * @param context the context
     * @param attrs the layout attributes
     */
    public ExpansionHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
