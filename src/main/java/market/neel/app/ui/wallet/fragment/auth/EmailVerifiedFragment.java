/*
 * Inflates a step-progress layout and sets up the hosting WalletActivity: back button shown, title
 * and bottom bar hidden, identification-verification header text. The layout's button click goes
 * to ActionClickListener with this fragment. The binding exists only between onCreateView and
 * onDestroyView.
 */
package market.neel.app.ui.wallet.fragment.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.databinding.StepProgressBinding;

import app.injection.BaseFragment;

import app.auth.listeners.ActionClickListener;

import market.neel.app.R;
import market.neel.app.ui.wallet.WalletActivity;

public class EmailVerifiedFragment extends BaseFragment {
    /**
     * Non-null only while the fragment's view exists; any code reading it after onDestroyView gets
     * null.
     */
    public StepProgressBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = StepProgressBinding.inflate(inflater, container, false);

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

        binding.button.setOnClickListener(new ActionClickListener(this));
    }
}
