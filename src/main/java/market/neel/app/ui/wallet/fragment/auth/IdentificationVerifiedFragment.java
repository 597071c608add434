/*
 * Inflates the verification-step layout with the view lifecycle as binding owner. It sets the
 * WalletActivity header to a back button with the identification-verification text, hiding title
 * and bottom bar. The next button's click goes to ActionClickListener with this fragment.
 */
package market.neel.app.ui.wallet.fragment.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.databinding.VerificationStepBinding;

import app.injection.BaseFragment;

import app.auth.listeners.ActionClickListener;

import market.neel.app.R;
import market.neel.app.ui.wallet.WalletActivity;

public class IdentificationVerifiedFragment extends BaseFragment {
    public VerificationStepBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = VerificationStepBinding.inflate(inflater, container, false);
        // Lets layout expressions observe LiveData only while the fragment's view is alive.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        ((WalletActivity)requireActivity()).setBackButtonVisible(true);
        ((WalletActivity)requireActivity()).setTitleVisible( false);
        ((WalletActivity)requireActivity()).setHeaderText(getString(R.string.identification_verification));
        ((WalletActivity)requireActivity()).setBottomAppBarVisible( false);

        binding.nextButton.setOnClickListener(new ActionClickListener(this));
    }
}
