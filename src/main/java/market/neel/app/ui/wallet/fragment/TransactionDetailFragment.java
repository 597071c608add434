/*
 * Shows one wallet transaction, taken by position from the shared WalletViewModel.ordersList, as a
 * detail screen. onCreateView looks up every required child view and builds the binding, or throws
 * with the missing view's resource name. onViewCreated branches on the transaction's type code to
 * fill a list of key/value rows for a TransactionDetailAdapter, set the headline amount, state
 * text, colour and icon, load token images with Glide, and configure the action button. The button
 * either gets a TransactionDetailClickListener after referenceText is set in the same branch, or,
 * for cancellable withdrawals, an ActionClickListener built with the request. A later emptyResult
 * emission closes the loading dialog, reports the cancel and navigates up. The binding is nulled
 * in onDestroyView, so binding use must stay between the view callbacks.
 */
package market.neel.app.ui.wallet.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;

import app.api.StringCallback;
import app.databinding.TransactionDetailBinding2;
import app.dto.response.BaseTransaction;
import app.dto.response.DepositRequest;
import app.dto.response.ExchangeRequest;
import app.dto.response.KeyFlagPair;
import app.dto.response.MatchRequest;
import app.dto.response.Order;
import app.dto.response.TransferRequest;
import app.injection.BaseFragment;
import app.injection2.TransactionDetailClickListener;
import app.status.CheckStatus;
import app.status.DepositStatus;
import app.status.OrderSide;
import app.status.ResultState;
import app.status.TransferDirection;
import app.status.TransferStatus;
import app.status.WithdrawalStatus;
import app.util.AppUtils;
import app.wallet.ActionClickListener;
import app.viewmodel.wallet.WalletViewModel;

import adapters.BalanceSource;
import adapters.TransactionDetailAdapter;

import java.util.ArrayList;

import market.neel.app.R;
import market.neel.app.data.model.ApiResult;
import market.neel.app.ui.wallet.WalletActivity;

/**
 * Shows one transaction from WalletViewModel.ordersList, chosen by the position passed
 * in. Which rows, icons and button appear depends on the transaction's type code. As the
 * StringCallback, it closes the activity's loading dialog and shows the error text.
 */
public class TransactionDetailFragment extends BaseFragment implements StringCallback {
    public static final int TRANSACTION_DETAIL_ROOT_ID;
    public TransactionDetailBinding2 binding;
    public WalletViewModel viewModel;
    /**
     * Starts empty, so copyReference does nothing until a deposit, withdrawal or transfer branch
     * finds a non-null reference and stores it here.
     */
    public String referenceText = "";

