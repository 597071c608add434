/*
 * Shows the wallet settings screen as a list of seven rows and handles a tapped row by its type
 * code, either by navigating or by requesting notifications. onViewCreated makes the fragment the
 * view model's error listener, sets up the activity's header and bars, observes three shared
 * WalletViewModel events, builds the rows and attaches the nested adapter, which keeps this
 * fragment as its click listener. While the fragment is started, it is registered on the default
 * EventBus, so a base-token change makes the view model renew its token.
 */
package market.neel.app.ui.wallet;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.api.StringCallback;

import app.auth.listeners.ActionClickListener;

import app.viewmodel.wallet.SettingsFragmentBase;
import app.viewmodel.wallet.SettingsObserver;
import app.viewmodel.wallet.WalletResponseHandler;
import app.viewmodel.wallet.WalletViewModel;

import io.reactivex.rxjava3.schedulers.Schedulers;

import app.util.AppUtils;

import item.SettingItem;

import g4.NavigationHelper;

import app.api.ApiHolder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import market.neel.app.R;
import market.neel.app.databinding.FragmentSettingsBinding;

import app.prefs.PackageInfoData;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

import app.di2.ResultConsumer;

import selection.ObserverCallback;

import events.BaseTokenChangedEvent;

/**
 * The activity must be a WalletActivity, because several methods cast to it.
 */
public class SettingsFragment extends SettingsFragmentBase implements StringCallback, ObserverCallback {

    public FragmentSettingsBinding binding;
    public SettingsAdapter settingsAdapter;

    public WalletViewModel viewModel;
    /**
     * Rebuilt in each onViewCreated. The adapter holds this same list by reference, so its order
     * is the display order.
     */
    public List<SettingItem> settingItems;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
        if (recyclerView == null) {
            String resourceName = view.getResources().getResourceName(R.id.recyclerView);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The layout root must be a ConstraintLayout, or this cast throws.
        binding = new FragmentSettingsBinding((ConstraintLayout) view, recyclerView);
        return (ConstraintLayout) binding.root;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the binding is dropped; viewModel and the item list stay until the next view
        // replaces the list.
        binding = null;
    }

    /**
     * Delivered on the main thread, and only while the fragment is registered, between onStart and
     * onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void baseTokenChanged(BaseTokenChangedEvent event) {
        viewModel.renewToken();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps the calls paired, so events
        // arrive only while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResult(String callback) {
        ((WalletActivity) requireActivity()).dismissLoadingDialog();
        AppUtils.showAlertDefault(requireActivity(), callback, true);
    }

    @Override
    public void onItemSelected(Object object) {
        // The object must be a SettingItem, or this cast throws.
        SettingItem item = (SettingItem) object;
        // The codes match the rows built in onViewCreated: 3 identification, 1 security, 4 base
        // token, 7 notifications, 6 friends, 5 contact, 2 exit. Any other code does nothing.
        switch (item.type) {
            case 1:
                NavHostFragment.findNavController(this).navigate(R.id.action_settingsFragment_to_securityScreenFragment, null, null);
                return;
            case 3:
                NavigationHelper.navigate(NavHostFragment.findNavController(this), R.id.action_settingsFragment_to_profileFragment, null);
                return;

            case 4:
                NavigationHelper.navigate(NavHostFragment.findNavController(this), R.id.action_settingsFragment_to_setBaseTokenDialog, null);
                return;

            // Type 7 shows the loading dialog, then requests the user's notifications with the
            // current token, a fixed client string and a signed nonce. Success goes to
            // ResultConsumer.tradesResult and errors go to a WalletResponseHandler with code 10.
            case 7: {
                ((WalletActivity) requireActivity()).loadingDialog.show();
                WalletViewModel walletViewModel = this.viewModel;
                ApiHolder apiHolder = walletViewModel.repository;
                // The "NONCE" and "SIGNATURE" entries of the returned map are sent as separate
                // arguments; a missing key would send null.
                HashMap<String, String> signature = AppUtils.createSignedNonce();
                apiHolder.apiService.getUserNotifications(apiHolder.getToken(), "android.client.example",
                                signature.get("NONCE"), signature.get("SIGNATURE"))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ResultConsumer.tradesResult, new WalletResponseHandler(walletViewModel, 10));
                return;
            }

            case 2:
                NavHostFragment.findNavController(this).navigate(R.id.action_settingsFragment_to_exitFragment, null, null);
                return;

            case 5:
                NavigationHelper.navigate(NavHostFragment.findNavController(this), R.id.action_settingsFragment_to_contactUsFragment, null);
                return;

            case 6:
                NavigationHelper.navigate(NavHostFragment.findNavController(this), R.id.action_settingsFragment_to_inviteFriendsFragment, null);
                return;

            default:
                break;
        }
    }

    /**
     * Builds the base-token row, always with type 4. The icon follows the current token: "IRT"
     * gives the IRT icon, "USDT" the USDT icon, and "BTC" or any other value the BTC icon.
     * getBaseToken must not return null, since a switch on a null string throws.
     */
    public final SettingItem buildBaseTokenItem() {
        String title = getString(R.string.base_token);
        int icon;
        switch (viewModel.getBaseToken()) {
            case "IRT":
                icon = R.drawable.base_token_irt;
                break;
            case "USDT":
                icon = R.drawable.base_token_usdt;
                break;
            case "BTC":
            default:
                icon = R.drawable.base_token_btc;
                break;
        }
        return new SettingItem(title, icon, 4);
    }

