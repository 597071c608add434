/*
 * Drives a withdrawal form. When the view is created, it looks up the coin named in the fragment
 * arguments in the view model's coin list and fills the header, icon, balance and network from it.
 * The amount and address fields each get a watcher that stores the trimmed text in a field and
 * restarts a one-second Timer. Only the last edit in a burst reaches the UI thread, where an
 * address triggers a destination-type check and an amount triggers a fee request. Fee results come
 * back through the view model's static floatEvent and become the fee and received-amount lines;
 * the other events go to WithdrawalCallbacks. Both requests are skipped until every field they
 * need is filled.
 */
package market.neel.app.ui.wallet.fragment;

import android.Manifest;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.api.StringCallback;
import databinding.WithdrawalBinding;
import app.injection.BaseFragment;
import app.injection2.WithdrawalCallbacks;
import app.injection2.WithdrawalClickListener;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.wallet.ConfirmClickListener;
import app.api.ApiHolder;
import app.util.AppUtils;
import app.viewmodel.wallet.WalletViewModel;
import app.viewmodel.wallet.WithdrawalCheckErrorHandler;
import app.viewmodel.wallet.WalletResultDispatcher;

import io.sentry.Sentry;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import market.neel.app.R;
import market.neel.app.data.local.db.entities.Coin;
import market.neel.app.ui.wallet.WalletActivity;
import market.neel.app.ui.widget.DrawableClickListener;
import market.neel.app.ui.widget.MyEditText;

/**
 * Implements StringCallback so that, once onViewCreated installs it as the view model's
 * errorListener, messages can be reported back through onResult.
 */
