/*
 * Runs the IRT withdrawal screen. It looks up the coin named by the "tokenNameAbbr" argument to
 * get its name, icon, precision and balance. It then waits for the user's bank accounts,
 * preselects the first one and shows a fee estimate while the amount is typed. Each amount edit is
 * reformatted with separators and, after a one-second pause, triggers updateFee, which asks the
 * view model for the fee; the answer comes back through floatEvent and fills in the fee and
 * received-amount labels. The observers, the text watcher and the click listeners all read the
 * public fields amount, selectedAccount, tokenName and precision. onCreateView must build binding
 * before onViewCreated runs.
 */
package market.neel.app.ui.wallet.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.api.model.BankAccount;
import bindings.IrtWithdrawalBinding;
import app.api.StringCallback;
import dialogs.AttentionDialog;
import g4.CallbackHandler;
import app.wallet.ActionClickListener;
import app.wallet.ConfirmClickListener;
import app.util.AppUtils;
import app.viewmodel.wallet.WalletViewModel;
import androidx.viewbinding.ViewBindings;
import app.injection.BaseFragment;
import app.injection2.IrtWithdrawalClickListener;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import market.neel.app.R;
import market.neel.app.data.local.db.entities.Coin;
import market.neel.app.data.model.ApiResult;
import market.neel.app.ui.wallet.WalletActivity;

/**
 * Implements StringCallback so the view model, whose errorListener is set to this fragment, can
 * report messages through onResult.
 */