    static {
        TRANSACTION_DETAIL_ROOT_ID = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout parameters, and the fragment
        // framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_transaction_detail, container, false);
        // missingId is set before each lookup, so when a lookup returns null the id of that view
        // is still held at the throw. For example, if tvDate is absent, control leaves the nesting
        // with missingId equal to R.id.tvDate.
        int missingId = R.id.btnAction;
        AppCompatButton btnAction = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.btnAction);
        if (btnAction != null) {
            missingId = R.id.dividerLeft;
            View dividerLeft = ViewBindings.findChildViewById(view, R.id.dividerLeft);
            if (dividerLeft != null) {
                missingId = R.id.dividerRight;
                View dividerRight = ViewBindings.findChildViewById(view, R.id.dividerRight);
                if (dividerRight != null) {
                    missingId = R.id.img;
                    ImageView img = (ImageView) ViewBindings.findChildViewById(view, R.id.img);
                    if (img != null) {
                        missingId = R.id.imgInfo1;
                        ImageView imgInfo1 = (ImageView) ViewBindings.findChildViewById(view, R.id.imgInfo1);
                        if (imgInfo1 != null) {
                            missingId = R.id.imgTokenPrimary;
                            ImageView imgTokenPrimary = (ImageView) ViewBindings.findChildViewById(view, R.id.imgTokenPrimary);
                            if (imgTokenPrimary != null) {
                                missingId = R.id.imgTokenSecondary;
                                ImageView imgTokenSecondary = (ImageView) ViewBindings.findChildViewById(view, R.id.imgTokenSecondary);
                                if (imgTokenSecondary != null) {
                                    missingId = R.id.layoutInfo1;
                                    RelativeLayout layoutInfo1 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.layoutInfo1);
                                    if (layoutInfo1 != null) {
                                        missingId = R.id.layoutInfo2;
                                        RelativeLayout layoutInfo2 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.layoutInfo2);
                                        if (layoutInfo2 != null) {
                                            missingId = R.id.layoutTokenImg;
                                            RelativeLayout layoutTokenImg = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.layoutTokenImg);
                                            if (layoutTokenImg != null) {
                                                missingId = R.id.recyclerViewContent;
                                                RecyclerView recyclerViewContent = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerViewContent);
                                                if (recyclerViewContent != null) {
                                                    missingId = R.id.tv;
                                                    TextView tv = (TextView) ViewBindings.findChildViewById(view, R.id.tv);
                                                    if (tv != null) {
                                                        missingId = R.id.tvAmount;
                                                        TextView tvAmount = (TextView) ViewBindings.findChildViewById(view, R.id.tvAmount);
                                                        if (tvAmount != null) {
                                                            missingId = R.id.tvDate;
                                                            TextView tvDate = (TextView) ViewBindings.findChildViewById(view, R.id.tvDate);
                                                            if (tvDate != null) {
                                                                missingId = R.id.tvInfo1;
                                                                TextView tvInfo1 = (TextView) ViewBindings.findChildViewById(view, R.id.tvInfo1);
                                                                if (tvInfo1 != null) {
                                                                    missingId = R.id.tvState;
                                                                    TextView tvState = (TextView) ViewBindings.findChildViewById(view, R.id.tvState);
                                                                    if (tvState != null) {
                                                                        // The cast requires the layout's root to be a
                                                                        // ScrollView; any other root type throws
                                                                        // ClassCastException here.
                                                                        ScrollView root = (ScrollView) view;
                                                                        binding = new TransactionDetailBinding2(root, btnAction, dividerLeft, dividerRight,
                                                                                img, imgInfo1, imgTokenPrimary, imgTokenSecondary, layoutInfo1,
                                                                                layoutInfo2, layoutTokenImg, recyclerViewContent, tv, tvAmount,
                                                                                tvDate, tvInfo1, tvState);
                                                                        return root;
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
        // Reached only when a lookup returned null. The message carries the resource name of the
        // first view that was missing, in lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, any access through binding throws NullPointerException. The emptyResult
        // observer is bound to the view lifecycle owner, so it stops before binding is cleared.
        binding = null;
    }

    /**
     * Closes the activity's loading dialog, then shows the error text. requireActivity throws
     * IllegalStateException when the fragment is detached, while getActivity on the next line
     * returns null in that case.
     */
    @Override
    public void onResult(String error) {
        ((WalletActivity) requireActivity()).dismissLoadingDialog();
        AppUtils.showAlert(getActivity(), error, 1000L, true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Makes this fragment the view model's string callback, so results it reports while this
        // screen is shown arrive at onResult.
        viewModel.errorListener = this;
        String tokenName = getArguments().getString("tokenName");
        // Used only in the transfer branch, where it is the image URL for the primary token icon.
        String tokenPrimaryIcon = getArguments().getString("tokenPrimaryIcon");
        // Bundle.getInt returns 0 when the key is absent, so a missing argument selects the first
        // transaction.
        int transactionPosition = getArguments().getInt("transactionPosition");
        // The position must be a valid index into the list's current value; a null value or an
        // out-of-range index throws here.
        BaseTransaction baseTransaction = WalletViewModel.ordersList.getValue().get(transactionPosition);
        ArrayList<KeyFlagPair> transactionContentList = new ArrayList<>();
        // These defaults remain if the type code matches no case. The screen then shows the
        // unknown-state text, the blue_rect icon, the primary text colour, an empty header and
        // amount, and no rows.
        int string_res = R.string.unknown_state;
        int imageRes = R.drawable.blue_rect;
        int icon_color_res = R.color.text_color_primary;
        String state = "";
        String amount = "";
        // type codes: 1 deposit, 2 withdrawal, 3 trade, 4 order, 5 transfer
        switch (baseTransaction.typeCode) {
            case 1:
                DepositRequest depositRequest = (DepositRequest) baseTransaction;
                // Enum valueOf throws IllegalArgumentException when the state string is not
                // exactly a constant name of ResultState.
                ResultState depositState = ResultState.valueOf(depositRequest.getState());
                state = getResources().getString(R.string.deposit_detail);
                // The amount goes through floorToString at the token's coin precision, followed by
                // one space and the token.
                amount = AppUtils.floorToString(depositRequest.getAmount(), viewModel.getCoinPrecision(depositRequest.token)) + " " + depositRequest.token;
                string_res = depositState.getMessageRes();
                imageRes = depositState.getDrawableRes();
                icon_color_res = depositState.getMessageColor();
                transactionContentList.add(new KeyFlagPair(getResources().getString(R.string.source_address), depositRequest.sourceInputAddress, true));
                // referenceText is set in the same branch that attaches the listener, so the
                // button always has a reference to work with. Without a reference, the button is
                // hidden.
                if (depositRequest.reference != null) {
                    transactionContentList.add(new KeyFlagPair(getResources().getString(R.string.deposit_reference), depositRequest.reference, true));
                    referenceText = depositRequest.reference;
                    binding.btnAction.setOnClickListener(new TransactionDetailClickListener(this, 0));
                } else
                    binding.btnAction.setVisibility(View.GONE);
                // Glide.with(this) ties the image request to this fragment's lifecycle.
                Glide.with(this)
                        .load(viewModel.getCoinLightUrl(depositRequest.token))
                        .into((ImageView) binding.imgTokenPrimary);
                break;
            case 2:
                ExchangeRequest withdrawalRequest = (ExchangeRequest) baseTransaction;
                WithdrawalStatus withdrawalState = WithdrawalStatus.valueOf(withdrawalRequest.getState());
                state = getResources().getString(R.string.withdrawal_detail);
                amount = AppUtils.floorToString(withdrawalRequest.getAmount(), viewModel.getCoinPrecision(withdrawalRequest.getToken())) + " " + withdrawalRequest.getToken();
                string_res = withdrawalState.getMessageRes();
                imageRes = withdrawalState.getDrawableRes();
                icon_color_res = withdrawalState.getMessageColor();
                transactionContentList.add(new KeyFlagPair(getResources().getString(R.string.destination_address), withdrawalRequest.getDestinationInputAddress(), true));
                // compareTo(...) == 0 on enum constants is equality. Pending, ToExecute and Failed
                // show a red cancel button and both info layouts. In these states no reference row
                // is added, even when a reference exists. Every other state falls through to the
                // reference check.
                if (withdrawalState.compareTo(WithdrawalStatus.Pending) == 0 ||
                        withdrawalState.compareTo(WithdrawalStatus.ToExecute) == 0 ||
                        withdrawalState.compareTo(WithdrawalStatus.Failed) == 0) {
                    binding.btnAction.setVisibility(View.VISIBLE);
                    binding.btnAction.setBackgroundResource(R.drawable.btn_red_bg_with_ripple);
                    binding.btnAction.setText(getString(R.string.withdrawal_cancel));
                    // The click handler is built with this fragment and the withdrawal request. A
                    // later emptyResult emission triggers the cancel message and navigation
                    // observed below.
                    binding.btnAction.setOnClickListener(new ActionClickListener(this, withdrawalRequest));
                    ((RelativeLayout) binding.layoutInfo1).setVisibility(View.VISIBLE);
                    ((RelativeLayout) binding.layoutInfo2).setVisibility(View.VISIBLE);
                } else if (withdrawalRequest.getReference() != null) {
                    transactionContentList.add(new KeyFlagPair(getResources().getString(R.string.withdrawal_reference), withdrawalRequest.getReference(), true));
                    referenceText = withdrawalRequest.getReference();
                    binding.btnAction.setOnClickListener(new TransactionDetailClickListener(this, 1));
                } else binding.btnAction.setVisibility(View.GONE);
                Glide.with(this)
                        .load(viewModel.getCoinLightUrl(withdrawalRequest.getToken()))
                        .into((ImageView) binding.imgTokenPrimary);
                break;
            case 3:
                MatchRequest matchRequest = (MatchRequest) baseTransaction;
                // Each type parses its state with its own enum: TransferStatus for trades,
                // DepositStatus for orders and CheckStatus for transfers. A state name valid in
                // one enum can throw IllegalArgumentException in another.
                TransferStatus tradeState = TransferStatus.valueOf(matchRequest.getState());
                state = getResources().getString(R.string.trade_detail);
                // Trades and orders show the token pair as the headline, formatted "primary :
                // secondary"; the quantities move into rows.
                amount = matchRequest.primaryToken + " : " + matchRequest.secondaryToken;
                string_res = tradeState.getMessageRes();
                imageRes = tradeState.getDrawableRes();
                icon_color_res = tradeState.getMessageColor();
                transactionContentList.add(
                        new KeyFlagPair(getResources().getString(R.string.type),
                                getString(OrderSide.valueOf(matchRequest.direction).getMessageRes())));
                // Detail rows separate value and token with two spaces, while the deposit and
                // withdrawal headlines use one.
                transactionContentList.add(new KeyFlagPair(getString(R.string.amount_2),
                        AppUtils.floorToString(matchRequest.getAmount(),
                                viewModel.getCoinPrecision(matchRequest.primaryToken)) +
                                "  " + matchRequest.primaryToken));
                // Price precision comes from pairDecimals, given the pair, the price and
                // detailAdapterListener. Amount and sum instead use each token's coin precision
                // from the view model.
                int precision = AppUtils.pairDecimals(matchRequest.primaryToken, matchRequest.secondaryToken, matchRequest.price, detailAdapterListener);
                transactionContentList.add(new KeyFlagPair(getString(R.string.price),
                        AppUtils.floorToString(matchRequest.price, precision) +
                                "  " + matchRequest.secondaryToken));
                transactionContentList.add(new KeyFlagPair(getString(R.string.sum),
                        AppUtils.floorToString(matchRequest.total, viewModel.getCoinPrecision(matchRequest.secondaryToken)) +
                                "  " + matchRequest.secondaryToken));
                String primaryTokenUrl = viewModel.getCoinLightUrl(matchRequest.primaryToken);
                String secondaryTokenUrl = viewModel.getCoinLightUrl(matchRequest.secondaryToken);
                Glide.with(this)
                        .load(primaryTokenUrl)
                        .into((ImageView) binding.imgTokenPrimary);
                ((ImageView) binding.imgTokenSecondary).setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(secondaryTokenUrl)
                        .into((ImageView) binding.imgTokenSecondary);
                binding.btnAction.setVisibility(View.GONE);
                break;
            case 4:
                Order order = (Order) baseTransaction;
                DepositStatus orderState = DepositStatus.valueOf(order.getState());
                state = getResources().getString(R.string.order_detail);
                amount = order.primaryToken + " : " + order.secondaryToken;
                string_res = orderState.getMessageRes();
                imageRes = orderState.getDrawableRes();
                icon_color_res = orderState.getMessageColor();
                transactionContentList.add(
                        new KeyFlagPair(getResources().getString(R.string.order_type),
                                getString(OrderSide.valueOf(order.direction).getMessageRes())));
                transactionContentList.add(new KeyFlagPair(getString(R.string.amount_2),
                        AppUtils.floorToString(order.getAmount(),
                                viewModel.getCoinPrecision(order.primaryToken)) +
                                "  " + order.primaryToken));
                // Same price-precision rule as for trades: pairDecimals for the price, coin
                // precision for amount and total.
                int prec = AppUtils.pairDecimals(order.primaryToken, order.secondaryToken, order.price, detailAdapterListener);
                transactionContentList.add(new KeyFlagPair(getString(R.string.price),
                        AppUtils.floorToString(order.price, prec) +
                                "  " + order.secondaryToken));
                transactionContentList.add(new KeyFlagPair(getString(R.string.total),
                        AppUtils.floorToString(order.total,
                                viewModel.getCoinPrecision(order.secondaryToken)) +
                                "  " + order.secondaryToken));
                // The expiry moment uses the same formatting helper as tvDate below.
                transactionContentList.add(new KeyFlagPair(getString(R.string.order_expire_moment),
                        AppUtils.toTehranDateTime(order.expireMoment)));

                String orderPrimaryTokenUrl = viewModel.getCoinLightUrl(order.primaryToken);
                String orderSecondaryTokenUrl = viewModel.getCoinLightUrl(order.secondaryToken);
                Glide.with(this)
                        .load(orderPrimaryTokenUrl)
                        .into((ImageView) binding.imgTokenPrimary);
                ((ImageView) binding.imgTokenSecondary).setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(orderSecondaryTokenUrl)
                        .into((ImageView) binding.imgTokenSecondary);
                binding.btnAction.setVisibility(View.GONE);
                break;
            case 5:
                TransferRequest transferRequest = (TransferRequest) baseTransaction;
                CheckStatus transferState = CheckStatus.valueOf(transferRequest.getState());
                // The transfer direction comes from the request's type field, parsed separately
                // from its state.
                TransferDirection transferDirection = TransferDirection.valueOf(transferRequest.type);
                state = getResources().getString(R.string.transfer_detail);
                amount = AppUtils.floorToString(transferRequest.getAmount(), viewModel.getCoinPrecision(transferRequest.token)) + "  " + transferRequest.token;
                string_res = transferState.getMessageRes();
                imageRes = transferState.getDrawableRes();
                icon_color_res = transferState.getMessageColor();
                transactionContentList.add(
                        new KeyFlagPair(getResources().getString(R.string.transfer_type),
                                getString(transferDirection.getMessageRes())));
                // The amount row reuses the headline string, including the two-space token
                // separator.
                transactionContentList.add(
                        new KeyFlagPair(getString(R.string.amount_2), amount));
                if (transferRequest.reference != null) {
                    transactionContentList.add(new KeyFlagPair(getString(R.string.transfer_reference), transferRequest.reference, true));
                    referenceText = transferRequest.reference;
                    binding.btnAction.setOnClickListener(new TransactionDetailClickListener(this, 2));
                } else
                    binding.btnAction.setVisibility(View.GONE);
                // Unlike the other branches, the icon URL comes from the fragment argument rather
                // than from getCoinLightUrl.
                Glide.with(this)
                        .load(tokenPrimaryIcon)
                        .into((ImageView) binding.imgTokenPrimary);
                break;
        }
        // These run after the switch, so every branch and the no-match default share one path for
        // the amount, state, colour, icon and date.
        binding.tvAmount.setText(amount);
        binding.tvState.setText(string_res);
        binding.tvState.setTextColor(getResources().getColor(icon_color_res));
        // The state icon is placed at the end (right) of the state text; the zeros leave the other
        // three sides empty.
        binding.tvState.setCompoundDrawablesWithIntrinsicBounds(0, 0, imageRes, 0);
        binding.tvDate.setText(AppUtils.toTehranDateTime(baseTransaction.getInitMoment()));

        ((WalletActivity) requireActivity()).setHeaderText(state);
        ((WalletActivity) requireActivity()).setBackButtonVisible(true);
        ((WalletActivity) requireActivity()).setTitleVisible(false);
        ((RecyclerView) binding.recyclerViewContent).setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        getResources().getDimensionPixelSize(R.dimen.margin_10_dp);
        ((RecyclerView) binding.recyclerViewContent).setNestedScrollingEnabled(true);
        // The adapter receives the rows in the order the branch added them.
        TransactionDetailAdapter transactionDetailAdapter = new TransactionDetailAdapter(transactionContentList);
        ((RecyclerView) binding.recyclerViewContent).setAdapter(transactionDetailAdapter);

        // The observer is scoped to the view lifecycle owner, so it is removed when the view is
        // destroyed. Each delivered value closes the dialog, shows the withdrawal-cancelled
        // message and pops this screen.
        WalletViewModel.emptyResult.observe(getViewLifecycleOwner(), new Observer<ApiResult>() {
            @Override
            public void onChanged(ApiResult result) {
                ((WalletActivity) requireActivity()).dismissLoadingDialog();
                AppUtils.showAlertDefault(requireActivity(), getString(R.string.withdrawal_successfully_canceled), false);
                // navigateUp returns to the previous destination in the navigation graph.
                NavHostFragment.findNavController(TransactionDetailFragment.this).navigateUp();
            }
        });
    }

    /**
     * Does nothing while referenceText is empty. Otherwise it puts the reference on the clipboard
     * as plain text labelled "reference" and shows the copy-success dialog.
     */
    public final void copyReference() {
        if (referenceText.isEmpty())
            return;
        ClipboardManager clipboard = (ClipboardManager) componentContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("reference", referenceText);
        clipboard.setPrimaryClip(clip);
        AppUtils.showCopySuccessDialog(requireContext());
    }

    /**
     * BalanceSource passed to pairDecimals. Its four methods delegate to the repository's
     * balanceSource and to the view model's coin precision. viewModel is read only when a method
     * is called, so it must be set by then.
     */
    public final BalanceSource detailAdapterListener = new BalanceSource() {
        @Override
        public String getBalance(String token) {
            return viewModel.repository.balanceSource.getBalance(token);
        }

        @Override
        public String getTotalValue(String token) {
            return viewModel.repository.balanceSource.getTotalValue(token);
        }

        @Override
        public String getPrice(String token) {
            return viewModel.repository.balanceSource.getPrice(token);
        }

        @Override
        public int getPrecision(String coinAbb) {
            return viewModel.getCoinPrecision(coinAbb);
        }
    };
}
