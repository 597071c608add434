/*
 * Shows the confirmation after a withdrawal. The binding is built from
 * fragment_withdrawal_success, and the date, amount, address and two info texts are filled from
 * fragment arguments. The done button gets a shared click handler from AuthClickListener. The
 * "IRT" token gets its own info texts and an extra relabelled heading with a set font. The
 * activity toolbar is shown while this fragment is resumed and hidden again when it pauses.
 */
package market.neel.app.ui.wallet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewbinding.ViewBindings;

import app.databinding.LoadingScreenBinding;

import app.auth.listeners.AuthClickListener;

import market.neel.app.R;
import market.neel.app.ui.wallet.WalletActivity;

import app.injection.BaseFragment;
import app.util.AppUtils;

/**
 * Takes no constructor arguments. Everything it displays comes from the arguments bundle read in
 * onViewCreated.
 */
public class WithdrawalSuccessFragment extends BaseFragment {

    /**
     * Assigned only in onCreateView after every child is found; onViewCreated relies on it being
     * non-null.
     */
    public LoadingScreenBinding binding;

    /**
     * Paired with onPause, so the toolbar is visible only while this screen is in the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((WalletActivity) requireActivity()).setToolbarVisible(true);
    }

    @Override
    public void onPause() {
        // The toolbar is hidden again on pause, so the next screen starts without it unless it
        // turns it on.
        super.onPause();
        ((WalletActivity) requireActivity()).setToolbarVisible(false);
    }

    // region init

    @Override
    @NonNull
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container. Each lookup below must succeed, or creation
        // ends with an exception that names the missing view.
        View view = inflater.inflate(R.layout.fragment_withdrawal_success, container, false);
        // each required child is looked up in turn; the first missing one is reported below
        int id = R.id.btnSubmit;
        AppCompatButton btnSubmit = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.btnSubmit);
        if (btnSubmit != null) {
            id = R.id.dividerLeft;
            View dividerLeft = ViewBindings.findChildViewById(view, R.id.dividerLeft);
            if (dividerLeft != null) {
                id = R.id.dividerRight;
                View dividerRight = ViewBindings.findChildViewById(view, R.id.dividerRight);
                if (dividerRight != null) {
                    id = R.id.guideline;
                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline);
                    if (guideline != null) {
                        id = R.id.img;
                        ImageView img = (ImageView) ViewBindings.findChildViewById(view, R.id.img);
                        if (img != null) {
                            id = R.id.imgInfo1;
                            ImageView imgInfo1 = (ImageView) ViewBindings.findChildViewById(view, R.id.imgInfo1);
                            if (imgInfo1 != null) {
                                id = R.id.imgSuccess;
                                ImageView imgSuccess = (ImageView) ViewBindings.findChildViewById(view, R.id.imgSuccess);
                                if (imgSuccess != null) {
                                    id = R.id.layoutInfo1;
                                    RelativeLayout layoutInfo1 = (RelativeLayout) ViewBindings.findChildViewById(view,
                                            R.id.layoutInfo1);
                                    if (layoutInfo1 != null) {
                                        id = R.id.layoutInfo2;
                                        RelativeLayout layoutInfo2 = (RelativeLayout) ViewBindings.findChildViewById(view,
                                                R.id.layoutInfo2);
                                        if (layoutInfo2 != null) {
                                            id = R.id.tv;
                                            TextView tv = (TextView) ViewBindings.findChildViewById(view, R.id.tv);
                                            if (tv != null) {
                                                id = R.id.tvAddress;
                                                TextView tvAddress = (TextView) ViewBindings.findChildViewById(view,
                                                        R.id.tvAddress);
                                                if (tvAddress != null) {
                                                    id = R.id.tvAmount;
                                                    TextView tvAmount = (TextView) ViewBindings.findChildViewById(view,
                                                            R.id.tvAmount);
                                                    if (tvAmount != null) {
                                                        id = R.id.tvDate;
                                                        TextView tvDate = (TextView) ViewBindings.findChildViewById(view,
                                                                R.id.tvDate);
                                                        if (tvDate != null) {
                                                            id = R.id.tvInfo1;
                                                            TextView tvInfo1 = (TextView) ViewBindings.findChildViewById(view,
                                                                    R.id.tvInfo1);
                                                            if (tvInfo1 != null) {
                                                                id = R.id.tvSuccess;
                                                                TextView tvSuccess = (TextView) ViewBindings.findChildViewById(view,
                                                                        R.id.tvSuccess);
                                                                if (tvSuccess != null) {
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
                                                                            // The cast requires the layout root to be a
                                                                            // ScrollView; any other root type throws
                                                                            // ClassCastException.
                                                                            ScrollView scrollView = (ScrollView) view;
                                                                            // The binding is built only after all children are
                                                                            // found, and the inflated root becomes the
                                                                            // fragment's view.
                                                                            binding = new LoadingScreenBinding(scrollView,
                                                                                    btnSubmit, dividerLeft, dividerRight,
                                                                                    guideline, img, imgInfo1, imgSuccess,
                                                                                    layoutInfo1, layoutInfo2, tv, tvAddress,
                                                                                    tvAmount, tvDate, tvInfo1, tvSuccess,
                                                                                    tvTitleAddress, tvTitleAmount);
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
        // id holds the last id attempted, so the message names the first missing child by its
        // resource name.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    /**
     * Reads four argument strings, converts the date and writes each value into the binding. The
     * done button's click handler is set last.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The arguments must hold all four keys. tokenAbbr in particular is dereferenced by equals
        // below, so a missing value fails there.
        String tokenAbbr = getArguments().getString("tokenNameAbbr");
        String date = getArguments().getString("initMoment");
        String amount = getArguments().getString("tokenAmount");
        String address = getArguments().getString("address");

        // The raw moment string is displayed only after AppUtils.toTehranDateTime converts it.
        date = AppUtils.toTehranDateTime(date);

        // The converted date goes into trackArtistText, and the amount with its token goes into
        // titleEditor.
        binding.trackArtistText.setText(date);
        // The amount and the abbreviation are joined with one space. For example, "12.5" and a
        // token abbreviation become "12.5" followed by that token.
        binding.titleEditor.setText(String.format("%s %s", amount, tokenAbbr));

        // Only the exact string "IRT" takes this branch. It alone relabels progressView with the
        // destination-address text and the sans font; other tokens leave that view as inflated.
        if (tokenAbbr.equals("IRT")) {

            ((TextView) binding.progressView).
                    setText(getString(R.string.destination_address));
            ((TextView) binding.progressView).
                    setTypeface(ResourcesCompat.getFont(requireContext(), R.font.sans));
            ((TextView) binding.coverVinyl).
                    setText(getString(R.string.withdrawal_successful_info_1_irt));
            // Both branches fill coverVinyl and titleArtistText, differing only in whether the
            // _irt string variants are used.
            binding.titleArtistText.
                    setText(getString(R.string.withdrawal_successful_info_2_irt));
        }
        else {
            ((TextView) binding.coverVinyl).
                    setText(getString(R.string.withdrawal_successful_info_1));
            binding.titleArtistText.
                    setText(getString(R.string.withdrawal_successful_info_2));
        }

        // The address argument is shown exactly as passed, with no conversion.
        binding.titleAuthorText.setText(address);

        ((AppCompatButton) binding.appBar).
                setOnClickListener(AuthClickListener.withdrawalDoneClick);
    }
    // endregion init
}
