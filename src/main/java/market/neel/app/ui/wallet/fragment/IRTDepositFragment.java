/*
 * Builds a fiat deposit screen: the view binding is put together by hand from required child
 * views, the amount field is reformatted as the user types, and a payment gateway is chosen from
 * the networks of the coin named in the fragment arguments. onCreateView must run first to create
 * the binding that onViewCreated and the watcher use. onViewCreated then reads the tokenName and
 * tokenIcon arguments, loads the icon, picks a gateway, subscribes to two ViewModel results and
 * starts a user-data fetch behind a shimmer. openAddBankAccount either navigates to the
 * add-account screen or, when identification is not verified, shows a dialog; ViewModel errors
 * come back through onResult as an alert.
 */
package market.neel.app.ui.wallet.fragment;

import android.app.Dialog;
import android.graphics.Color;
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
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.List;

import market.neel.app.R;
import market.neel.app.data.local.db.entities.Coin;
import market.neel.app.ui.wallet.WalletActivity;

import app.wallet.ConfirmClickListener;

import app.api.StringCallback;

import app.util.AppUtils;

import app.viewmodel.wallet.WalletViewModel;
import app.api.model.BankAccount;

import app.injection2.IrtDepositClickListener;
import app.injection2.IRTDepositObserver;
import app.injection.BaseFragment;

import databinding.IrtDepositBinding;

public class IRTDepositFragment extends BaseFragment implements StringCallback {

    /**
     * Built in onCreateView and nulled in onDestroyView; the watcher and every view access here go
     * through it.
     */
    public IrtDepositBinding binding;

    /**
     * Holds the raw network value last chosen, not the display text. It lives on the fragment, so
     * it survives view recreation and a rebuilt view shows the same gateway.
     */
    public String selectedGateway = "";

    /**
     * Index into networks used when no gateway has been chosen yet.
     */
    public final static int DEFAULT_INDEX = 0;

    /**
     * Must be set before onViewCreated, which uses it at once.
     */
    public WalletViewModel viewModel;

    public BankAccount bankAccount;

    /**
     * Filled in onViewCreated from the coin whose name matches the tokenName argument.
     */
    public String[] networks;