public class IRTWithdrawalFragment extends BaseFragment
        implements StringCallback {

    /**
     * Serves as the position of the preselected account in the fetched list, and as the int given
     * to the confirm button's IrtWithdrawalClickListener, while btnAddAccount gets 1 on the same
     * listener class.
     */
    public static final int DEFAULT_INDEX = 0;
    public IrtWithdrawalBinding binding;
    public WalletViewModel viewModel;
    public String coinIconUrl = "";
    public String coinName = "";
    public String tokenName = "";
    /**
     * Trimmed text of edtAmount as last typed, which may include comma separators, so every reader
     * strips commas before parsing; it is "" until the user types.
     */
    public String amount = "";
    public String balance = "";
    public BankAccount selectedAccount;
    /**
     * Decimal places used for every floor in this screen; it stays 0 if no coin matches tokenName.
     */
    public int precision;
    /**
     * Replaced on each keystroke, because a cancelled Timer cannot schedule new tasks.
     */
    private Timer timer = new Timer();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewModel.errorListener = this;

        // The argument must be present: a null tokenName would throw at the equals call in the
        // loop below.
        tokenName = getArguments().getString("tokenNameAbbr");

        Coin[] coins = viewModel.getAllCoins();

        // Scans every coin without stopping, so if several share the abbreviation the last match
        // wins; with no match the name, icon and balance stay "" and precision stays 0.
        for (Coin coin : coins) {
            if (tokenName.equals(coin.getAbbrivation())) {
                coinName = coin.getName();
                coinIconUrl = coin.getLightURL();
                precision = coin.getPrecision();
                balance = viewModel.getLocalizedText(tokenName);
            }
        }

        ((WalletActivity) requireActivity()).setHeaderText(getString(R.string.withdrawal_irt));
        ((WalletActivity) requireActivity()).setBackButtonVisible(true);
        ((WalletActivity) requireActivity()).setTitleVisible(false);

        FragmentActivity activity = requireActivity();
        Glide.with(activity).load(coinIconUrl).into(binding.imgLogo);

        // The same floored string is handed to the max-amount listener below, so the balance shown
        // and the value it applies are identical.
        String formattedBalance = AppUtils.floorDecimalString(balance, precision);
        binding.tvAmount.setText(String.format("%s %s", formattedBalance, tokenName));

        // Detached again in onDestroyView(), so keystrokes after that no longer trigger formatting or fee
        // requests.
        binding.edtAmount.addTextChangedListener(amountTextWatcher);


        binding.tvSetMaxAmount.setOnClickListener(new ActionClickListener(this, formattedBalance));

        binding.imgInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AttentionDialog(
                        requireContext(),
                        R.string.withdrawal_attention_title,
                        R.string.withdrawal_attention_desc,
                        R.string.ok
                ).show();
            }
        });

        binding.button.setOnClickListener(new IrtWithdrawalClickListener(this, DEFAULT_INDEX));

        // floatEvent is a static LiveData; tying it to the view lifecycle owner removes this
        // observer when the view is destroyed, so a fee arriving later does not touch a dead
        // binding.
        WalletViewModel.floatEvent.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object aFloat) {
                // The spinner is hidden for every value, including null, so it never stays on
                // after a lookup answers.
                binding.progressFee.setVisibility(View.GONE);
                Float floatValue = (Float) aFloat;
                // A null fee or an amount cleared while the request was in flight leaves both
                // labels unchanged.
                if (floatValue == null || amount.isEmpty()) return;

                BigDecimal x = new BigDecimal(AppUtils.removeCommas(amount));
                // The float goes through its own decimal string, so 0.1f stays 0.1 before
                // floorDecimal cuts to precision.
                BigDecimal y = new BigDecimal(String.valueOf(floatValue.floatValue()));
                // Example: amount "1,250.5" and fee 0.1f give x = 1250.5, y = 0.1 and z = 1250.4;
                // each is then floored to precision and shown with the coin name.
                BigDecimal z = x.subtract(y);
                binding.textViewFee.setText(String.format("%s %s", AppUtils.floorDecimal(y, precision), coinName));
                binding.textViewReceivedAmount.setText(String.format("%s %s", AppUtils.floorDecimal(z, precision), coinName));
            }
        });

        // Withdrawal results are handed to CallbackHandler with this fragment as its target.
        WalletViewModel.withdrawalResultEvent.observe(getViewLifecycleOwner(), new CallbackHandler(this));

        // Delivers the bank-account list requested by fetchUserData at the end of this method; it
        // is registered first so the answer has an observer when it arrives.
        WalletViewModel.tradesResult.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object apiResult) {
                ApiResult<List<BankAccount>> result =
                        (ApiResult<List<BankAccount>>) apiResult;

                // The loading shimmer stops whether or not any accounts came back.
                binding.shimmerTvBank.stopShimmer();
                binding.shimmerTvBank.hideShimmer();
                binding.shimmerBg.setVisibility(View.GONE);

                List<BankAccount> bankAccounts = result.getResult();

                // The first account is preselected and updateFee runs at once, so an amount typed
                // before the list arrived still gets a fee.
                if (bankAccounts != null && !bankAccounts.isEmpty()) {
                    selectedAccount = bankAccounts.get(DEFAULT_INDEX);
                    binding.tvBankAccount.setText(selectedAccount.getCardNumber());
                    updateFee();
                    // Tapping the card number passes the whole list to ConfirmClickListener.
                    binding.tvBankAccount.setOnClickListener(new ConfirmClickListener(IRTWithdrawalFragment.this, bankAccounts));
                } else {
                    // A null or empty list swaps the form for the empty state, whose button gets
                    // IrtWithdrawalClickListener with 1 instead of DEFAULT_INDEX.
                    binding.layoutContent.setVisibility(View.GONE);
                    binding.layoutEmptyBankAccount.setVisibility(View.VISIBLE);
                    binding.btnAddAccount.setOnClickListener(new IrtWithdrawalClickListener(
                            IRTWithdrawalFragment.this,
                            1));
                }
            }
        });

        // The shimmer runs until the tradesResult observer above stops it.
        binding.shimmerTvBank.showShimmer(true);
        viewModel.fetchUserData();
    }

    public final TextWatcher amountTextWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable editable) {
            // Captured before reformatting; because the watcher is removed during setText, amount
            // keeps the typed text, not the reformatted one.
            amount = editable.toString().trim();

            try {
                // Removing the watcher stops the setText below from calling afterTextChanged again
                // and looping forever.
                binding.edtAmount.removeTextChangedListener(this);
                String value = amount;

                if (value != null && !value.equals("")) {
                    // Commas are stripped first so text that already holds separators is regrouped
                    // from plain digits.
                    String cleanString = amount.replaceAll(",", "");
                    binding.edtAmount.setText(AppUtils.formatWithSeparators(cleanString));
                    // setText moves the cursor to the start, so it is put back at the end for
                    // further typing.
                    binding.edtAmount.setSelection(binding.edtAmount.getText().toString().length());
                }
                binding.edtAmount.addTextChangedListener(this);
            } catch (Exception e) {
                // The watcher is re-added even on failure; otherwise later edits would no longer
                // be formatted or trigger fee requests.
                e.printStackTrace();
                binding.edtAmount.addTextChangedListener(this);
            }

            // Request the fee only once typing has paused
            timer.cancel();
            // Example: typing "5" and then "0" 300 ms apart cancels the first task, so only one
            // fee request goes out, 1000 ms after the "0".
            timer = new Timer();
            long timerMills = 1000L;

            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The task runs on the Timer's background thread, and the fragment may already
                    // be detached by then, when requireActivity would throw.
                    if (!isAdded()) {
                        return;
                    }

                    // updateFee touches views, so it is posted to the main thread; isAdded is
                    // checked again because the fragment can detach between posting and running.
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded()) {
                                updateFee();
                            }
                        }
                    });
                }
            }, timerMills);
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
    };

    /**
     * Hides the activity's loading dialog and shows the reported message as an alert.
     */
    @Override
    public void onResult(String result) {
        ((WalletActivity) requireActivity()).dismissLoadingDialog();
        AppUtils.showAlert(getActivity(), result, 1000L, true);
    }

    /**
     * Navigates to the add-bank-account screen only when identificationState counts as verified;
     * otherwise it shows a dialog whose button gets an ActionClickListener holding that dialog.
     */
    public final void openAddBankAccount() {
        if (WalletViewModel.isVerified(WalletViewModel.identificationState.getValue())) {
            NavHostFragment.findNavController(this).navigate(
                    R.id.action_IRTWithdrawalFragment_to_addBankAccountFragment,
                    null,
                    null
            );
        } else {
            Dialog dialog = new Dialog(requireContext());

            dialog.setContentView(R.layout.layout_identification_not_verified_dialog);
            // Color 0 is fully transparent, so only the layout's own drawing shows around the
            // dialog content.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setWindowAnimations(R.style.WithdrawalInfoDialogStyle);

            ((Button) dialog.findViewById(R.id.btnCompleteIdentificationVerification)).setOnClickListener(
                    new ActionClickListener(
                            this,
                            dialog
                    )
            );

            dialog.show();
        }
    }

    /**
     * Returns true and shows an alert when amount is below the "Vandar" minimum stored for
     * tokenName. Example: with a bound of 100000, an amount of 50000 gives compareTo 1, so the
     * alert shows with "X" replaced by the floored bound and token name; 100000 gives 0 and is
     * accepted. The method returns false when the token has no boundary map or no "Vandar" entry.
     */
    public final boolean isAmountInvalid(double amount) {
        HashMap<String, Double> stringDoubleHashMap = WalletViewModel.withdrawalBoundaries.get(tokenName);

        if (stringDoubleHashMap != null) {
            Double aDouble = stringDoubleHashMap.get("Vandar");

            if (aDouble != null) {
                int boundaryCompareResult = aDouble.compareTo(Double.valueOf(amount));
                if (boundaryCompareResult > 0) {
                    String s = AppUtils.floorToString(
                            aDouble,
                            viewModel.getCoinPrecision(tokenName)
                    );

                    String bound = getString(R.string.withdrawal_boundary_message_template)
                            .replace("X", s + " " + tokenName);

                    AppUtils.showAlertDefault(
                            requireActivity(),
                            bound,
                            true
                    );

                    return true;
                } else {
                    // Reached when the amount is equal to or above the bound; only the compare
                    // result is logged.
                    Log.i("WithBD", "Withdrawal Boundary compare result : " + boundaryCompareResult);
                }
            }
        }

        return false;
    }


    /**
     * Sends a fee request only when an account is selected, an amount is typed and tokenName is
     * set. Text that does not parse after removing commas, such as "1,2a", throws
     * NumberFormatException; it is swallowed, no request is made, and the spinner stays hidden
     * because it is shown only after parsing succeeds.
     */
    public final void updateFee() {
        if (selectedAccount != null && !amount.isEmpty() && !tokenName.isEmpty()) {
            try {
                double amountValue = Double.parseDouble(AppUtils.removeCommas(amount));
                binding.progressFee.setVisibility(View.VISIBLE);
                // The answer arrives through floatEvent, whose observer hides the spinner and
                // fills the labels.
                viewModel.getWithdrawFee(tokenName, "Vandar", selectedAccount.getIban(), amountValue);
            } catch (NumberFormatException e) {
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here (false), because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_withdrawal_irt, container, false);
        // id is set before each lookup, so when one returns null it still holds that view's id for
        // the error message at the end.
        int id;
        id = R.id.btnAddAccount;
        AppCompatButton addAccountButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
        if (addAccountButton != null) {
            id = R.id.button;
            AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                id = R.id.edtAmount;
                AppCompatEditText amountEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
                if (amountEditText != null) {
                    id = R.id.imgInfo;
                    ImageView infoImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (infoImageView != null) {
                        id = R.id.imgLogo;
                        ImageView logoImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (logoImageView != null) {
                            id = R.id.imgToken;
                            ImageView tokenImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (tokenImageView != null) {
                                id = R.id.layoutContent;
                                ScrollView contentLayout = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                                if (contentLayout != null) {
                                    id = R.id.layoutEmptyBankAccount;
                                    LinearLayout emptyBankAccountLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (emptyBankAccountLayout != null) {
                                        id = R.id.progressFee;
                                        CircularProgressIndicator feeProgressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
                                        if (feeProgressIndicator != null) {
                                            // The root RelativeLayout fills two slots of the
                                            // binding constructor: its first argument and the one
                                            // after feeProgressIndicator.
                                            RelativeLayout rootLayout = (RelativeLayout) rootView;
                                            id = R.id.shimmerBg;
                                            RelativeLayout shimmerBgLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (shimmerBgLayout != null) {
                                                id = R.id.shimmerTvBank;
                                                ShimmerFrameLayout shimmerBankLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (shimmerBankLayout != null) {
                                                    id = R.id.text_view_fee;
                                                    TextView feeText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (feeText != null) {
                                                        id = R.id.text_view_fee_text;
                                                        TextView feeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (feeLabel != null) {
                                                            id = R.id.text_view_received_amount;
                                                            TextView receivedAmountText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (receivedAmountText != null) {
                                                                id = R.id.text_view_received_amount_text;
                                                                TextView receivedAmountLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (receivedAmountLabel != null) {
                                                                    id = R.id.tvAmount;
                                                                    TextView amountText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (amountText != null) {
                                                                        id = R.id.tvBankAccount;
                                                                        TextView bankAccountText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (bankAccountText != null) {
                                                                            id = R.id.tvEmptyDesc;
                                                                            TextView emptyDescText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (emptyDescText != null) {
                                                                                id = R.id.tvEmptyTitle;
                                                                                TextView emptyTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (emptyTitleText != null) {
                                                                                    id = R.id.tvSetMaxAmount;
                                                                                    TextView setMaxAmountText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (setMaxAmountText != null) {
                                                                                        id = R.id.tvTitleAmount;
                                                                                        TextView amountTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (amountTitleText != null) {
                                                                                            id = R.id.tvTitleBankAccount;
                                                                                            TextView bankAccountTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (bankAccountTitleText != null) {
                                                                                                binding = new IrtWithdrawalBinding(
                                                                                                        rootLayout,
                                                                                                        addAccountButton,
                                                                                                        button,
                                                                                                        amountEditText,
                                                                                                        infoImageView,
                                                                                                        logoImageView,
                                                                                                        tokenImageView,
                                                                                                        contentLayout,
                                                                                                        emptyBankAccountLayout,
                                                                                                        feeProgressIndicator,
                                                                                                        rootLayout,
                                                                                                        shimmerBgLayout,
                                                                                                        shimmerBankLayout,
                                                                                                        feeText,
                                                                                                        feeLabel,
                                                                                                        receivedAmountText,
                                                                                                        receivedAmountLabel,
                                                                                                        amountText,
                                                                                                        bankAccountText,
                                                                                                        emptyDescText,
                                                                                                        emptyTitleText,
                                                                                                        setMaxAmountText,
                                                                                                        amountTitleText,
                                                                                                        bankAccountTitleText
                                                                                                );
                                                                                                return rootLayout;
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
        }
        // Reached only when a lookup returned null; the message names the resource of the first
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.edtAmount.removeTextChangedListener(amountTextWatcher);
        // Cancelling the timer drops any pending fee lookup scheduled by the last keystroke.
        timer.cancel();
    }
}
