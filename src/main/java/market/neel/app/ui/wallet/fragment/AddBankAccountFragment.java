/*
 * Builds the add-bank-account screen inside WalletActivity. It binds the layout's views by hand,
 * sends submit clicks to an ActionClickListener, and receives errors through onResult as the view
 * model's errorListener. Success arrives through the static WalletViewModel.cancelResult LiveData,
 * whose handler dismisses the loading dialog, shows a confirmation and goes back one navigation
 * level. The viewModel field must be set before onViewCreated runs, and the host must be a
 * WalletActivity or the casts throw.
 */
package market.neel.app.ui.wallet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBindings;

import app.api.StringCallback;
import app.databinding.FragmentAddBankAccountBinding;
import app.injection.BaseFragment;
import app.auth.listeners.ActionClickListener;
import app.util.AppUtils;
import app.viewmodel.wallet.WalletViewModel;

import market.neel.app.R;
import market.neel.app.data.model.ApiResult;
import market.neel.app.ui.wallet.WalletActivity;
import market.neel.app.ui.widget.MyEditText;

public class AddBankAccountFragment extends BaseFragment implements StringCallback {
    /**
     * Set only by onCreateView, once all seven required child views are found; this class never
     * clears it.
     */
    public FragmentAddBankAccountBinding binding;
    public WalletViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_bank_account, container, false);

        // id is reassigned before each lookup, so when a lookup returns null the nested checks
        // fall through with id still holding that view's id, and the exception below reports it by
        // resource name.
        int id = R.id.btnSubmit;
        AppCompatButton btnSubmit = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (btnSubmit != null) {
            id = R.id.edtCardNumber;
            MyEditText edtCardNumber = (MyEditText) ViewBindings.findChildViewById(view, id);
            if (edtCardNumber != null) {
                id = R.id.edtIban;
                MyEditText edtIban = (MyEditText) ViewBindings.findChildViewById(view, id);
                if (edtIban != null) {
                    id = R.id.layoutIban;
                    ConstraintLayout layoutIban = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (layoutIban != null) {
                        id = R.id.tvIR;
                        TextView tvIR = (TextView) ViewBindings.findChildViewById(view, id);
                        if (tvIR != null) {
                            id = R.id.tvTitleCardNumber;
                            TextView tvTitleCardNumber = (TextView) ViewBindings.findChildViewById(view, id);
                            if (tvTitleCardNumber != null) {
                                id = R.id.tvTitleIban;
                                TextView tvTitleIban = (TextView) ViewBindings.findChildViewById(view, id);
                                if(tvTitleIban != null) {
                                    // The cast assumes the layout's root is a ConstraintLayout;
                                    // any other root type throws ClassCastException here.
                                    ConstraintLayout rootView = (ConstraintLayout) view;
                                    this.binding = new FragmentAddBankAccountBinding(rootView, btnSubmit, edtCardNumber, edtIban, layoutIban, tvIR, tvTitleCardNumber, tvTitleIban);
                                    return rootView;
                                }
                           }
                        }
                     }
                }
            }
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onResult(String result) {
        ((WalletActivity) requireActivity()).dismissLoadingDialog();
        // Closes the loading dialog before showing the error text, so a failed submit does not
        // leave the spinner up.
        AppUtils.showAlert(getActivity(), result, 1000L, true);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Registers this fragment as the view model's error callback; any later fragment that does
        // the same replaces it.
        this.viewModel.errorListener = this;

        ((WalletActivity) requireActivity()).setHeaderText(getString(R.string.add_bank_account));
        ((WalletActivity) requireActivity()).setBackButtonVisible(true);
        ((WalletActivity) requireActivity()).setTitleVisible(false);
        this.binding.btnSubmit.setOnClickListener(new ActionClickListener(this));

        // cancelResult is static, and LiveData hands a new observer its latest value, so a value
        // still held from an earlier submit fires this handler as soon as the view is created. Any
        // emitted value is treated as success; its content is not inspected.
        WalletViewModel.cancelResult.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                ApiResult result = (ApiResult) o;
                ((WalletActivity) requireActivity()).dismissLoadingDialog();
                AppUtils.showAlertDefault(requireActivity(), getString(R.string.bank_account_successfully_added), false);
                // navigateUp returns to the previous destination, so the form closes right after
                // the success alert is shown.
                NavHostFragment.findNavController(AddBankAccountFragment.this).navigateUp();

            }
        });

    }
}
