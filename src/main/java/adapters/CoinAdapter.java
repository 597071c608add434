/*
 * Shows a filterable list of coins, each row with its icon, name, floored balance and floored
 * total value, or asterisks when balances are hidden. The constructor copies the input into two
 * adapter-owned lists: all_coins holds the full set and coins holds what is shown. The filter
 * searches all_coins, and its results replace the contents of coins before the list redraws.
 * Balance and value strings are fetched from the BalanceSource on each bind, so a rebind picks up
 * new figures.
 */
package adapters;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import app.auth.listeners.VerificationClickListener;
import app.util.AppUtils;

import market.neel.app.R;
import market.neel.app.data.local.db.entities.Coin;

public class CoinAdapter extends RecyclerView.Adapter<CoinAdapter.CoinViewHolder> implements Filterable {

    /**
     * Rows currently displayed; the filter replaces its contents in place rather than swapping the
     * list object.
     */
    public List<Coin> coins;
    /**
     * Full set that every filter pass searches; the constructor fills it.
     */
    public List<Coin> all_coins;

    public Activity activity;
    public String currency;
    public BalanceSource balanceSource;
    public boolean showBalance;

    public String logTag = "Coin_Nums";

    /**
     * A null list leaves both lists empty; otherwise each list gets its own copy, so later changes
     * to the caller's list do not show here.
     */
    public CoinAdapter(List<Coin> coins, BalanceSource balanceSource,String currency,boolean showBalance,Activity activity) {
        this.coins = coins;
        this.balanceSource = balanceSource;
        this.currency=currency;
        this.showBalance=showBalance;
        this.activity=activity;
        this.coins=new ArrayList<>();
        all_coins=new ArrayList<>();
        if(coins!=null){
            this.coins.addAll(coins);
            all_coins.addAll(coins);
        }
    }

    @NonNull
    @Override
    public CoinViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.recycler_view_row_coin, parent, false);
        return new CoinViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull CoinViewHolder holder, int position) {
        Coin coin = coins.get(position);
        try {

            holder.percentView.setText(String.format("(%s)", currency));
            holder.tokenView.setText(coin.getName());

            // If activity is null this throws inside the try, so the failure is reported by the
            // catch below and the rest of the row is left unbound.
            com.bumptech.glide.Glide.get(Objects.requireNonNull(activity,
                            "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed)."))
                    .getRequestManagerRetriever().get(activity)
                    .load(coin.getLightURL())
                    .into(holder.iconView);

            Log.i(logTag, "------------------------ " + coin.getAbbrivation() + "------------------------ ");

            // The balance is floored to the coin's own precision, while the total value below uses
            // the precision the source gives for the display currency.
            String balance = balanceSource.getBalance(coin.getAbbrivation());
            Log.i(logTag, "balance : " + balance);
            String formattedBalance = AppUtils.floorDecimalString(balance, coin.getPrecision());
            Log.i(logTag, "formattedBalance : " + formattedBalance);

            String totalValue = balanceSource.getTotalValue(coin.getAbbrivation());
            Log.i(logTag, "totalValue : " + totalValue);

            String formattedTotalValue = AppUtils.floorDecimalString(totalValue, balanceSource.getPrecision(currency));
            Log.i(logTag, "formattedTotalValue : " + formattedTotalValue);

            // Masking changes only the text; the click listener below still receives the real
            // formatted balance.
            if(showBalance){
                holder.balanceView.setText(formattedBalance);
                holder.totalValueView.setText(formattedTotalValue);
            }else{
                holder.balanceView.setText("******");
                holder.totalValueView.setText("******");
            }

            holder.itemView.setOnClickListener(new VerificationClickListener(this,holder,coin,formattedBalance));


        } catch (Exception e) {
            // Any failure while binding is printed and sent to Sentry instead of crashing, and the
            // row may keep content from the view it was recycled from.
            e.printStackTrace();
            Sentry.captureMessage("CoinAdapter bind Exception : "+e.getLocalizedMessage());
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return (coins != null) ? coins.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return coins.get(position).getId();
    }


    @Override
    public Filter getFilter() {
        return filter;
    }

    // PERFORM FILTERING
    public final Filter filter = new Filter() {

        @Override
        public Filter.FilterResults performFiltering(CharSequence constraint) {

            List<Coin> newItems = new ArrayList<>();

            // A null or empty query restores every coin.
            if (constraint == null || constraint.length() == 0) {
                newItems.addAll(all_coins);
            } else {
                // Trimming happens after the emptiness check, so a query of only spaces becomes an
                // empty pattern that matches every coin.
                String filteredText = constraint.toString().trim();
                // Pattern.quote makes the query a literal, case-insensitive substring, so
                // characters such as '.' or '*' match only themselves.
                Pattern pattern = Pattern.compile(Pattern.quote(filteredText), Pattern.CASE_INSENSITIVE);
                for (Coin c : all_coins) {
                    // A coin is kept if either its abbreviation or its name contains the query.
                    if (pattern.matcher(c.getAbbrivation()).find() || pattern.matcher(c.getName()).find()) {
                        newItems.add(c);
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
            // Runs on the UI thread; copies the match list into coins and redraws every row.
            if (results.values != null) {
                coins.clear();
                coins.addAll((List<Coin>) results.values);
                notifyDataSetChanged();
            }
        }
    };

    /**
     * Holds the row's views, looked up once when the row is inflated.
     */
    public static class CoinViewHolder extends RecyclerView.ViewHolder {

        public TextView percentView;
        public TextView tokenView;
        public TextView balanceView;
        public TextView totalValueView;
        public ImageView iconView;


        public CoinViewHolder(View itemView) {
            super(itemView);

            percentView = itemView.findViewById(R.id.per);
            tokenView = itemView.findViewById(R.id.token);
            balanceView = itemView.findViewById(R.id.balance);
            totalValueView = itemView.findViewById(R.id.totalValue);
            iconView = itemView.findViewById(R.id.icon);
        }
    }

}
