/*
 * Shares one click listener class across nine wallet screen actions. Each constructor records a
 * type code together with the screen object and the value that action needs. onClick switches on
 * the code and casts both objects back before acting. The actions copy references or an address to
 * the clipboard, open a market link, show a bank account selector, fill the withdrawal amount,
 * confirm a withdrawal cancellation, and close a dialog to navigate away.
 */
package app.wallet;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import adapter.WithdrawalAdapter;
import app.callbacks.DispatchAdapter;
import app.dto.response.DepositRequest;
import app.dto.response.ExchangeRequest;
import app.injection2.IRTDepositListener;
import app.ui.dialog.ActionDialog;
import app.ui.dialog.CoinSelectorDialog;
import app.util.AppUtils;

import java.util.List;

import market.neel.app.R;
import market.neel.app.data.model.AvailableMarket;
import market.neel.app.ui.wallet.dialog.ForceUpdateDialog;
import market.neel.app.ui.wallet.fragment.DepositFragment;
import market.neel.app.ui.wallet.fragment.IRTDepositFragment;
import market.neel.app.ui.wallet.fragment.IRTWithdrawalFragment;
import market.neel.app.ui.wallet.fragment.TransactionDetailFragment;
import market.neel.app.ui.wallet.fragment.auth.IdentificationVerifyFragment;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Codes 0 to 7 have their own case, and 8 falls to the default
     * case. Only the constructors pair each code with matching first and second types, so setting
     * these fields any other way breaks the casts.
     */
    public final int type;
    public final Object first;
    public final Object second;

    /**
     * Type 2: clicking opens this market's link.
     */
    public ActionClickListener(ForceUpdateDialog receiver, AvailableMarket market) {
        this.type = 2;
        this.first = receiver;
        this.second = market;
    }

    /**
     * Type 3: clicking copies the given address.
     */
    public ActionClickListener(DepositFragment receiver, String address) {
        this.type = 3;
        this.first = receiver;
        this.second = address;
    }

    /**
     * Type 4: clicking opens a selector over these options.
     */
    public ActionClickListener(IRTDepositFragment receiver, List options) {
        this.type = 4;
        this.first = receiver;
        this.second = options;
    }

    /**
     * The fragment passes its formatted balance, which type 5 writes into the amount field.
     */
    public ActionClickListener(IRTWithdrawalFragment receiver, String dstAccountId) {
        this.type = 5;
        this.first = receiver;
        this.second = dstAccountId;
    }

    /**
     * Type 6: clicking dismisses the dialog and goes to the profile screen.
     */
    public ActionClickListener(IRTWithdrawalFragment receiver, Dialog dialog) {
        this.type = 6;
        this.first = receiver;
        this.second = dialog;
    }

    /**
     * Type 7: clicking asks whether to cancel this withdrawal.
     */
    public ActionClickListener(TransactionDetailFragment receiver, ExchangeRequest request) {
        this.type = 7;
        this.first = receiver;
        this.second = request;
    }

    /**
     * Type 8, handled by the default case: clicking dismisses the dialog and navigates up.
     */
    public ActionClickListener(IdentificationVerifyFragment receiver, Dialog dialog) {
        this.type = 8;
        this.first = receiver;
        this.second = dialog;
    }

    /**
     * Type 0: clicking hands the request back to the row's onCopyClicked.
     */
    public ActionClickListener(DepositAdapter.DepositViewHolder receiver, DepositRequest request) {
        this.type = 0;
        this.first = receiver;
        this.second = request;
    }

    /**
     * Type 1: clicking copies the withdrawal reference, if there is one.
     */
    public ActionClickListener(WithdrawalAdapter.WithdrawalViewHolder receiver, ExchangeRequest request) {
        this.type = 1;
        this.first = receiver;
        this.second = request;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0: {
                DepositAdapter.DepositViewHolder receiver = (DepositAdapter.DepositViewHolder) first;
                DepositRequest request = (DepositRequest) second;

                receiver.onCopyClicked(request);
                break;
            }
            case 1: {
                WithdrawalAdapter.WithdrawalViewHolder receiver = (WithdrawalAdapter.WithdrawalViewHolder) first;
                ExchangeRequest request = (ExchangeRequest) second;

                // A withdrawal without a reference does nothing on click, with no copy and no
                // success dialog.
                if (request.getReference() != null) {
                    AppUtils.copyToClipboard(receiver.getAdapter().context, "WithdrawalReference", request.getReference());
                    AppUtils.showCopySuccessDialog(receiver.getAdapter().context);
                }
                break;
            }
            case 2: {
                ForceUpdateDialog receiver = (ForceUpdateDialog) first;
                AvailableMarket market = (AvailableMarket) second;

                String link = market.getLink();
                // Sends an ACTION_VIEW intent for the link, so the system picks an app able to
                // open that URI.
                receiver.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(link)));
                break;
            }
            case 3: {
                DepositFragment receiver = (DepositFragment) first;
                String address = (String) second;

                // requireContext throws if the fragment is no longer attached.
                AppUtils.copyToClipboard(receiver.requireContext(), "tag", address);
                AppUtils.showCopySuccessDialog(receiver.requireContext());
                break;
            }
            case 4: {
                IRTDepositFragment receiver = (IRTDepositFragment) first;
                List options = (List) second;

                // The selector reports the choice back through an IRTDepositListener bound to this
                // fragment and also receives the fragment's current bankAccount. It is shown on
                // the activity's fragment manager.
                new CoinSelectorDialog(options, new IRTDepositListener(receiver), receiver.bankAccount)
                        .show(receiver.requireActivity().getSupportFragmentManager(), "SelectBankAccount");
                break;
            }
            case 5: {
                IRTWithdrawalFragment receiver = (IRTWithdrawalFragment) first;
                String account = (String) second;

                // "Max amount" writes the formatted balance into the amount field.
                receiver.binding.edtAmount.setText(account);
                break;
            }
            case 6: {
                IRTWithdrawalFragment receiver = (IRTWithdrawalFragment) first;
                Dialog dialog = (Dialog) second;

                dialog.dismiss();
                // Navigates with an empty Bundle and no NavOptions, using the action defined from
                // the IRT withdrawal screen to the profile screen.
                NavHostFragment.findNavController(receiver).navigate(R.id.action_IRTWithdrawalFragment_to_profileFragment, new Bundle(), null);
                break;
            }
            case 7: {
                TransactionDetailFragment receiver = (TransactionDetailFragment) first;
                ExchangeRequest request = (ExchangeRequest) second;

                String id = request.getId();
                String token = request.getToken();
                // The amount is floored to the precision that the fragment's detail listener
                // reports for the request's token.
                String amount = AppUtils.floorToString(request.getAmount(), receiver.detailAdapterListener.getPrecision(request.getToken()));
                // The question string receives the token first and the floored amount second.
                String message = String.format(receiver.getString(R.string.cancel_withdrawal_action_question), token, amount);
                // The confirmation dialog carries a DispatchAdapter holding the fragment and the
                // withdrawal id. It is shown on the fragment's child fragment manager.
                new ActionDialog(new DispatchAdapter(receiver, id), receiver.getString(R.string.cancel_withdrawal_title), message)
                        .show(receiver.getChildFragmentManager(), "CancelWithdrawal");
                break;
            }
            // Handles type 8. Any other unlisted code would also land here and fail the cast
            // unless first is an IdentificationVerifyFragment.
            default: {
                IdentificationVerifyFragment receiver = (IdentificationVerifyFragment) first;
                Dialog dialog = (Dialog) second;

                dialog.dismiss();
                // Returns to the previous destination instead of a fixed screen.
                NavHostFragment.findNavController(receiver).navigateUp();
                break;
            }
        }
    }
}
