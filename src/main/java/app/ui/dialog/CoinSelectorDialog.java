package app.ui.dialog;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

import app.api.model.BankAccount;
import app.auth.listeners.ActionClickListener;
import market.neel.app.R;

/**
 * Bottom sheet that lets the user pick one option: a bank account (IRT deposit and withdrawal) or
 * a text such as a network or a payment gateway (withdrawal, IRT deposit). The current choice is
 * shown in bold. A pick is reported to the listener and closes the sheet. In the bank-account form
 * an add-account button is shown, which reports onConfirm.
 */
public class CoinSelectorDialog extends BottomSheetDialogFragment {

    /**
     * Told which bank account was picked, or that the user asked to add one.
     */
    public interface CoinSelectionListener {
        void onSelected(BankAccount account);

        void onConfirm();
    }

    /**
     * Told which text option (a network or gateway code) was picked.
     */
    public interface ResultCallback {
        void onResult(String text);
    }

    public List items;
    public Object selected;
    /**
     * Set in the bank-account form, null otherwise.
     */
    public CoinSelectionListener callback;
    /**
     * Set in the text form, null otherwise.
     */
    public ResultCallback resultCallback;
    /**
     * When true the codes VANDAR and ZIBAL are shown as the gateways' names.
     */
    public boolean gatewayLabels;

    public CoinSelectorDialog() {
    }

    /**
     * Bank-account form; selected may be null.
     */
    public CoinSelectorDialog(List<BankAccount> accounts, CoinSelectionListener callback, BankAccount selected) {
        this.items = accounts;
        this.callback = callback;
        this.selected = selected;
    }

    /**
     * Text form; selected may be null or empty.
     */
    public CoinSelectorDialog(List<String> options, ResultCallback callback, String selected, boolean gatewayLabels) {
        this.items = options;
        this.resultCallback = callback;
        this.selected = selected;
        this.gatewayLabels = gatewayLabels;
    }

    @Override
    public int getTheme() {
        return R.style.CustomBottomSheetDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.coin_selector_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A dialog that the fragment manager recreated, after a configuration change, has none of
        // its constructor's values, so it closes.
        if (items == null) {
            dismiss();
            return;
        }
        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(new OptionAdapter());
        if (callback != null) {
            AppCompatButton addAccount = view.findViewById(R.id.btnAddAccount);
            addAccount.setVisibility(View.VISIBLE);
            addAccount.setOnClickListener(new ActionClickListener(this));
        }
    }

    /**
     * The text shown for one option.
     */
    public final String labelOf(Object item) {
        if (item instanceof BankAccount) {
            return ((BankAccount) item).getCardNumber();
        }
        String text = String.valueOf(item);
        if (gatewayLabels && text.equalsIgnoreCase("VANDAR")) {
            return getString(R.string.gate_way_vandar);
        } else if (gatewayLabels && text.equalsIgnoreCase("ZIBAL")) {
            return getString(R.string.gate_way_zibal);
        }
        return text;
    }

    /**
     * Bank accounts are compared by card number, texts by equality.
     */
    public final boolean isSelected(Object item) {
        if (selected == null) {
            return false;
        }
        if (item instanceof BankAccount && selected instanceof BankAccount) {
            String card = ((BankAccount) item).getCardNumber();
            return card != null && card.equals(((BankAccount) selected).getCardNumber());
        }
        return item.equals(selected);
    }

    /**
     * Reports the pick to whichever listener this sheet was built with, then closes it.
     */
    public final void onPicked(Object item) {
        if (callback != null) {
            callback.onSelected((BankAccount) item);
        } else if (resultCallback != null) {
            resultCallback.onResult((String) item);
        }
        dismiss();
    }

    /**
     * One row per option, using the item_selector layout.
     */
    public class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selector, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Object item = items.get(position);
            TextView text = holder.itemView.findViewById(R.id.textView);
            text.setText(labelOf(item));
            text.setTypeface(null, isSelected(item) ? Typeface.BOLD : Typeface.NORMAL);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPicked(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }
    }
}
