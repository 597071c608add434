/*
 * Shows the confirmation step of a withdrawal that WalletViewModel.withdrawalResultEvent already
 * holds. onCreateView builds the view binding by hand, and onViewCreated fills in the destination,
 * network and wallet tag and requests a fee. The fee and the received amount are shown when
 * floatEvent delivers the fee. Taps on verify and resend go to WithdrawalVerifyClickListener, and
 * genericResult goes to WithdrawalVerifyObserver. A main-thread Handler drives a 60-second
 * countdown before the code can be resent; startResendCountdown restarts it and onDestroyView
 * stops it. The fragment also registers itself as the view model's StringCallback, so onResult
 * closes the loading dialog and shows the message.
 */
package market.neel.app.ui.wallet.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBindings;

import app.api.StringCallback;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.injection2.WithdrawalVerifyClickListener;
import app.injection.BaseFragment;
import app.injection2.WithdrawalVerifyObserver;

import app.databinding.FragmentWithdrawalVerifyBinding;

import app.dto.response.ExchangeRequest;

import java.math.BigDecimal;

import market.neel.app.R;
import market.neel.app.ui.wallet.WalletActivity;
import market.neel.app.ui.widget.MyEditText;

import app.util.AppUtils;

import app.viewmodel.wallet.WalletViewModel;

public class WithdrawalVerifyFragment extends BaseFragment implements StringCallback {

    public static final int TYPE_NONE = 0;

    /**
     * Set only in onCreateView, and only after every required child view was found, so none of its
     * views are null.
     */
    public FragmentWithdrawalVerifyBinding binding;
    /**
     * Dereferenced first thing in onViewCreated, so it must be assigned before the view is
     * created.
     */
    public WalletViewModel viewModel;
    /**
     * Read from withdrawalResultEvent in onViewCreated. Its token, network, destination and amount
     * feed both the fee request and the displayed fields.
     */
    public ExchangeRequest withdrawal;


    /**
     * Both are overwritten from the fragment arguments. tokenName appears in the title and after
     * each amount; tokenNameAbbr selects the precision and the IRT layout.
     */
    public String tokenName = "";
    public String tokenNameAbbr = "";

    /**
     * Created on the main looper in onViewCreated, so every countdown tick runs on the UI thread
     * and may update views. onDestroyView removes pending ticks and sets both fields to null.
     */
    public Handler countdownHandler;
    public Runnable countdownRunnable;

    /**
     * Seconds left before a resend is allowed. startResendCountdown sets it to 60 and each tick
     * decrements it.
     */
    public int resendCountdown;

