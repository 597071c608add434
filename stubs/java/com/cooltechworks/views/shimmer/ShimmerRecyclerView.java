/* Stand-in for the unserved ShimmerRecyclerView library: a RecyclerView that swaps in placeholder rows while loading. */
package com.cooltechworks.views.shimmer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that, while the shimmer is shown, displays a few grey placeholder rows instead
 * of its adapter. Setting an adapter meanwhile shows it in their place.
 */
public class ShimmerRecyclerView extends RecyclerView {

    private static final int PLACEHOLDER_ROWS = 6;

    private Adapter<?> actualAdapter;
    private boolean shimmerShowing;

    /**
     * Creates the view in code.
     *
     * @param context the context
     */
    public ShimmerRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Creates the view from a layout.
     *
     * @param context the context
     * @param attrs the layout attributes
     */
    public ShimmerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context));
        }
    }

    /**
     * Shows the placeholder rows in place of the adapter.
     */
    public void showShimmerAdapter() {
        if (shimmerShowing) {
            return;
        }
        actualAdapter = getAdapter();
        shimmerShowing = true;
        super.setAdapter(new PlaceholderAdapter());
    }

    /**
     * Hides the placeholder rows and shows the adapter again.
     */
    public void hideShimmerAdapter() {
        if (!shimmerShowing) {
            return;
        }
        shimmerShowing = false;
        super.setAdapter(actualAdapter);
    }

    @Override
    @SuppressWarnings("rawtypes")
    public void setAdapter(@Nullable Adapter adapter) {
        // As the library does: the adapter set replaces the placeholder rows at once.
        actualAdapter = adapter;
        shimmerShowing = false;
        super.setAdapter(adapter);
    }

    /** Grey rows standing for content that is loading. */
    private static final class PlaceholderAdapter extends Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = new View(parent.getContext());
            int height = (int) (56 * parent.getResources().getDisplayMetrics().density);
            MarginLayoutParams params = new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            params.bottomMargin = height / 7;
            row.setLayoutParams(new RecyclerView.LayoutParams(params));
            row.setBackgroundColor(Color.LTGRAY);
            return new ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return PLACEHOLDER_ROWS;
        }
    }
}
