/*
 * Lists title and value rows from KeyFlagPair entries, binding each row's views by hand and
 * throwing if the layout lacks one. Valid rows show their value in sans-serif, other rows go back
 * to the typeface captured when the holder was created, and the divider is hidden under the last
 * row only. The list is used as given, not copied.
 */
package adapters;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import java.util.List;

import market.neel.app.R;

import app.dto.response.KeyFlagPair;
import app.databinding.TransactionDetailRowItem3Binding;

public class TransactionDetailAdapter extends RecyclerView.Adapter<TransactionDetailAdapter.TransactionDetailViewHolder> {

    /**
     * The caller's list, not a copy; a null list shows no rows.
     */
    public List<KeyFlagPair> rows;

    public TransactionDetailAdapter(List<KeyFlagPair> pairs) {
        rows = pairs;
    }

    @NonNull
    @Override
    public TransactionDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction_detail_row_item_3, parent, false);
        // Binds the row views by ID; the first missing one is reported by name.
        int missingId = R.id.d4;
        View divider = ViewBindings.findChildViewById(view, R.id.d4);
        if (divider != null) {
            missingId = R.id.guideline1;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline1);
            if (guideline != null) {
                missingId = R.id.tvRowContent;
                TextView rowContent = (TextView) ViewBindings.findChildViewById(view, R.id.tvRowContent);
                if (rowContent != null) {
                    missingId = R.id.tvTitle;
                    TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                    if (title != null) {
                        TransactionDetailRowItem3Binding binding = new TransactionDetailRowItem3Binding((ConstraintLayout) view, divider, guideline, rowContent, title);
                        return new TransactionDetailViewHolder(binding);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionDetailViewHolder holder, int position) {
        KeyFlagPair input = rows.get(position);

        ((TextView) holder.binding.tvTitle).setText(input.key);
        ((TextView) holder.binding.tvRowContent).setText(input.value);

        // The typeface changes only for valid rows. Other rows keep the layout's typeface.
        if (input.valid) {
            ((TextView) holder.binding.tvRowContent).setTypeface(Typeface.SANS_SERIF);
        } else {
            ((TextView) holder.binding.tvRowContent).setTypeface(holder.defaultTypeface);
        }

        // Visibility is set in both branches because a recycled holder may still carry the other
        // state.
        if (position == getItemCount() - 1) {
            ((View) holder.binding.divider).setVisibility(View.GONE);
        } else {
            ((View) holder.binding.divider).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return (rows != null) ? rows.size() : 0;
    }

    public class TransactionDetailViewHolder extends RecyclerView.ViewHolder {

        public TransactionDetailRowItem3Binding binding;

        /**
         * Captured from the layout before any bind, so a recycled row can return to it after a
         * valid row set sans-serif.
         */
        private final Typeface defaultTypeface;

        public TransactionDetailViewHolder(TransactionDetailRowItem3Binding infoData) {
            super(infoData.getRoot());
            binding = infoData;
            defaultTypeface = ((TextView) infoData.tvRowContent).getTypeface();
        }
    }
}
