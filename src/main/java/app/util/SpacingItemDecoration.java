/*
 * Gives every RecyclerView item the same spacing on all four sides and double spacing above the
 * first item, so neighbouring items sit twice the spacing apart.
 */
package app.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int adapterPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        outRect.set(0, 0, 0, 0);
        RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
        int position = viewHolder != null ? viewHolder.getAdapterPosition() : -1;
        // The first item gets double spacing above it
        if (position == 0) {
            outRect.top = spacing * 2;
        } else {
            outRect.top = spacing;
        }

        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;


    }


}
