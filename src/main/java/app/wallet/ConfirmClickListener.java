/*
 * Shares one click listener class across eight wallet and trading screen actions. Each constructor
 * stores a type code with the screen object and its value. onClick casts both objects back
 * according to that code. The actions copy a transfer reference or a wallet address, confirm
 * cancelling an open order, choose a base token, go to the profile screen, pick a bank account,
 * start biometric authentication, and fill the withdrawal amount.
 */
package app.wallet;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;

import androidx.biometric.BiometricPrompt;
import androidx.navigation.fragment.NavHostFragment;

import adapter.TransferAdapter;
import app.callbacks.DispatchAdapter;
import app.dto.response.Order;
import app.dto.response.TransferRequest;
import app.injection2.IrtCoinCallback;
import app.market.orders.OpenOrdersAdapter;
import app.ui.dialog.ActionDialog;
import app.ui.dialog.CoinSelectorDialog;
import app.util.AppUtils;

import java.util.List;

import market.neel.app.R;
import market.neel.app.ui.wallet.dialog.SetBaseTokenDialog;
import market.neel.app.ui.wallet.fragment.DepositFragment;
import market.neel.app.ui.wallet.fragment.IRTDepositFragment;
import market.neel.app.ui.wallet.fragment.IRTWithdrawalFragment;
import market.neel.app.ui.wallet.fragment.TradesFragment;
import market.neel.app.ui.wallet.fragment.WithdrawalFragment;

public final class ConfirmClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 6 have their own case, and 7 is handled by the default case. The constructors are
     * what keep each code paired with the object types its case casts to.
     */
    public final int type;
    public final Object first;
    public final Object second;

    /**
     * Type 2: clicking selects this token in the base token list.
     */
    public ConfirmClickListener(SetBaseTokenDialog.BaseTokenAdapter receiver, String token) {
        this.type = 2;
        this.first = receiver;
        this.second = token;
    }

    /**
     * Type 3: clicking copies the address through the system clipboard.
     */
    public ConfirmClickListener(DepositFragment receiver, String address) {
        this.type = 3;
        this.first = receiver;
        this.second = address;
    }

    /**
     * Type 4: clicking dismisses the dialog and opens the profile screen.
     */
    public ConfirmClickListener(IRTDepositFragment receiver, Dialog dialog) {
        this.type = 4;
        this.first = receiver;
        this.second = dialog;
    }

    /**
     * Type 5: clicking opens a bank account selector over these options.
     */
    public ConfirmClickListener(IRTWithdrawalFragment receiver, List options) {
        this.type = 5;
        this.first = receiver;
        this.second = options;
    }

    /**
     * Type 6: clicking starts authentication with this prompt info.
     */
    public ConfirmClickListener(BiometricPrompt receiver, BiometricPrompt.PromptInfo info) {
        this.type = 6;
        this.first = receiver;
        this.second = info;
    }

    /**
     * The fragment passes its formatted balance, which type 7 writes into the amount field.
     */
    public ConfirmClickListener(WithdrawalFragment receiver, String srcAccountId) {
        this.type = 7;
        this.first = receiver;
        this.second = srcAccountId;
    }

    /**
     * Type 0: clicking copies the transfer reference when present.
     */
    public ConfirmClickListener(TransferAdapter.TransferViewHolder receiver, TransferRequest request) {
        this.type = 0;
        this.first = receiver;
        this.second = request;
    }

    /**
     * Type 1: clicking asks whether to cancel this open order.
     */
    public ConfirmClickListener(OpenOrdersAdapter.OpenOrderViewHolder receiver, Order order) {
        this.type = 1;
        this.first = receiver;
        this.second = order;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0: {
                TransferAdapter.TransferViewHolder receiver = (TransferAdapter.TransferViewHolder) first;
                TransferRequest request = (TransferRequest) second;

                String reference = request.reference;
                // Transfers without a reference do nothing on click.
                if (reference != null) {
                    AppUtils.copyToClipboard(receiver.getAdapter().context, "TransferReference", reference);
                    AppUtils.showCopySuccessDialog(receiver.getAdapter().context);
                }
                break;
            }
            case 1: {
                OpenOrdersAdapter.OpenOrderViewHolder receiver = (OpenOrdersAdapter.OpenOrderViewHolder) first;
                Order order = (Order) second;

                // Assumes the adapter's callback is the TradesFragment. Any other callback type
                // throws ClassCastException here.
                TradesFragment fragment = (TradesFragment) receiver.getAdapter().callback;
                // The amount is floored to the primary token's precision, then a space and the
                // token name are appended. The next line builds the total the same way using the
                // secondary token.
                String source = AppUtils.floorToString(order.getAmount(), fragment.getPrecision(order.primaryToken)) + " " + order.primaryToken;
                String target = AppUtils.floorToString(order.total, fragment.getPrecision(order.secondaryToken)) + " " + order.secondaryToken;
                // The question string receives the source text first and the target text second.
                String message = String.format(fragment.getString(R.string.cancel_order_action_question), source, target);
                // The DispatchAdapter carries the fragment and the order being cancelled. The
                // dialog is shown on the activity's fragment manager.
                new ActionDialog(new DispatchAdapter(fragment, order), fragment.getString(R.string.cancel_order), message)
                        .show(fragment.requireActivity().getSupportFragmentManager(), "CancelOrder");
                break;
            }
            case 2: {
                SetBaseTokenDialog.BaseTokenAdapter receiver = (SetBaseTokenDialog.BaseTokenAdapter) first;

                // The chosen token is stored before the list is redrawn.
                receiver.selectedToken = (String) second;
                // Redraws every row so the previous selection's marking can change along with the
                // new one.
                receiver.notifyDataSetChanged();
                break;
            }
            case 3: {
                DepositFragment receiver = (DepositFragment) first;
                String address = (String) second;

                ((ClipboardManager) receiver.requireContext().getSystemService("clipboard"))
                        .setPrimaryClip(ClipData.newPlainText("Wallet Address", address));
                AppUtils.showCopySuccessDialog(receiver.requireContext());
                break;
            }
            case 4: {
                IRTDepositFragment receiver = (IRTDepositFragment) first;
                Dialog dialog = (Dialog) second;

                dialog.dismiss();
                // Goes to the profile screen through the action defined from the IRT deposit
                // screen, with an empty Bundle and no NavOptions.
                NavHostFragment.findNavController(receiver).navigate(R.id.action_IRTDepositFragment_to_profileFragment, new Bundle(), null);
                break;
            }
            case 5: {
                IRTWithdrawalFragment receiver = (IRTWithdrawalFragment) first;
                List options = (List) second;

                // The choice comes back through an IrtCoinCallback bound to this fragment. The
                // fragment's selectedAccount is passed to the selector.
                new CoinSelectorDialog(options, new IrtCoinCallback(receiver), receiver.selectedAccount)
                        .show(receiver.requireActivity().getSupportFragmentManager(), "SelectBankAccount");
                break;
            }
            case 6: {
                BiometricPrompt receiver = (BiometricPrompt) first;
                BiometricPrompt.PromptInfo info = (BiometricPrompt.PromptInfo) second;

                // Shows the biometric prompt. Its results go to whatever callback the prompt was
                // built with.
                receiver.authenticate(info);
                break;
            }
            // Handles type 7. Any other unlisted code would also land here and fail the cast.
            default: {
                WithdrawalFragment receiver = (WithdrawalFragment) first;
                String srcAccount = (String) second;

                // "Max amount" writes the formatted balance into the amount field.
                receiver.binding.edtAmount.setText(srcAccount);
                break;
            }
        }
    }
}
