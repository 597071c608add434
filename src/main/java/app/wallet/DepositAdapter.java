/*
 * Shows deposit requests in a RecyclerView list. Each row is a DepositViewHolder, and its onBind
 * fills the row from one request. It floors the amount to the token precision from the
 * BalanceSource, shows the reference or a placeholder, and formats the time. It also styles the
 * state label from the ResultState enum. The copy button's listener is an ActionClickListener of
 * type 0, which calls back into the holder's onCopyClicked.
 */
package app.wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TransactionDetailBinding;
import app.dto.response.DepositRequest;
import app.status.ResultState;
import app.util.AppUtils;

import adapters.BalanceSource;

import java.util.ArrayList;
import java.util.List;

import market.neel.app.R;

public class DepositAdapter extends RecyclerView.Adapter {

    public Context context;
    public LayoutInflater inflater;
    public BalanceSource balanceSource;
    /**
     * Starts empty. getItemCount still treats null as an empty list.
     */
    public List<DepositRequest> items;

    public DepositAdapter(Context context, BalanceSource balanceSource) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.balanceSource = balanceSource;
        this.items = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the deposit_item layout and casts its generated binding to
        // TransactionDetailBinding, so the layout must produce that binding class.
        TransactionDetailBinding binding = (TransactionDetailBinding) DataBindingUtil.inflate(inflater, R.layout.deposit_item, parent, false);
        return new DepositViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((DepositViewHolder) holder).onBind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * An inner class, so every holder reads the adapter's context and balanceSource.
     */
    public class DepositViewHolder extends RecyclerView.ViewHolder {
        public TransactionDetailBinding binding;

        public DepositViewHolder(TransactionDetailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void onBind(DepositRequest request) {
            String reference;
            String amount = AppUtils.floorToString(request.getAmount(), balanceSource.getPrecision(request.token));
            // With a reference, the copy button is shown and the reference uses the sans-serif
            // face. Without one, the button is hidden and a localized placeholder is shown in
            // another face.
            if (request.reference != null) {
                reference = request.reference;
                binding.copyButton.setVisibility(View.VISIBLE);
                binding.referenceText.setTypeface(AppUtils.getSansSerifTypeface());
            } else {
                reference = context.getString(R.string.without_reference);
                binding.copyButton.setVisibility(View.GONE);
                binding.referenceText.setTypeface(AppUtils.getSansTypeface(context));
            }
            binding.tokenText.setText(request.token);
            binding.amountText.setText(amount);
            binding.referenceText.setText(reference);
            binding.addressText.setText(request.sourceInputAddress);
            // The returned parts are shown with index 1 before index 0 after the localized time
            // label.
            String[] time = AppUtils.splitTehranDateTime(request.getInitMoment());
            binding.timeText.setText(String.format("%s : %s %s", context.getString(R.string.time), time[1], time[0]));
            // valueOf throws IllegalArgumentException for a state string that matches no constant
            // name.
            ResultState state = ResultState.valueOf(request.getState());
            binding.stateText.setText(context.getString(state.getMessageRes()));
            binding.stateText.setTextColor(ContextCompat.getColor(context, state.getMessageColor()));
            // States other than Failed, Rejected, Succeeded and Pending keep whatever background
            // the label already had.
            if (state.equals(ResultState.Failed) || state.equals(ResultState.Rejected)) {
                binding.stateText.setBackgroundResource(R.drawable.alpha_red_bg);
            } else if (state.equals(ResultState.Succeeded)) {
                binding.stateText.setBackgroundResource(R.drawable.alpha_green_bg);
            } else if (state.equals(ResultState.Pending)) {
                binding.stateText.setBackgroundResource(R.drawable.alpha_orange_bg);
            }
            // Attached on every bind so a recycled row copies its current request rather than an
            // earlier one.
            binding.copyButton.setOnClickListener(new ActionClickListener(this, request));
        }

        /**
         * Also checks for null, so a click with no reference does nothing even if the button is
         * visible.
         */
        void onCopyClicked(DepositRequest request) {
            String reference = request.reference;
            if (reference != null) {
                AppUtils.copyToClipboard(context, "DepositReference", reference);
                AppUtils.showCopySuccessDialog(context);
            }
        }
    }
}