    @Override
    public void onViewCreated(@NonNull final View view, Bundle savedInstanceState) {

        Log.i("FrgCallback", "SettingsFragment : onViewCreated");
        // Makes this fragment the view model's error listener, so messages reach onResult.
        viewModel.errorListener = this;

        ((WalletActivity) requireActivity()).setBackButtonVisible(false);
        ((WalletActivity) requireActivity()).setTitleVisible(false);
        ((WalletActivity) requireActivity()).setHeaderText(getString(R.string.settings));
        ((WalletActivity) requireActivity()).setEmptyStateVisible(false);
        ((WalletActivity) requireActivity()).setBottomAppBarVisible(true);
        ((WalletActivity) requireActivity()).setFooterVisible(false);

        // All three observers are bound to the view lifecycle; the int tells SettingsObserver
        // which event it is handling.
        WalletViewModel.renewTokenResult.observe(getViewLifecycleOwner(), new SettingsObserver(this,0));
        WalletViewModel.placeholderEvent.observe(getViewLifecycleOwner(), new SettingsObserver(this,1));
        WalletViewModel.pricesEvent.observe(getViewLifecycleOwner(), new SettingsObserver(this, 2));

        // Rebuilt on every new view, so the base-token icon reflects the token that is current at
        // that time.
        this.settingItems = new ArrayList<>();
        this.settingItems.add(new SettingItem(getString(R.string.identification_verification), R.drawable.ic_authentication, 3));
        this.settingItems.add(new SettingItem(getString(R.string.security), R.drawable.ic_lock_2, 1));
        this.settingItems.add(buildBaseTokenItem());
        this.settingItems.add(new SettingItem(getString(R.string.notifications), R.drawable.ic_notification_settings, 7));
        this.settingItems.add(new SettingItem(getString(R.string.introducing_friends), R.drawable.ic_introducing_friends, 6));
        this.settingItems.add(new SettingItem(getString(R.string.contact_us), R.drawable.ic_contact_us, 5));
        this.settingItems.add(new SettingItem(getString(R.string.exit), R.drawable.ic_log_out_red, 2));

        // The adapter keeps this fragment as its click listener.
        this.settingsAdapter = new SettingsAdapter(this.settingItems, this);

        // A vertical list that is not reversed, so the first added item is at the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        ((RecyclerView) binding.recyclerView).setLayoutManager(layoutManager);
        ((RecyclerView) binding.recyclerView).setAdapter(settingsAdapter);
    }

    /**
     * Uses a single view type: every row is an ItemViewHolder bound from items by position.
     */
    public static class SettingsAdapter extends RecyclerView.Adapter {

        public List<SettingItem> items;
        public ObserverCallback<SettingItem> itemClickListener;

        public SettingsAdapter(List<SettingItem> items, ObserverCallback<SettingItem> itemClickListener) {
            this.items = items;
            this.itemClickListener = itemClickListener;
        }

        /**
         * An inner class, so each holder is tied to the adapter that created it.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {

            /**
             * The adapter of this row, which the row's click listener reads.
             */
            public final SettingsAdapter outer = SettingsAdapter.this;
            public PackageInfoData binding;

            public ItemViewHolder(PackageInfoData binding) {
                super(binding.getRoot());
                this.binding = binding;
                // The click listener is set once when the holder is created, not on each bind, and
                // it receives the holder itself.
                binding.getRoot().setOnClickListener(new ActionClickListener(this));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent so layout params apply, but not attached; RecyclerView adds
            // the row.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.setting_item, parent, false);
            // missingId tracks the ID being checked, so the exception names the first absent row
            // view.
            int missingId = R.id.divider;
            View divider = ViewBindings.findChildViewById(view, R.id.divider);
            if (divider != null) {
                missingId = R.id.img;
                ImageView img = (ImageView) ViewBindings.findChildViewById(view, R.id.img);
                if (img != null) {
                    missingId = R.id.imgArrow;
                    ImageView imgArrow = (ImageView) ViewBindings.findChildViewById(view, R.id.imgArrow);
                    if (imgArrow != null) {
                        missingId = R.id.tvTitle;
                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                        if (tvTitle != null) {
                            // The row layout root must be a ConstraintLayout, or this cast throws.
                            PackageInfoData binding = new PackageInfoData((ConstraintLayout) view, divider, img, imgArrow, tvTitle);
                            return new ItemViewHolder(binding);
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // This cast holds because onCreateViewHolder only returns ItemViewHolder.
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // Only the icon and title change per row; the divider and arrow keep their layout
            // defaults.
            SettingItem item = this.items.get(position);
            ((ImageView) viewHolder.binding.img).setImageResource(item.icon);
            ((TextView) viewHolder.binding.tvTitle).setText(item.title);
        }

        @Override
        public int getItemCount() {
            // Counts the shared list.
            return this.items.size();
        }
    }
}
