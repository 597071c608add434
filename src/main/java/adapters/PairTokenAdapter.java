/*
 * Shows a filterable list of token pairs, each row with the pair name, a floored price and a
 * change percentage colored by its sign. setItems sorts new data by the wallet's coin priority
 * order, stores it in allItems and either shows it directly or runs the active filter again. The
 * filter copies allItems under its lock, matches the query against either token, records the query
 * in filterText and hands the result to publishResults, which replaces the contents of
 * visibleItems. Row clicks go through PairClickListener to the ObserverCallback.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import selection.ObserverCallback;
import market.neel.app.R;
import app.api.model.TokenPair;
import pairs.PairTokenItemBinding;
import app.util.AppUtils;
import app.viewmodel.wallet.WalletViewModel;

public class PairTokenAdapter extends RecyclerView.Adapter<PairTokenAdapter.PairTokenViewHolder> implements Filterable {

    public LayoutInflater inflater;
    public Context context;

    /**
     * What the RecyclerView shows; its contents are replaced in place by setItems or by filter
     * results.
     */
    public List<TokenPair> visibleItems;
    /**
     * Full data set, guarded by synchronizing on the list itself because the filter reads it off
     * the UI thread.
     */
    public List<TokenPair> allItems;

    public ObserverCallback<TokenPair> listener;
    /**
     * Last query seen by the filter; volatile because performFiltering writes it on the filter's
     * worker thread while setItems reads it.
     */
    public volatile String filterText = "";
    public BalanceSource balanceSource;

    /**
     * Both lists start empty; data arrives through setItems.
     */
    public PairTokenAdapter(Context context, List<TokenPair> items, BalanceSource balanceSource, ObserverCallback<TokenPair> listener) {
        this.context = context;
        visibleItems = new ArrayList<>();
        allItems = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        this.balanceSource = balanceSource;
        this.listener = listener;
        filterText = "";
    }

    @NonNull
    @Override
    public PairTokenViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.pair_token_item, parent, false);
        // Checks tvChanges, tvPair and tvPrice in turn; the first one missing is named in the
        // thrown exception.
        int missingId = R.id.tvChanges;
        TextView changes = (TextView) ViewBindings.findChildViewById(view, R.id.tvChanges);
        if (changes != null) {
            missingId = R.id.tvPair;
            TextView pairView = (TextView) ViewBindings.findChildViewById(view, R.id.tvPair);
            if (pairView != null) {
                missingId = R.id.tvPrice;
                TextView price = (TextView) ViewBindings.findChildViewById(view, R.id.tvPrice);
                if (price != null) {
                    PairTokenItemBinding binding = new PairTokenItemBinding((ConstraintLayout) view, changes, pairView, price);
                    return new PairTokenViewHolder(binding);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull PairTokenViewHolder holder, int position) {

        TokenPair pair = visibleItems.get(position);
        // Decimals come from AppUtils.pairDecimals using both tokens, the price and the balance
        // source, so precision can differ from row to row.
        int precision = AppUtils.pairDecimals(pair.getPrimaryToken(), pair.getSecondaryToken(), pair.getPrice(), balanceSource);

        ((TextView) holder.binding.tvPair).setText(String.format("%s/%s", pair.getPrimaryToken(), pair.getSecondaryToken()));
        ((TextView) holder.binding.tvPrice).setText(AppUtils.floorToString(pair.getPrice(), precision));

        String formattedChangePercentage = AppUtils.formatChangePercentage(pair.getChanges());

        // The sign is read from the formatted text: a leading '-' gives red styling, and anything
        // else gives blue.
        if (formattedChangePercentage.startsWith("-")) {
            ((TextView) holder.binding.tvChanges).setBackgroundResource(R.drawable.alpha_red_bg);
            ((TextView) holder.binding.tvChanges).setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.red, null));

        } else {
            ((TextView) holder.binding.tvChanges).setBackgroundResource(R.drawable.blue_alpha_bg);
            ((TextView) holder.binding.tvChanges).setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.text_color_blue, null));
        }

        ((TextView) holder.binding.tvChanges).setText(formattedChangePercentage);

        // The listener captures the bind-time position, which indexes visibleItems when the click
        // happens.
        holder.binding.getRoot().setOnClickListener(new PairClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return visibleItems != null ? visibleItems.size() : 0;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    public void setItems(List<TokenPair> items) {
        List<String> coin_priority_list = WalletViewModel.coinAbbreviations;

        // Sorting needs at least two items and two priority entries, and it reorders the caller's
        // list in place. Example: priority [A, B] and pairs with primary tokens B, C, A become C,
        // A, B, since C is absent and ranks -1.
        if (items != null && items.size() > 1 && coin_priority_list.size() > 1) {
            Collections.sort(items, new IndexComparator(this,coin_priority_list));
        }

        // Null items keep the current lists, but the filter or refresh below still runs.
        // With an active filter, visibleItems is left for the filter to refill.
        String activeFilter = filterText;
        if (items != null) {
            // Locking allItems stops a concurrent performFiltering from copying it while it is
            // half-cleared.
            synchronized (allItems) {
                allItems.clear();
                allItems.addAll(items);
            }
            if (activeFilter.equals("")) {
                visibleItems.clear();
                visibleItems.addAll(items);
            }
        }

        if (!activeFilter.equals("")) {
            // The filter pass rebuilds visibleItems from the new allItems and publishResults
            // redraws, so no separate refresh is needed here.
            filter.filter(activeFilter);
        } else {
            notifyDataSetChanged();
        }
    }

    public static class PairTokenViewHolder extends RecyclerView.ViewHolder {

        public PairTokenItemBinding binding;

        public PairTokenViewHolder(PairTokenItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    // PERFORM FILTERING
    public final Filter filter = new Filter() {

        @Override
        public FilterResults performFiltering(CharSequence constraint) {

            List<TokenPair> newItems = new ArrayList<>();
            List<TokenPair> source;
            synchronized (allItems) {
                // Copying under the lock lets matching run without holding it while setItems may
                // replace the data.
                source = new ArrayList<>(allItems);
            }

            if (constraint == null || constraint.length() == 0) {
                newItems.addAll(source);
                // Recording the query here is what makes later setItems calls apply it again; an
                // empty query clears it.
                filterText = "";
            } else {

                // A query of only spaces passes the length check but is stored as empty, and its
                // empty pattern matches every pair.
                filterText = constraint.toString().trim();
                Pattern pattern = Pattern.compile(Pattern.quote(filterText), Pattern.CASE_INSENSITIVE);

                for (int i = 0; i < source.size(); i++) {
                    // Literal, case-insensitive substring match on either the primary or the
                    // secondary token.
                    if (pattern.matcher(source.get(i).getPrimaryToken()).find() || pattern.matcher(source.get(i).getSecondaryToken()).find()) {
                        newItems.add(source.get(i));
                    }
                }
            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = newItems;
            filterResults.count = newItems.size();

            return filterResults;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread; copies the matched pairs into visibleItems and redraws all
            // rows.
            if (results.values != null) {
                visibleItems.clear();
                visibleItems.addAll((List<TokenPair>) results.values);
                notifyDataSetChanged();
            }
        }
    };
}
