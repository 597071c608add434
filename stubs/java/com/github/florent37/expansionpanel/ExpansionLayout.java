/* Stand-in for the unserved ExpansionPanel library: a panel that shows or hides its content, with only the members this app calls. */
package com.github.florent37.expansionpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A container whose children are shown when expanded and hidden (GONE) when collapsed. It
 * starts collapsed. Listeners in {@link #P} are told each change. The change is immediate; no
 * animation is played.
 */
public class ExpansionLayout extends FrameLayout {

    /** Listeners told when the panel expands or collapses. */
    public final List<g_2> P = new ArrayList<>();
    /** When true, the app replaces the listeners in {@link #P} instead of adding to them. */
    public boolean Q;
    /** Whether the panel is expanded. */
    public boolean R;

    /**
     * Told when an {@link ExpansionLayout} expands or collapses.
     */
    public interface g_2 {

        /**
         * Called after the panel changed.
         *
         * @param layout the panel
         * @param expanded whether it is now expanded
         */
        void a(ExpansionLayout layout, boolean expanded);
    }

    /**
     * Creates the panel in code.
     *
     * @param context the context
     */
    public ExpansionLayout(Context context) {
        super(context);
    }

    /**
     * Creates the panel from a layout.
     *
     * @param context the context
     * @param attrs the layout attributes
     */
    public ExpansionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Expands the panel.
     *
     * @param animated whether the caller asked for an animation (none is played)
     * @param notify whether the listeners are told
     */
    public void H(boolean animated, boolean notify) {
        setExpandedState(true, notify);
    }

    /**
     * Collapses the panel.
     *
     * @param animated whether the caller asked for an animation (none is played)
     * @param notify whether the listeners are told
     */
    public void G(boolean animated, boolean notify) {
        setExpandedState(false, notify);
    }

    /**
     * Expands the panel and tells the listeners.
     *
     * @param animated whether the caller asked for an animation (none is played)
     */
    public void expand(boolean animated) {
        setExpandedState(true, true);
    }

    /**
     * Collapses the panel and tells the listeners.
     *
     * @param animated whether the caller asked for an animation (none is played)
     */
    public void collapse(boolean animated) {
        setExpandedState(false, true);
    }

    /**
     * Whether the panel is expanded.
     *
     * @return true when expanded
     */
    public boolean isExpanded() {
        return R;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setVisibility(R ? VISIBLE : GONE);
    }

    private void setExpandedState(boolean expanded, boolean notify) {
        boolean changed = R != expanded;
        R = expanded;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(expanded ? VISIBLE : GONE);
        }
        if (notify && changed) {
            for (g_2 listener : new ArrayList<>(P)) {
                listener.a(this, expanded);
            }
        }
    }
}
