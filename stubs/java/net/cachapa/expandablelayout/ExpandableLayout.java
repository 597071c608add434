/* Stand-in for the unserved ExpandableLayout library: a layout that shows or hides its children, with only the members this app calls. */
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A container whose children are shown when expanded and hidden (GONE) when collapsed. It
 * starts collapsed. The change is immediate; no animation is played.
 */
public class ExpandableLayout extends FrameLayout {

    private boolean expanded;

    /**
     * Creates the layout in code.
     *
     * @param context the context
     */
    public ExpandableLayout(Context context) {
        super(context);
    }

    /**
     * Creates the layout from a layout file.
     *
     * @param context the context
     * @param attrs the layout attributes
     */
    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Tells whether the layout is expanded.
     *
     * @return true when expanded
     */
    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Expands or collapses the layout.
     *
     * @param expand true to expand
     * @param animate whether the caller asked for an animation (none is played)
     */
    public void setExpanded(boolean expand, boolean animate) {
        expanded = expand;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(expand ? VISIBLE : GONE);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setVisibility(expanded ? VISIBLE : GONE);
    }
}
