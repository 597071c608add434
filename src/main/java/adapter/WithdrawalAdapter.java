/*
 * Binds ExchangeRequest withdrawals to rows of DestinationDetailBinding, with one view type and a
 * public items list that callers fill and notify. Each bind floors the amount to the token's
 * precision from balanceSource, fills the destination address, and parses the state string into a
 * WithdrawalStatus for its text and colour. stateBackground maps that colour resource to a tinted
 * drawable, and TransferAdapter calls it as well. Any change to its colour-to-drawable rule
 * therefore affects both histories.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import adapters.BalanceSource;
import app.databinding.DestinationDetailBinding;
import app.dto.response.ExchangeRequest;
import app.status.WithdrawalStatus;
import app.util.AppUtils;
import app.wallet.ActionClickListener;
import market.neel.app.R;

/**
 * Rows of the withdrawal history (layout destination_detail): token, amount, reference with a copy
 * button, destination address, time and state. items starts empty and is read by position when
 * rows are bound.
 */
public class WithdrawalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    public BalanceSource balanceSource;
    public List<ExchangeRequest> items;

    public WithdrawalAdapter(Context context, BalanceSource balanceSource) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.balanceSource = balanceSource;
        this.items = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This is the only holder type created here, which the unchecked cast in onBindViewHolder
        // relies on.
        return new WithdrawalViewHolder(DestinationDetailBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((WithdrawalViewHolder) holder).onBind(items.get(position));
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list keeps RecyclerView from asking onBindViewHolder for any
        // position, since that method reads items without a null check.
        return items != null ? items.size() : 0;
    }

    /**
     * One withdrawal row. Its copy button copies the withdrawal's reference.
     */
    public class WithdrawalViewHolder extends RecyclerView.ViewHolder {
        public DestinationDetailBinding binding;

        public WithdrawalViewHolder(DestinationDetailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The adapter this row belongs to.
         */
        public WithdrawalAdapter getAdapter() {
            return WithdrawalAdapter.this;
        }

        void onBind(ExchangeRequest request) {
            // The precision key is the request's token, so a token balanceSource has no entry for
            // gets whatever precision it returns by default.
            String amount = AppUtils.floorToString(request.getAmount(), balanceSource.getPrecision(request.getToken()));
            // Visibility and typeface are set in both branches because holders are reused.
            if (request.getReference() != null) {
                binding.tvReference.setText(request.getReference());
                binding.imgCopyAddress.setVisibility(View.VISIBLE);
                binding.tvReference.setTypeface(AppUtils.getSansSerifTypeface());
            } else {
                binding.tvReference.setText(context.getString(R.string.without_reference));
                binding.imgCopyAddress.setVisibility(View.GONE);
                binding.tvReference.setTypeface(AppUtils.getSansTypeface(context));
            }
            binding.tvTokenName.setText(request.getToken());
            binding.tvAmount.setText(amount);
            // The address is set on every bind, including null values, so a reused row never keeps
            // the previous withdrawal's address.
            binding.tvDestinationAddress.setText(request.getDestinationInputAddress());
            String[] time = AppUtils.splitTehranDateTime(request.getInitMoment());
            // Element 1 of the split is printed before element 0, after the localized time label
            // and a colon.
            binding.tvDate.setText(String.format("%s : %s %s", context.getString(R.string.time), time[1], time[0]));
            // Enum valueOf accepts only the exact name of a WithdrawalStatus constant. An unknown
            // state throws IllegalArgumentException and a null state throws NullPointerException.
            WithdrawalStatus state = WithdrawalStatus.valueOf(request.getState());
            binding.tvState.setText(context.getString(state.getMessageRes()));
            binding.tvState.setTextColor(ContextCompat.getColor(context, state.getMessageColor()));
            binding.tvState.setBackgroundResource(stateBackground(state.getMessageColor()));
            // A fresh listener per bind ties the copy button to the request now shown, not to one
            // a recycled holder displayed earlier.
            binding.imgCopyAddress.setOnClickListener(new ActionClickListener(this, request));
        }
    }

    /**
     * Red, green and pending states get the matching tinted background.
     */
    static int stateBackground(int messageColor) {
        // The comparison is on colour resource ids, not colour values. For example, a status whose
        // getMessageColor is R.color.red gets alpha_red_bg, and R.color.green gets alpha_green_bg.
        if (messageColor == R.color.red) {
            return R.drawable.alpha_red_bg;
        } else if (messageColor == R.color.green) {
            return R.drawable.alpha_green_bg;
        }
        // Every other colour id falls through to this drawable, not only an orange one. For
        // example, a status coloured R.color.text_color_primary would still get alpha_orange_bg.
        return R.drawable.alpha_orange_bg;
    }
}