    /**
     * Read from the arguments and handed to Glide to load into imgIcon.
     */
    public String tokenIcon = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(logTag, "onCreateView");
        // Inflated without attaching to container; the fragment framework attaches the returned
        // view.
        View view = inflater.inflate(R.layout.fragment_deposit_irt, container, false);
        // the id of the view being looked up is reported if it is missing
        int id = R.id.btnAddAccount;
        // Each lookup runs only if all the earlier ones succeeded, so the first missing view ends
        // the chain and falls through to the throw at the end.
        AppCompatButton btnAddAccount = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (btnAddAccount != null) {
            id = R.id.button;
            AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(view, id);
            if (button != null) {
                id = R.id.edtAmount;
                AppCompatEditText edtAmount = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
                if (edtAmount != null) {
                    id = R.id.imgIcon;
                    ImageView imgIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imgIcon != null) {
                        id = R.id.imgInfo1;
                        ImageView imgInfo1 = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imgInfo1 != null) {
                            id = R.id.imgInfo2;
                            ImageView imgInfo2 = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imgInfo2 != null) {
                                id = R.id.imgInfo3;
                                ImageView imgInfo3 = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imgInfo3 != null) {
                                    id = R.id.imgLogo;
                                    ImageView imgLogo = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (imgLogo != null) {
                                        id = R.id.layoutContent;
                                        ScrollView layoutContent = (ScrollView) ViewBindings.findChildViewById(view, id);
                                        if (layoutContent != null) {
                                            id = R.id.layoutEmptyBankAccount;
                                            LinearLayout layoutEmptyBankAccount = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                            if (layoutEmptyBankAccount != null) {
                                                id = R.id.layoutInfo1;
                                                RelativeLayout layoutInfo1 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                if (layoutInfo1 != null) {
                                                    id = R.id.layoutInfo2;
                                                    RelativeLayout layoutInfo2 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                    if (layoutInfo2 != null) {
                                                        id = R.id.layoutInfo3;
                                                        RelativeLayout layoutInfo3 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                        if (layoutInfo3 != null) {
                                                            id = R.id.shimmerBg;
                                                            RelativeLayout shimmerBg = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                            if (shimmerBg != null) {
                                                                id = R.id.shimmerTvBankCard;
                                                                ShimmerFrameLayout shimmerTvBankCard = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, id);
                                                                if (shimmerTvBankCard != null) {
                                                                    id = R.id.tvBankCard;
                                                                    TextView tvBankCard = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (tvBankCard != null) {
                                                                        id = R.id.tvEmptyDesc;
                                                                        TextView tvEmptyDesc = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (tvEmptyDesc != null) {
                                                                            id = R.id.tvEmptyTitle;
                                                                            TextView tvEmptyTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (tvEmptyTitle != null) {
                                                                                id = R.id.tvGateWay;
                                                                                TextView tvGateWay = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                if (tvGateWay != null) {
                                                                                    id = R.id.tvInfo1;
                                                                                    TextView tvInfo1 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (tvInfo1 != null) {
                                                                                        id = R.id.tvInfo2;
                                                                                        TextView tvInfo2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (tvInfo2 != null) {
                                                                                            id = R.id.tvInfo3;
                                                                                            TextView tvInfo3 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                            if (tvInfo3 != null) {
                                                                                                id = R.id.tvTitleAmount;
                                                                                                TextView tvTitleAmount = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (tvTitleAmount != null) {
                                                                                                    id = R.id.tvTitleCardNumber;
                                                                                                    TextView tvTitleCardNumber = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                    if (tvTitleCardNumber != null) {
                                                                                                        id = R.id.tvTitleGateWay;
                                                                                                        TextView tvTitleGateWay = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                        if (tvTitleGateWay != null) {
                                                                                                            // The root must be a RelativeLayout, or this cast
                                                                                                            // throws.
                                                                                                            binding = new IrtDepositBinding(((RelativeLayout) view), btnAddAccount, button, edtAmount, imgIcon, imgInfo1, imgInfo2, imgInfo3, imgLogo, layoutContent, layoutEmptyBankAccount, layoutInfo1, layoutInfo2, layoutInfo3, shimmerBg, shimmerTvBankCard, tvBankCard, tvEmptyDesc, tvEmptyTitle, tvGateWay, tvInfo1, tvInfo2, tvInfo3, tvTitleAmount, tvTitleCardNumber, tvTitleGateWay);
                                                                                                            return view;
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
                }
            }
        }
        // Reached only when a lookup returned null. id still holds that view's id, which
        // getResourceName turns into a resource name for the message; for example, a layout
        // without tvInfo2 fails with a message naming tvInfo2.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Initialised with the instance, so it is ready before onCreateView logs with it.
     */
    public String logTag = "IRTDepositFragmentTag";

    /**
     * Reformats edtAmount after every edit; attached in onViewCreated and removed in
     * onDestroyView.
     */
    public final TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The text is trimmed before any check, so a field with only spaces counts as empty.
            String text = s.toString().trim();
            try {
                // The watcher removes itself before calling setText, which would otherwise call
                // afterTextChanged again and recurse; every exit path below adds it back.
                binding.edtAmount.removeTextChangedListener(this);
                // An empty field is left as it is, apart from the watcher being reattached.
                if (!text.equals("")) {
                    // Existing separators are stripped before reformatting so they are not
                    // formatted twice; for example "1,2345" becomes "12345".
                    text = text.replaceAll(",", "");
                    // A leading zero clears the whole field, so typing "0" or "05" leaves it
                    // empty.
                    if (text.startsWith("0")) {
                        binding.edtAmount.setText("");
                        binding.edtAmount.addTextChangedListener(this);
                        return;
                    }
                    binding.edtAmount.setText(AppUtils.formatWithSeparators(text));
                    // Reformatting can change the text length, so the cursor is moved to the end,
                    // where the user was typing.
                    int len = binding.edtAmount.getText().toString().length();
                    binding.edtAmount.setSelection(len);
                }
                binding.edtAmount.addTextChangedListener(this);
            } catch (Exception e) {
                // On any failure the stack trace is printed and the watcher is reattached, so
                // later edits are still formatted.
                e.printStackTrace();
                binding.edtAmount.addTextChangedListener(this);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The watcher is removed while binding is still set; once binding is null, edtAmount can
        // no longer be reached.
        binding.edtAmount.removeTextChangedListener(amountWatcher);
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.i(logTag, "onViewCreated");

        // Routes ViewModel errors to onResult.
        viewModel.errorListener = this;

        // The arguments must hold a non-null tokenName, because equals is called on it.
        String tokenName = getArguments().getString("tokenName");
        tokenIcon = getArguments().getString("tokenIcon");

        Coin[] coins = viewModel.getAllCoins();
        // The loop does not stop at a match, so if several coins share the name, the last one's
        // networks win. A coin with this name must exist, because networks.length is read below.
        for (Coin c : coins) {
            if (tokenName.equals(c.getName())) {
                networks = c.getNetworks();
            }
        }

        ((WalletActivity) requireActivity()).setHeaderText(getString(R.string.deposit_irt));
        ((WalletActivity) requireActivity()).setBackButtonVisible(true);
        ((WalletActivity) requireActivity()).setTitleVisible(false);

        FragmentActivity context = requireActivity();

        // Loads the icon with a request tied to the host activity.
        Glide
                .with(context)
                .load(tokenIcon)
                .into(binding.imgIcon);

        // Attached only now, after onCreateView has built the binding it writes to.
        binding.edtAmount.addTextChangedListener(amountWatcher);

        // The same listener class handles the amount button and the gateway text, told apart by
        // the index passed with the fragment.
        binding.button.setOnClickListener(new IrtDepositClickListener(this, 2));

        // With no networks the gateway text is hidden; with one it is shown but gets no click
        // listener; with two or more a listener is added. A gateway chosen earlier wins over the
        // default: with networks {A, B} and selectedGateway "B", B is shown, and with an empty
        // selectedGateway, A.
        if (networks.length > 0) {
            if (selectedGateway.equals(""))
                setGateway(networks[DEFAULT_INDEX]);
            else
                setGateway(selectedGateway);

            if (networks.length > 1)
                binding.tvGateWay.setOnClickListener(new IrtDepositClickListener(this, 1));
        } else
            binding.tvGateWay.setVisibility(View.GONE);

        // Both results are observed with the view lifecycle owner, so delivery stops when the view
        // is destroyed.
        WalletViewModel.tradesResult.observe(getViewLifecycleOwner(), new IRTDepositObserver(this, 0));
        WalletViewModel.verificationResult.observe(getViewLifecycleOwner(), new IRTDepositObserver(this, 1));

        // show waiting
        binding.shimmerTvBankCard.showShimmer(true);

        // The fetch starts last, after both observers are registered.
        viewModel.fetchUserData();
    }

    /**
     * Reads the current identification state; a verified user goes to the add-bank-account screen
     * with no arguments.
     */
    public final void openAddBankAccount() {
        if (WalletViewModel.isVerified(WalletViewModel.identificationState.getValue())) {
            NavHostFragment.findNavController(this).navigate(R.id.action_IRTDepositFragment_to_addBankAccountFragment, null, null);
        } else {
            // Otherwise a dialog asks the user to complete identification instead of navigating.
            Dialog d = new Dialog(requireContext());
            d.setContentView(R.layout.layout_identification_not_verified_dialog);
            // A transparent window background lets only the layout's own drawing show.
            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            d.getWindow().setWindowAnimations(R.style.WithdrawalInfoDialogStyle);
            Button button = d.findViewById(R.id.btnCompleteIdentificationVerification);
            // The button must exist in the dialog layout; ConfirmClickListener receives both this
            // fragment and the dialog.
            button.setOnClickListener(new ConfirmClickListener(this, d));
            d.show();
        }
    }

    /**
     * Stores the raw value first, so selectedGateway keeps the network code that onViewCreated
     * passes back in. It then maps the two recognised codes to localised labels, ignoring case,
     * and shows any other code unchanged.
     */
    public final void setGateway(String gateway) {

        selectedGateway = gateway;

        if (gateway.equalsIgnoreCase("VANDAR"))
            gateway = getString(R.string.gate_way_vandar);
        else if (gateway.equalsIgnoreCase("ZIBAL"))
            gateway = getString(R.string.gate_way_zibal);

        binding.tvGateWay.setText(gateway);

    }

    @Override
    public void onResult(String errorMessage) {
        ((WalletActivity) requireActivity()).toggleExpandable();
        // Shows errorMessage in an alert for 1000 ms, after toggling the activity's expandable
        // area, just as the history screen does.
        AppUtils.showAlert(requireActivity(), errorMessage, 1000L, true);
    }
}