    /**
     * The value 2 selects checkFee (withdrawal fee) for the fee request. Any other value selects
     * getFee.
     */
    public int withdrawalType;
    /**
     * Number of digits passed to AppUtils.floorDecimal when the fee and received amount are
     * formatted; it comes from viewModel.getCoinPrecision for tokenNameAbbr.
     */
    public int tokenPrecision;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false, so the container only supplies layout
        // parameters and the fragment attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_withdrawal_verify, container, false);
        // id always holds the view currently being looked up. When a lookup returns null the
        // nested ifs fall through to the end of the labelled block, and the code after it uses id
        // to name the view that was not found.
        int id;
        missingId:
        {
            // Every required child is looked up in turn, and the binding is built only when all of
            // them are present.
            id = R.id.btnVerifyWithdrawal;
            AppCompatButton btnVerifyWithdrawal = ViewBindings.findChildViewById(view, id);
            if (btnVerifyWithdrawal != null) {
                id = R.id.d1;
                View d1 = ViewBindings.findChildViewById(view, id);
                if (d1 != null) {
                    id = R.id.d3;
                    View d3 = ViewBindings.findChildViewById(view, id);
                    if (d3 != null) {
                        id = R.id.d4;
                        View d4 = ViewBindings.findChildViewById(view, id);
                        if (d4 != null) {
                            id = R.id.dividerWalletTag;
                            View dividerWalletTag = ViewBindings.findChildViewById(view, id);
                            if (dividerWalletTag != null) {
                                id = R.id.edtSmsCode;
                                MyEditText edtSmsCode = ViewBindings.findChildViewById(view, id);
                                if (edtSmsCode != null) {
                                    id = R.id.guideline4;
                                    Guideline guideline4 = ViewBindings.findChildViewById(view, id);
                                    if (guideline4 != null) {
                                        id = R.id.image_view_bg_withdrawal_verify;
                                        ImageView imageViewBgWithdrawalVerify = ViewBindings.findChildViewById(view, id);
                                        if (imageViewBgWithdrawalVerify != null) {
                                            id = R.id.imgInfo1;
                                            ImageView imgInfo1 = ViewBindings.findChildViewById(view, id);
                                            if (imgInfo1 != null) {
                                                id = R.id.innerGuideLine;
                                                Guideline innerGuideLine = ViewBindings.findChildViewById(view, id);
                                                if (innerGuideLine != null) {
                                                    id = R.id.layoutInfo1;
                                                    RelativeLayout layoutInfo1 = ViewBindings.findChildViewById(view, id);
                                                    if (layoutInfo1 != null) {
                                                        id = R.id.layoutWalletTag;
                                                        ConstraintLayout layoutWalletTag = ViewBindings.findChildViewById(view, id);
                                                        if (layoutWalletTag != null) {
                                                            id = R.id.progressFee;
                                                            CircularProgressIndicator progressFee = ViewBindings.findChildViewById(view, id);
                                                            if (progressFee != null) {
                                                                id = R.id.progressReceived;
                                                                CircularProgressIndicator progressReceived = ViewBindings.findChildViewById(view, id);
                                                                if (progressReceived != null) {
                                                                    id = R.id.text_view_destination_wallet_address;
                                                                    TextView textViewDestinationWalletAddress = ViewBindings.findChildViewById(view, id);
                                                                    if (textViewDestinationWalletAddress != null) {
                                                                        id = R.id.text_view_destination_wallet_address_text;
                                                                        TextView textViewDestinationWalletAddressText = ViewBindings.findChildViewById(view, id);
                                                                        if (textViewDestinationWalletAddressText != null) {
                                                                            id = R.id.text_view_fee;
                                                                            TextView textViewFee = ViewBindings.findChildViewById(view, id);
                                                                            if (textViewFee != null) {
                                                                                id = R.id.text_view_fee_text;
                                                                                TextView textViewFeeText = ViewBindings.findChildViewById(view, id);
                                                                                if (textViewFeeText != null) {
                                                                                    id = R.id.text_view_received_amount;
                                                                                    TextView textViewReceivedAmount = ViewBindings.findChildViewById(view, id);
                                                                                    if (textViewReceivedAmount != null) {
                                                                                        id = R.id.text_view_received_amount_text;
                                                                                        TextView textViewReceivedAmountText = ViewBindings.findChildViewById(view, id);
                                                                                        if (textViewReceivedAmountText != null) {
                                                                                            id = R.id.tvInfo1;
                                                                                            TextView tvInfo1 = ViewBindings.findChildViewById(view, id);
                                                                                            if (tvInfo1 != null) {
                                                                                                id = R.id.tvNetwork;
                                                                                                TextView tvNetwork = ViewBindings.findChildViewById(view, id);
                                                                                                if (tvNetwork != null) {
                                                                                                    id = R.id.tvResendSms;
                                                                                                    TextView tvResendSms = ViewBindings.findChildViewById(view, id);
                                                                                                    if (tvResendSms != null) {
                                                                                                        id = R.id.tvTitleCode;
                                                                                                        TextView tvTitleCode = ViewBindings.findChildViewById(view, id);
                                                                                                        if (tvTitleCode != null) {
                                                                                                            id = R.id.tvTitleNetwork;
                                                                                                            TextView tvTitleNetwork = ViewBindings.findChildViewById(view, id);
                                                                                                            if (tvTitleNetwork != null) {
                                                                                                                id = R.id.tvTitleTag;
                                                                                                                TextView tvTitleTag = ViewBindings.findChildViewById(view, id);
                                                                                                                if (tvTitleTag != null) {
                                                                                                                    id = R.id.tvWalletTag;
                                                                                                                    TextView tvWalletTag = ViewBindings.findChildViewById(view, id);
                                                                                                                    if (tvWalletTag != null) {
                                                                                                                        // The cast requires the layout's root to be a
                                                                                                                        // ScrollView. That root becomes the binding's root
                                                                                                                        // and the view returned to the fragment.
                                                                                                                        ScrollView root = (ScrollView) view;
                                                                                                                        binding = new FragmentWithdrawalVerifyBinding(root,
                                                                                                                                btnVerifyWithdrawal, d1, d3, d4, dividerWalletTag, edtSmsCode, guideline4,
                                                                                                                                imageViewBgWithdrawalVerify, imgInfo1, innerGuideLine, layoutInfo1,
                                                                                                                                layoutWalletTag, progressFee, progressReceived, textViewDestinationWalletAddress,
                                                                                                                                textViewDestinationWalletAddressText, textViewFee, textViewFeeText,
                                                                                                                                textViewReceivedAmount, textViewReceivedAmountText, tvInfo1, tvNetwork,
                                                                                                                                tvResendSms, tvTitleCode, tvTitleNetwork, tvTitleTag, tvWalletTag);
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
        // Reached only when a lookup failed. The resource name of the last id tried is appended,
        // in the package:id/name form that getResourceName returns, and the result is thrown as a
        // NullPointerException.
        String missingId2 = "Missing required view with ID: ";
        String idName = view.getResources().getResourceName(id);
        throw new NullPointerException(missingId2.concat(idName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stop the countdown if the fragment is destroyed
        countdownHandler.removeCallbacks(countdownRunnable);
        // Both fields are cleared after the pending tick is removed. startResendCountdown uses the
        // handler, so it may only run between onViewCreated and this point.
        countdownRunnable = null;
        countdownHandler = null;
    }

    @Override
    public void onResult(String msg) {
        ((WalletActivity) requireActivity()).dismissLoadingDialog();
        // requireActivity throws if the fragment is detached, and the cast assumes a
        // WalletActivity host. The loading dialog is closed before msg is shown with
        // AppUtils.showAlert.
        AppUtils.showAlert(getActivity(), msg, 1000L, true);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Sets this fragment as the view model's StringCallback, so strings the view model sends
        // through errorListener arrive at onResult.
        viewModel.errorListener = this;

        // getArguments must not be null here. A missing withdrawalType key gives 0 from getInt,
        // which leads to the getTradeFee branch below.
        withdrawalType = getArguments().getInt("withdrawalType");

        tokenName = getArguments().getString("tokenName");
        tokenNameAbbr = getArguments().getString("tokenNameAbbr");

        // Needs tokenNameAbbr from the arguments, so it must follow the reads above.
        tokenPrecision = viewModel.getCoinPrecision(tokenNameAbbr);
        // withdrawalResultEvent must already carry the withdrawal when this screen opens, because it
        // is not requested here.
        withdrawal = WalletViewModel.withdrawalResultEvent.getValue().getResult();
        // Logs the withdrawal id under the ResendWithVerify tag.
        Log.i("ResendWithVerify", "onViewCreated withdrawal id -> " + withdrawal.getId());

        ((WalletActivity) requireActivity()).setTitleText(tokenName);
        ((WalletActivity) requireActivity()).setHeaderText(getString(R.string.withdrawal_verify));
        ((WalletActivity) requireActivity()).setBackButtonVisible(true);
        ((WalletActivity) requireActivity()).setTitleVisible(true);


        // For IRT the destination is labelled as an account and shown without splitting. The
        // wallet-tag row keeps whatever visibility the layout gives it.
        if (tokenNameAbbr.equals("IRT")) {
            binding.textViewDestinationWalletAddressText.setText(getString(R.string.destination_account));
            binding.textViewDestinationWalletAddress.setText(withdrawal.getDestinationInputAddress());
            binding.tvInfo1.setText(getString(R.string.withdrawal_verify_info_irt));
            binding.tvNetwork.setText(withdrawal.getNetworkName());
        } else {
            binding.tvInfo1.setText(getString(R.string.withdrawal_verify_info));

            String address = withdrawal.getDestinationInputAddress();
            // Only BEP2 destinations are split. Every other network shows the full destination,
            // and the tag row stays as laid out.
            if (withdrawal.getNetworkName().equals("BEP2")) {
                // BEP2 destinations carry the wallet tag after a ':'
                String[] list = address.split(":");
                // For "abc:123" the address becomes "abc" and the tag "123". For "abc" the tag
                // stays empty. With more colons, as in "a:b:c", only "b" is used as the tag. The
                // length check guards cases where split yields no elements, such as ":".
                if (list.length > 0) {
                    address = list[0];
                }

                String tag = "";
                if (list.length > 1) {
                    tag = list[1];
                }
                // The tag row is shown for every BEP2 withdrawal, even when there is no tag.
                binding.layoutWalletTag.setVisibility(View.VISIBLE);
                // An empty tag is shown as a red warning with the without-tag message rather than
                // as a blank row.
                if (tag.isEmpty()) {
                    binding.tvWalletTag.setTextColor(ResourcesCompat.getColor(getResources(), R.color.red, null));
                    binding.tvWalletTag.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.sans));
                    binding.tvWalletTag.setText(getString(R.string.withdrawal_without_tag));
                } else {
                    binding.tvWalletTag.setText(tag);
                }

            }

            binding.textViewDestinationWalletAddress.setText(address);
            binding.tvNetwork.setText(withdrawal.getNetworkName());
        }
        // Both spinners stay visible until the floatEvent (fee) observer fires.
        binding.progressFee.setVisibility(View.VISIBLE);
        binding.progressReceived.setVisibility(View.VISIBLE);
        // withdrawalType 2 calls getWithdrawFee. Every other value, including 0 from a missing
        // argument, calls getTradeFee. Both get the same token, network, amount and the full
        // destination string, including any BEP2 tag.
        if (withdrawalType == 2)
            viewModel.getWithdrawFee(withdrawal.getToken(), withdrawal.getNetworkName(), withdrawal.getDestinationInputAddress(), withdrawal.getAmount());
        else
            viewModel.getTradeFee(withdrawal.getToken(), withdrawal.getNetworkName(), withdrawal.getDestinationInputAddress(), withdrawal.getAmount());

        // WithdrawalVerifyObserver with action 0 receives genericResult. It is bound to the view
        // lifecycle, so it is removed when the view is destroyed.
        WalletViewModel.genericResult.observe(getViewLifecycleOwner(), new WithdrawalVerifyObserver(this, 0));

        // floatEvent is a static field observed with the view lifecycle. The value it holds when
        // the view becomes active is delivered too, so a fee that arrives before this call is not
        // lost.
        WalletViewModel.floatEvent.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object response) {
                // The spinners are hidden first, so a null value hides them and still leaves the
                // fee and received fields unchanged.
                Float feeAmount = (Float) response;

                binding.progressFee.setVisibility(View.GONE);
                binding.progressReceived.setVisibility(View.GONE);
                if (feeAmount == null)
                    return;

                //Setting Withdrawal Amount Values:
                BigDecimal amount = BigDecimal.valueOf(withdrawal.getAmount());
                // The float goes through its own decimal string, so 0.1f stays 0.1 and an amount of
                // 1.5 gives a received value of 1.4.
                BigDecimal fee = new BigDecimal(String.valueOf(feeAmount.floatValue()));
                // received is amount minus fee, so a fee larger than the amount gives a negative
                // value. Both values go through AppUtils.floorDecimal with tokenPrecision and are
                // shown followed by tokenName.
                BigDecimal received = amount.subtract(fee);

                binding.textViewFee.setText(String.format("%s %s", AppUtils.floorDecimal(fee, tokenPrecision), tokenName));
                binding.textViewReceivedAmount.setText(String.format("%s %s", AppUtils.floorDecimal(received, tokenPrecision), tokenName));
            }
        });

        // Action 0 of WithdrawalVerifyClickListener handles the verify button and action 1 handles
        // the resend text.
        binding.btnVerifyWithdrawal.setOnClickListener(new WithdrawalVerifyClickListener(this, 0));

        binding.tvResendSms.setOnClickListener(new WithdrawalVerifyClickListener(this, 1));

        // The handler must exist before the runnable below posts itself and before
        // startResendCountdown runs at the end of this method.
        countdownHandler = new Handler(Looper.getMainLooper());
        // Ticks once per second until the resend option is enabled again
        countdownRunnable = new Runnable() {
            @Override
            public void run() {
                // The count is decremented before it is shown, so starting from 60 the first text
                // is 00:59. Values under 10 get a leading zero, as in 00:09. After 00:01 the next
                // tick sees 1 and enables resend instead of showing 00:00.
                if (resendCountdown > 1) {
                    resendCountdown--;
                    String time = String.valueOf(resendCountdown);
                    if (resendCountdown < 10)
                        time = "0" + time;
                    time = "00:" + time;
                    binding.tvResendSms.setText(time);
                    // Only this branch reposts, so the chain of ticks ends once the resend text is
                    // enabled again.
                    countdownHandler.postDelayed(this, 1000L);
                } else {
                    binding.tvResendSms.setEnabled(true);
                    binding.tvResendSms.setTextColor(ResourcesCompat.getColor(getResources(), R.color.text_color_blue, null));
                    binding.tvResendSms.setText(getString(R.string.resend_code));
                }
            }
        };

        startResendCountdown();
    }

    public void startResendCountdown() {
        // removeCallbacks drops any pending tick, so a restart never runs two chains at once. The
        // text is greyed and disabled, and post runs the first tick immediately, which shows
        // 00:59.
        resendCountdown = 60;    // Initialize countdown duration
        countdownHandler.removeCallbacks(countdownRunnable);
        binding.tvResendSms.setTextColor(ResourcesCompat.getColor(getResources(), R.color.text_color_placeholder, null));
        binding.tvResendSms.setEnabled(false);
        countdownHandler.post(countdownRunnable);
    }
}