public class WithdrawalFragment extends BaseFragment
        implements StringCallback {

    /**
     * Stays null until onCreateView has found every required child view; the watchers, timers and
     * observers all reach the UI through it.
     */
    public WithdrawalBinding binding;
    /**
     * Not assigned in this class; onViewCreated and both request methods dereference it, so it
     * must be set before the view is created.
     */
    public WalletViewModel viewModel;

    /**
     * These string fields start as empty strings rather than null, so the readiness checks can use
     * isEmpty without null tests.
     */
    public String tokenAbbr = "";
    public String network = "";
    public String address = "";
    public String amount = "";
    public String balance = "";
    public String coinName = "";
    public String iconUrl = "";
    /**
     * Stays null when no coin matches tokenAbbr; onViewCreated then hides the network label
     * instead of picking a default.
     */
    public String[] networks;

    /**
     * Zero serves as the unset value: fetchFee sends nothing while transferType still equals it.
     */
    private static final int DEFAULT_INT = 0;

    /**
     * The number of decimal places used when flooring the balance, the fee and the received amount
     * for display.
     */
    public int precision = DEFAULT_INT;
    /**
     * 2 selects the withdraw-fee request in fetchFee, and any other non-zero value selects the
     * trade-fee request.
     */
    public int transferType = DEFAULT_INT;

    /**
     * Registration happens in the constructor because registerForActivityResult must run before
     * the fragment is created, and the launcher field is final. The camera permission result is
     * delivered to WithdrawalCallbacks with selector 3.
     */
    public WithdrawalFragment() {
        permissionLauncher = registerForActivityResult(
                        new ActivityResultContracts.RequestPermission(),
                        new WithdrawalCallbacks(this, 3));
    }

    /**
     * Shows a message and returns true when the amount is below the
     * withdrawal boundary of the selected token and network.
     */
    public final boolean checkWithdrawalLimit(double inputAmount) {
        // The outer map is keyed by token and the inner map by network. A missing entry at either
        // level means no limit applies, and the method returns false without showing anything.
        HashMap<String, Double> tokenMap = WalletViewModel.withdrawalBoundaries.
                get(tokenAbbr);
        if (tokenMap == null)
            return false;
        Double limitedAmount = tokenMap.get(network);

        if (limitedAmount == null)
            return false;

        // The Double is compared against the autoboxed input, so the result is positive only when
        // the limit is strictly greater. For example, with a limit of 10, an input of 5 gives 1
        // and the alert is shown, while an input of 10 gives 0 and passes.
        int result = limitedAmount.compareTo(inputAmount);

        if (result > 0) {

            String text = getString(R.string.withdrawal_boundary_message_template);
            // The limit is floored to the token's precision taken from the view model, so the
            // message never shows more digits than the coin supports.
            String fa = AppUtils.floorToString(limitedAmount, viewModel.getCoinPrecision(tokenAbbr));
            // Every "X" in the template is replaced with the floored limit followed by the token
            // abbreviation.
            String text2 = text.replace("X", fa + " " + tokenAbbr);

            AppUtils.showAlertDefault(requireActivity(), text2, true);
            return true;
        } else
            Log.i("WithBD", "Withdrawal Boundary compare result : " + result);

        return false;
    }

    /**
     * Sends token, network and address to checkAddressType together with the session token and a
     * signed nonce. The progress indicator is shown first. Success goes to
     * WalletResultDispatcher.flagDispatcher and failure to WithdrawalCheckErrorHandler. If any of
     * the three values is empty, the method only logs.
     */
    public final void checkDestinationAddressType() {
        if (!tokenAbbr.isEmpty() &&
                !network.isEmpty() &&
                !address.isEmpty()) {

            Log.i("WithFrg", "getCheckDestinationAddressType : get checking...");
            binding.progressFee.setVisibility(View.VISIBLE);

            // The fields are copied into locals so the request and its error handler keep the
            // values from the moment of the call, even if a watcher overwrites the fields before
            // the response arrives.
            WalletViewModel viewModel = this.viewModel;
            String tokenAbbr = this.tokenAbbr;
            String network = this.network;
            String address = this.address;
            ApiHolder repository = viewModel.repository;
            // A fresh nonce and signature are made for each call, and only their NONCE and
            // SIGNATURE entries are sent.
            HashMap<String, String> headers = AppUtils.createSignedNonce();
            repository.apiService.checkAddressType(tokenAbbr, network, address, repository.getToken(),
                            "android.exchange.example", headers.get("NONCE"), headers.get("SIGNATURE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(WalletResultDispatcher.flagDispatcher,
                            new WithdrawalCheckErrorHandler(viewModel, tokenAbbr, network, address));
        }
        else Log.i("WithFrg", "getCheckDestinationAddressType : some values are null !");
    }

    /**
     * Requires all four strings to be non-empty and transferType to be set. It then parses the
     * amount and asks the view model for the fee that matches transferType. The answer arrives
     * later through floatEvent, not as a return value.
     */
    public final void fetchFee() {
        if (!address.isEmpty() &&
                !amount.isEmpty() &&
                !network.isEmpty() &&
                !tokenAbbr.isEmpty() &&
                transferType != DEFAULT_INT) {

            try {
                // Commas are stripped first because amountWatcher inserts separators. For example,
                // "1,250.5" parses as 1250.5.
                double dAmount = Double.parseDouble(
                        AppUtils.removeCommas(amount));

                // The spinner is shown only after parsing succeeds, so an unparseable amount never
                // leaves it running; the floatEvent observer hides it again.
                binding.progressFee.setVisibility(View.VISIBLE);

                if (transferType == 2)
                    viewModel.getWithdrawFee(tokenAbbr, network, address, dAmount);
                else
                    viewModel.getTradeFee(tokenAbbr, network, address, dAmount);

            } catch (NumberFormatException ec) {

                // Bad input produces an alert for the user and a Sentry message, and no fee
                // request is sent.
                AppUtils.showAlertDefault(requireActivity(), getString(R.string.InvalidAmountException), true);
                Sentry.captureMessage(ec.getLocalizedMessage());
            }
        }
    }

    /**
     * Stores and shows the chosen network. When asked, it also re-runs the address check, because
     * the destination type depends on the network.
     */
    public final void setNetwork(String newNetwork, boolean checkDestinationType) {
        network = newNetwork;
        binding.tvNetwork.setText(network);

        // The tag row is shown only for the exact network string "BEP2" and is hidden for every
        // other value.
        if (network.equals("BEP2"))
            binding.layoutTag.setVisibility(View.VISIBLE);
        else binding.layoutTag.setVisibility(View.GONE);

        // onViewCreated passes false for the default first network and true when a network chosen
        // earlier on this instance is restored.
        if (checkDestinationType)
            checkDestinationAddressType();
    }

    // Latest timers of the watchers below, so they can be cancelled when the view is destroyed.
    private Timer addressTimer = new Timer();
    private Timer amountTimer = new Timer();

    public final TextWatcher addressWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }

        @Override
        public void afterTextChanged(final Editable s) {

            // An unchanged trimmed value returns early. This way a whitespace-only edit, or
            // setting the same text again, does not restart the delay or send another check.
            if (address.equals(s.toString().trim())) return;

            address = s.toString().trim();

            // A cancelled java.util.Timer cannot schedule again, so the pending task is dropped by
            // cancelling and a new Timer takes its place.
            addressTimer.cancel();
            addressTimer = new Timer();

            TimerTask myTimertask = new TimerTask() {
                @Override
                public void run() {

                    // The Timer thread checks isAdded before requireActivity, which throws once
                    // the fragment is detached. The check is repeated on the UI thread because
                    // detachment can happen between posting and running.
                    if (!isAdded()) return;

                    requireActivity().runOnUiThread(() -> {
                        if (!isAdded()) return;
                        checkDestinationAddressType();
                    });
                }
            };
            // One-second delay: three characters typed within a second produce a single check, one
            // second after the last keystroke.
            addressTimer.schedule(myTimertask, 1000);
        }
    };

    public final TextWatcher amountWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }

        @Override
        public void afterTextChanged(final Editable s) {

            // The field keeps the raw trimmed text, which may contain separators; fetchFee and the
            // floatEvent observer strip the commas before parsing.
            amount = s.toString().trim();

            try {

                // The watcher detaches itself before calling setText. Otherwise the reformatted
                // text would re-enter afterTextChanged and keep formatting recursively.
                binding.edtAmount.
                        removeTextChangedListener(this);

                if (amount != null && !amount.equals("")) {

                    // Existing separators are removed before reformatting so they are not doubled.
                    // For example, "12,34" becomes "1234" before formatWithSeparators runs.
                    String amountWithoutComma = amount.replaceAll(",", "");
                    String formattedAmount = AppUtils.formatWithSeparators(amountWithoutComma);

                    binding.edtAmount.setText(formattedAmount);
                    // setText resets the cursor, so it is moved to the end of the formatted text
                    // to let typing continue naturally.
                    binding.edtAmount.setSelection(binding.edtAmount.getText().toString().length());
                }

                binding.edtAmount.addTextChangedListener(this);
            } catch (Exception e) {

                // The failure is reported to Sentry, and the watcher is attached again so that
                // later edits are still formatted and debounced.
                Sentry.captureMessage(e.getLocalizedMessage());
                binding.edtAmount.addTextChangedListener(this);
            }

            // The same cancel-and-replace one-second delay as the address watcher, ending in
            // fetchFee on the UI thread.
            amountTimer.cancel();
            amountTimer = new Timer();

            TimerTask myTimertask = new TimerTask() {
                @Override
                public void run() {

                    if (!isAdded()) return;

                    requireActivity().runOnUiThread(() -> {
                        if (!isAdded()) return;
                        fetchFee();
                    });
                }
            };

            amountTimer.schedule(myTimertask, 1000);
        }
    };

    // region init

    // region view
    @Override
    @NonNull
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container. Every child below must exist, or a
        // NullPointerException naming the first missing view ends creation.
        View view = inflater.inflate(R.layout.fragment_withdrawal_3, container, false);
        // each required child is looked up in turn; the first missing one is reported below
        int id = R.id.button;
        AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.button);
        if (button != null) {
            id = R.id.edtAmount;
            AppCompatEditText edtAmount = (AppCompatEditText) ViewBindings.findChildViewById(view, R.id.edtAmount);
            if (edtAmount != null) {
                id = R.id.edtDestinationAddress;
                MyEditText edtDestinationAddress = (MyEditText) ViewBindings.findChildViewById(view,
                        R.id.edtDestinationAddress);
                if (edtDestinationAddress != null) {
                    id = R.id.edtWalletTag;
                    AppCompatEditText edtWalletTag = (AppCompatEditText) ViewBindings.findChildViewById(view,
                            R.id.edtWalletTag);
                    if (edtWalletTag != null) {
                        id = R.id.imgInfo;
                        ImageView imgInfo = (ImageView) ViewBindings.findChildViewById(view, R.id.imgInfo);
                        if (imgInfo != null) {
                            id = R.id.imgToken;
                            ImageView imgToken = (ImageView) ViewBindings.findChildViewById(view, R.id.imgToken);
                            if (imgToken != null) {
                                id = R.id.layoutInnerTag;
                                LinearLayout layoutInnerTag = (LinearLayout) ViewBindings.findChildViewById(view,
                                        R.id.layoutInnerTag);
                                if (layoutInnerTag != null) {
                                    id = R.id.layoutTag;
                                    FrameLayout layoutTag = (FrameLayout) ViewBindings.findChildViewById(view,
                                            R.id.layoutTag);
                                    if (layoutTag != null) {
                                        id = R.id.progressFee;
                                        CircularProgressIndicator progressFee =
                                                (CircularProgressIndicator) ViewBindings.findChildViewById(view,
                                                        R.id.progressFee);
                                        if (progressFee != null) {
                                            id = R.id.root;
                                            ConstraintLayout root = (ConstraintLayout) ViewBindings.findChildViewById(view,
                                                    R.id.root);
                                            if (root != null) {
                                                id = R.id.text_view_fee;
                                                TextView textViewFee = (TextView) ViewBindings.findChildViewById(view,
                                                        R.id.text_view_fee);
                                                if (textViewFee != null) {
                                                    id = R.id.text_view_fee_text;
                                                    TextView textViewFeeText = (TextView) ViewBindings.findChildViewById(view,
                                                            R.id.text_view_fee_text);
                                                    if (textViewFeeText != null) {
                                                        id = R.id.text_view_received_amount;
                                                        TextView textViewReceivedAmount =
                                                                (TextView) ViewBindings.findChildViewById(view,
                                                                        R.id.text_view_received_amount);
                                                        if (textViewReceivedAmount != null) {
                                                            id = R.id.text_view_received_amount_text;
                                                            TextView textViewReceivedAmountText =
                                                                    (TextView) ViewBindings.findChildViewById(view,
                                                                            R.id.text_view_received_amount_text);
                                                            if (textViewReceivedAmountText != null) {
                                                                id = R.id.tvAmount;
                                                                TextView tvAmount = (TextView) ViewBindings.findChildViewById(view,
                                                                        R.id.tvAmount);
                                                                if (tvAmount != null) {
                                                                    id = R.id.tvNetwork;
                                                                    TextView tvNetwork = (TextView) ViewBindings.findChildViewById(view,
                                                                            R.id.tvNetwork);
                                                                    if (tvNetwork != null) {
                                                                        id = R.id.tvSetMaxAmount;
                                                                        TextView tvSetMaxAmount =
                                                                                (TextView) ViewBindings.findChildViewById(view,
                                                                                        R.id.tvSetMaxAmount);
                                                                        if (tvSetMaxAmount != null) {
                                                                            id = R.id.tvTitleAddress;
                                                                            TextView tvTitleAddress =
                                                                                    (TextView) ViewBindings.findChildViewById(view,
                                                                                            R.id.tvTitleAddress);
                                                                            if (tvTitleAddress != null) {
                                                                                id = R.id.tvTitleAmount;
                                                                                TextView tvTitleAmount =
                                                                                        (TextView) ViewBindings.findChildViewById(view,
                                                                                                R.id.tvTitleAmount);
                                                                                if (tvTitleAmount != null) {
                                                                                    id = R.id.tvTitleNetwork;
                                                                                    TextView tvTitleNetwork =
                                                                                            (TextView) ViewBindings.findChildViewById(view,
                                                                                                    R.id.tvTitleNetwork);
                                                                                    if (tvTitleNetwork != null) {
                                                                                        id = R.id.tvTitleTag;
                                                                                        TextView tvTitleTag =
                                                                                                (TextView) ViewBindings.findChildViewById(view,
                                                                                                        R.id.tvTitleTag);
                                                                                        if (tvTitleTag != null) {
                                                                                            // The cast requires the layout root to be a
                                                                                            // ScrollView; any other root type throws
                                                                                            // ClassCastException here.
                                                                                            ScrollView scrollView = (ScrollView) view;
                                                                                            // The binding is assigned only after every lookup
                                                                                            // has succeeded, so a partially built binding is
                                                                                            // never stored.
                                                                                            binding = new WithdrawalBinding(scrollView,
                                                                                                    button, edtAmount, edtDestinationAddress,
                                                                                                    edtWalletTag, imgInfo, imgToken,
                                                                                                    layoutInnerTag, layoutTag, progressFee,
                                                                                                    root, textViewFee, textViewFeeText,
                                                                                                    textViewReceivedAmount,
                                                                                                    textViewReceivedAmountText, tvAmount,
                                                                                                    tvNetwork, tvSetMaxAmount, tvTitleAddress,
                                                                                                    tvTitleAmount, tvTitleNetwork, tvTitleTag);
                                                                                            return scrollView;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last id attempted, which is the first one not found. For example, if
        // imgInfo is absent, id was set to R.id.imgInfo just before its lookup failed.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    /**
     * The watchers are detached and both Timers cancelled. This stops a delayed check or fee
     * request that is still pending from running against a view that no longer exists.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        binding.edtAmount.removeTextChangedListener(amountWatcher);
        binding.edtDestinationAddress.removeTextChangedListener(addressWatcher);
        addressTimer.cancel();
        amountTimer.cancel();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Routes StringCallback messages from the view model to onResult on this instance.
        viewModel.errorListener = this;

        // The arguments must be present and must contain "tokenNameAbbr", because the loop below
        // calls equals on the value.
        tokenAbbr = getArguments().getString("tokenNameAbbr");

        // The loop does not break, so if abbreviations repeat, the last match wins; with no match,
        // every derived field keeps its default.
        for (Coin coin : viewModel.getAllCoins())
            if (tokenAbbr.equals(coin.getAbbrivation())) {
                coinName = coin.getName();
                iconUrl = coin.getLightURL();
                networks = coin.getNetworks();
                balance = viewModel.getLocalizedText(tokenAbbr);
                precision = coin.getPrecision();
            }

        ((WalletActivity) requireActivity()).setHeaderText(getString(R.string.withdrawal));
        ((WalletActivity) requireActivity()).setBackButtonVisible(true);
        ((WalletActivity) requireActivity()).setTitleVisible(true);
        ((WalletActivity) requireActivity()).setTitleText(coinName);

        Glide.with(requireActivity()).load(iconUrl).
                into(binding.imgToken);

        // The balance is floored to the coin's precision. The same string is passed to
        // ConfirmClickListener below, so the max-amount action uses exactly the figure shown.
        String formattedBalance = AppUtils.floorDecimalString(balance, precision);
        binding.tvAmount.setText(String.format("%s %s", formattedBalance, tokenAbbr));

        binding.edtAmount.addTextChangedListener(amountWatcher);
        binding.edtDestinationAddress.addTextChangedListener(addressWatcher);

        binding.tvSetMaxAmount.setOnClickListener(
                new ConfirmClickListener(this, formattedBalance));

        // Fields outlive the view on the same fragment instance. A network already held is
        // therefore kept and rechecked, while a fresh view shows the first network without a
        // check.
        if (networks != null && networks.length > 0) {

            if (!network.isEmpty())
                setNetwork(network, true);
            else
                setNetwork(networks[0], false);

            // The picker listener is attached only when more than one network exists, so a single
            // network stays fixed.
            if (networks.length > 1)
                binding.tvNetwork.setOnClickListener(
                        new WithdrawalClickListener(this, 2));
        }
        else
            binding.tvNetwork.setVisibility(View.GONE);

        // Only a tap on the left drawable requests the camera permission; the result is handled by
        // the callback registered in the constructor.
        binding.edtDestinationAddress.setDrawableClickListener(new DrawableClickListener() {
            @Override
            public void onDrawableClick(DrawableClickListener.DrawableSide target) {
                if (target == DrawableClickListener.DrawableSide.LEFT)
                    permissionLauncher.launch(Manifest.permission.CAMERA);
            }
        });

        // The info icon and the submit button share WithdrawalClickListener and differ only in the
        // selector passed, 0 and 1.
        binding.imgInfo.setOnClickListener(
                new WithdrawalClickListener(this, 0));

        binding.button.setOnClickListener(
                new WithdrawalClickListener(this, 1));

        // floatEvent is static, but observing it with the view lifecycle owner removes this
        // observer when the view is destroyed.
        WalletViewModel.floatEvent.observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object item) {

                // The event's payload is assumed to be a Float; any other type throws
                // ClassCastException here.
                Float receiveFee = (Float) item;

                // The spinner is hidden before the early returns, so it stops even when no figures
                // are updated.
                binding.progressFee.setVisibility(View.GONE);

                if (receiveFee == null || amount.isEmpty()) return;

                BigDecimal dOrugin;
                try {
                    dOrugin = new BigDecimal(
                            AppUtils.removeCommas(amount));
                } catch (NumberFormatException e) {
                    // An unparseable amount leaves the previous fee and received-amount texts
                    // unchanged.
                    return;
                }

                // The Float is converted through its own decimal string, so a fee of 0.0002f stays
                // 0.0002 (not 0.000199999...) when floorDecimal rounds it to
                // the coin's precision.
                BigDecimal dFee = new BigDecimal(String.valueOf(receiveFee));

                // BigDecimal keeps the subtraction exact. For example, an amount of "1,000.5" with
                // a fee of 0.5 gives 1000.0 before flooring; a fee larger than the amount gives a
                // negative figure.
                BigDecimal dFinal = dOrugin.subtract(dFee);

                // Both lines are floored to the coin precision and labelled with coinName, not
                // tokenAbbr.
                binding.textViewFee.setText(String.format("%s %s",
                        AppUtils.floorDecimal(dFee, precision),
                        coinName));

                binding.textViewReceivedAmount.setText(String.format("%s %s",
                        AppUtils.floorDecimal(dFinal, precision),
                        coinName));
            }
        });
        // The remaining view-model events all go to WithdrawalCallbacks, told apart by selectors
        // 0, 1 and 2 and tied to the view lifecycle.
        WalletViewModel.stringEvent.observe(getViewLifecycleOwner(), new WithdrawalCallbacks(this, 0));
        WalletViewModel.withdrawalResultEvent.observe(getViewLifecycleOwner(), new WithdrawalCallbacks(this, 1));
        WalletViewModel.boolEvent.observe(getViewLifecycleOwner(), new WithdrawalCallbacks(this, 2));
    }
    // endregion view

    public final ActivityResultLauncher<String> permissionLauncher;

    /**
     * Closes the activity's loading dialog before showing the message, so the dialog does not stay
     * over the alert.
     */
    @Override
    public void onResult(String result) {

        ((WalletActivity) requireActivity()).dismissLoadingDialog();

        // The message text is shown in an alert raised on the current activity.
        AppUtils.showAlert(requireActivity(), result, 1000, true);
    }
    // endregion init
}
