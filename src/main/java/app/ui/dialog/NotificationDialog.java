/*
 * Bottom sheet that lists four notification types as rows, each starting checked when the given
 * LogRequest list holds an entry of that type. onCreateView gathers a button, a RecyclerView and a
 * title into a ListItemBinding. onViewCreated builds the InputStyle rows, checks them against the
 * list and hands them to NotificationAdapter. It also passes this dialog to ActionClickListener
 * for the button and to CallbackHandler for the static WalletViewModel.ratesEvent. The adapter and
 * binding exist only between view creation and onDestroyView.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ListItemBinding;
import app.databinding.FilledInputBinding;
import app.auth.listeners.ActionClickListener;
import app.model.InputStyle;
import app.api.StringCallback;
import g4.CallbackHandler;
import app.api.model.LogRequest;
import market.neel.app.R;
import adapters.RowClickListener;
import app.viewmodel.wallet.WalletViewModel;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;

public class NotificationDialog extends BaseBottomSheetDialog {

    /**
     * Created once per dialog instance with the dialog passed in; because the field is final, the
     * same callback stays in place even when the view is rebuilt.
     */
    public final StringCallback onRefreshListener = new ResultCallback(this);
    public ListItemBinding binding;
    public NotificationAdapter adapter;
    /**
     * Only read here: for each entry, getLogType() is compared with the row keys, and the list
     * itself is never modified.
     */
    public List<LogRequest> notifications;
    public WalletViewModel viewModel;

    public static final int STATE_NONE = 0;

    public NotificationDialog() {
    }

    public NotificationDialog(List<LogRequest> notifications) {
        this.notifications = notifications;
    }


    @Override
    public int getTheme() {
        return R.style.CustomBottomSheetDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.user_notification_dialog, container, false);

        int missingId = R.id.btnSubmit;
        AppCompatButton btnSubmit = (AppCompatButton) ViewBindings.findChildViewById(rootView, R.id.btnSubmit);
        if (btnSubmit != null) {
            missingId = R.id.list;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.list);
            if (list != null) {
                missingId = R.id.tvTitle;
                TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                if (tvTitle != null) {
                    // Both branches of the switch below return listBinding.rootLayout, so the
                    // returned view is the inflated root whatever the variant value.
                    ListItemBinding listBinding = new ListItemBinding((ConstraintLayout) rootView, btnSubmit, list, tvTitle, 1);
                    binding = listBinding;
                    ConstraintLayout rootLayout;
                    switch (listBinding.variant) {
                        case 0:
                            rootLayout = listBinding.rootLayout;
                            break;
                        default:
                            rootLayout = listBinding.rootLayout;
                            break;
                    }
                    return rootLayout;
                }
            }
        }
        // Reached only when one of the three lookups returned null; the exception names the first
        // missing view.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        // Drops adapter and binding after super.onDestroyView() so the dialog no longer holds their
        // views.
        super.onDestroyView();
        adapter = null;
        binding = null;
    }
    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        // A dialog that the fragment manager recreated, after a configuration change, has none of
        // its constructor's values, so it closes.
        if (notifications == null) {
            dismiss();
            return;
        }
        // Sets the row order shown in the list; every row starts unchecked, and only its key and
        // checked fields are used in this method.
        ArrayList<InputStyle> holders = new ArrayList<>();

        InputStyle holder5 = new InputStyle("AuthenticationSuceededLog",R.string.notification_authentication_suceeded, R.drawable.ic_notification_authentication_suceeded, false);
        InputStyle holder6 = new InputStyle("RetrieveDepositLog",R.string.notification_retrieve_deposit, R.drawable.ic_notification_retrieve_deposit, false);
        InputStyle holder7 = new InputStyle("WithdrawalVerifiedLog",R.string.notification_withdrawal_verified, R.drawable.ic_notification_withdrawal_verified, false);
        InputStyle holder8 = new InputStyle("TradeLog",R.string.notification_trade, R.drawable.ic_notification_trade, false);
        holders.add(holder5);
        holders.add(holder6);
        holders.add(holder7);
        holders.add(holder8);

        // Mark every entry whose key appears in the notification list
        for (int i = 0; i < notifications.size(); i++){
            LogRequest currentEntityListSentItem = notifications.get(i);

            for (int j = 0; j < holders.size(); j++){
                InputStyle itemHolder = holders.get(j);
                // Entries with a null log type are skipped, and keys must match exactly with
                // equals; two TradeLog entries check only the TradeLog row, and the second simply
                // sets its flag again.
                if(currentEntityListSentItem.getLogType() != null)
                    if (currentEntityListSentItem.getLogType().equals(itemHolder.key)) {
                        itemHolder.checked = true;
                    }
            }
        }


        Context context = requireContext();
        // The adapter receives this same ArrayList, so it shows the checked flags set above; its
        // inflater is taken from this dialog's context.
        adapter = new NotificationAdapter(holders, context);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);

        // ratesEvent (the result of saving the notification settings) is static, so every dialog
        // instance observes the same data.
        WalletViewModel.ratesEvent.observe(getViewLifecycleOwner(), new CallbackHandler(this));


       binding.actionButton.setOnClickListener(new ActionClickListener(this));


    }

    /**
     * Shows each InputStyle in a row inflated from FilledInputBinding, binds the item to that row,
     * and attaches a RowClickListener carrying this adapter, the position and the item.
     */
    public static class NotificationAdapter extends RecyclerView.Adapter {

        public final List<InputStyle> items;
        public final LayoutInflater inflater;

        public NotificationAdapter(List<InputStyle> items, Context context) {
            this.items = items;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = inflater;
            DataBindingComponent component = DataBindingUtil.getDefaultComponent();
            FilledInputBinding itemBinding = FilledInputBinding.inflate(layoutInflater, parent, false);
            return new NotificationViewHolder(itemBinding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            NotificationViewHolder holder = (NotificationViewHolder) viewHolder;
            InputStyle item = items.get(position);
            holder.binding.setItem(item);
            // Each bind replaces the row's click listener, so a recycled row reports the position
            // and item it was last bound to.
            holder.binding.getRoot().setOnClickListener(new RowClickListener(this, position, item));
        }

        @Override
        public int getItemCount() {
            // Counts whatever the list holds; onViewCreated supplies four rows.
            return items.size();
        }

        /**
         * Keeps the row's binding so onBindViewHolder can set the item without looking up views
         * again.
         */
        public static class NotificationViewHolder extends RecyclerView.ViewHolder {

            public FilledInputBinding binding;

            public NotificationViewHolder(FilledInputBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

        }

    }

}
