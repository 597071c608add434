/*
 * Binds a list of TransferRequest entries to rows built from InviteFriendsComponent, with a single
 * view type for every row. Callers fill or replace the public items list and notify the adapter
 * themselves; the adapter only reads the list by position while binding. Each bind floors the
 * amount to the token's precision from balanceSource and turns the type and state strings into
 * TransferDirection and CheckStatus constants for text and colour. The state background comes from
 * WithdrawalAdapter.stateBackground, so both histories tint states the same way.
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
import app.databinding.InviteFriendsComponent;
import app.dto.response.TransferRequest;
import app.status.CheckStatus;
import app.status.TransferDirection;
import app.util.AppUtils;
import app.wallet.ConfirmClickListener;
import market.neel.app.R;

/**
 * Rows of the internal-transfer history (layout transaction_detail_3): token, amount, reference
 * with a copy button, transfer direction, time and state. items starts empty and is read by
 * position when rows are bound.
 */
public class TransferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    public BalanceSource balanceSource;
    public List<TransferRequest> items;

    public TransferAdapter(Context context, BalanceSource balanceSource) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.balanceSource = balanceSource;
        this.items = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This is the only holder type created, so the cast in onBindViewHolder always finds a
        // TransferViewHolder.
        return new TransferViewHolder(InviteFriendsComponent.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TransferViewHolder) holder).onBind(items.get(position));
    }

    @Override
    public int getItemCount() {
        // RecyclerView binds only positions below this count, so a null items list shows zero rows
        // and onBindViewHolder never reaches items.get.
        return items != null ? items.size() : 0;
    }

    /**
     * One transfer row. Its copy button copies the transfer's reference.
     */
    public class TransferViewHolder extends RecyclerView.ViewHolder {
        public InviteFriendsComponent binding;

        public TransferViewHolder(InviteFriendsComponent binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The adapter this row belongs to.
         */
        public TransferAdapter getAdapter() {
            return TransferAdapter.this;
        }

        void onBind(TransferRequest request) {
            // Precision is looked up per token, so rows of different tokens in one list can show
            // different numbers of decimals.
            String amount = AppUtils.floorToString(request.getAmount(), balanceSource.getPrecision(request.token));
            // Visibility and typeface are set in both branches because holders are reused.
            if (request.reference != null) {
                binding.tvReference.setText(request.reference);
                binding.imgCopyAddress.setVisibility(View.VISIBLE);
                binding.tvReference.setTypeface(AppUtils.getSansSerifTypeface());
            } else {
                binding.tvReference.setText(context.getString(R.string.without_reference));
                binding.imgCopyAddress.setVisibility(View.GONE);
                binding.tvReference.setTypeface(AppUtils.getSansTypeface(context));
            }
            binding.tvTokenName.setText(request.token);
            binding.tvAmount.setText(amount);
            // The type string must be exactly the name of a TransferDirection constant. Any other
            // string throws IllegalArgumentException, and a null type throws NullPointerException,
            // so the bind fails.
            binding.tvTransferType.setText(context.getString(TransferDirection.valueOf(request.type).getMessageRes()));
            String[] time = AppUtils.splitTehranDateTime(request.getInitMoment());
            // The localized time label comes first, then a colon, then element 1 of the split,
            // then element 0.
            binding.tvDate.setText(String.format("%s : %s %s", context.getString(R.string.time), time[1], time[0]));
            // The same rule as the type applies here: the state string must name a CheckStatus
            // constant.
            CheckStatus state = CheckStatus.valueOf(request.getState());
            binding.tvState.setText(context.getString(state.getMessageRes()));
            binding.tvState.setTextColor(ContextCompat.getColor(context, state.getMessageColor()));
            binding.tvState.setBackgroundResource(WithdrawalAdapter.stateBackground(state.getMessageColor()));
            // The listener is rebuilt on each bind, so a reused holder acts on the request it now
            // shows rather than an earlier one.
            binding.imgCopyAddress.setOnClickListener(new ConfirmClickListener(this, request));
        }
    }
}
