/*
 * Bottom sheet for choosing the two-step verification method, with email and mobile rows and a
 * submit button. The current choice comes from the "selectedTwoStepVerification" argument and is
 * passed to the data binding. Clicks go to DialogClickListener with code 0 for email, 1 for mobile
 * and 2 for submit. bankEvent is observed for as long as the view exists.
 */
package market.neel.app.ui.wallet.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import market.neel.app.R;
import app.api.StringCallback;
import app.databinding.ContactInputBinding;
import g4.CallbackHandler;
import market.neel.app.ui.dialog.BaseSheetDialog;
import app.ui.dialog.DialogClickListener;
import app.ui.dialog.ResultCallback;
import app.viewmodel.wallet.WalletViewModel;

public class TwoStepVerificationDialog extends BaseSheetDialog {
    /**
     * Read by CallbackHandler's two-step method path.
     */
    public static final int defaultValue = 0;

    public ContactInputBinding binding;
    public WalletViewModel viewModel;
    public final StringCallback callback = new ResultCallback(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ContactInputBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped with the view so the fragment does not keep destroyed views.
        binding = null;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        // requireArguments throws when the dialog has no arguments. A missing key gives null,
        // which reaches the binding unchanged.
        String type = requireArguments().getString("selectedTwoStepVerification");
        binding.setSelectedType(type);

        // Tied to the view lifecycle owner, so the observer ends in onDestroyView and is added
        // again for a recreated view.
        WalletViewModel.bankEvent.observe(getViewLifecycleOwner(), new CallbackHandler(this));

        binding.emailContainer.setOnClickListener(new DialogClickListener(this, 0));
        binding.mobileContainer.setOnClickListener(new DialogClickListener(this, 1));
        binding.submitButton.setOnClickListener(new DialogClickListener(this, 2));
    }

    @Override
    public int getTheme() {
        return R.style.CustomBottomSheetDialog;
    }
}
