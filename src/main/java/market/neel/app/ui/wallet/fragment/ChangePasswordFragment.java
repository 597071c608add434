/*
 * Change-password screen inside WalletActivity: onCreateView binds seven required views by hand
 * and onViewCreated wires them. Each of the three password fields gets its own
 * ChangePasswordFragmentHandler for drawable taps, told apart by the index 1, 2 or 3. The same
 * handler class with index 0 observes the static WalletViewModel.depositResult. Confirm clicks go
 * to an ActionClickListener, errors come back through onResult, and the binding lives only between
 * onCreateView and onDestroyView.
 */
package market.neel.app.ui.wallet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import app.api.StringCallback;
import app.databinding.FragmentChangePasswordBinding;
import app.injection.BaseFragment;
import app.injection2.ChangePasswordFragmentHandler;
import app.auth.listeners.ActionClickListener;
import app.util.AppUtils;
import app.viewmodel.wallet.WalletViewModel;

import market.neel.app.R;
import market.neel.app.ui.wallet.WalletActivity;
import market.neel.app.ui.widget.MyEditText;

public class ChangePasswordFragment extends BaseFragment implements StringCallback {
    public static final int placeholderCode = 0;

    public FragmentChangePasswordBinding binding;
    /**
     * One flag per password field, all starting as true; none of this fragment's own methods
     * change them.
     */
    public boolean passwordVisibleCurrent = true, passwordVisibleNew = true, passwordVisibleRepeat = true;
    public WalletViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);

        // Each lookup stores its id first, so the first null leaves id naming that view for the
        // exception message.
        int id = R.id.btnConfirm;
        AppCompatButton btnConfirm = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (btnConfirm != null) {
            id = R.id.edtCurrentPassword;
            MyEditText edtCurrentPassword = (MyEditText) ViewBindings.findChildViewById(view, id);
            if (edtCurrentPassword != null) {
                id = R.id.edtNewPassword;
                MyEditText edtNewPassword = (MyEditText) ViewBindings.findChildViewById(view, id);
                if (edtNewPassword != null) {
                    id = R.id.edtRepeatNewPassword;
                    MyEditText edtRepeatNewPassword = (MyEditText) ViewBindings.findChildViewById(view, id);
                    if (edtRepeatNewPassword != null) {
                        id = R.id.tvTitleCurrentPassword;
                        TextView tvTitleCurrentPassword = (TextView) ViewBindings.findChildViewById(view, id);
                        if (tvTitleCurrentPassword != null) {
                            id = R.id.tvTitleNewPassword;
                            TextView tvTitleNewPassword = (TextView) ViewBindings.findChildViewById(view, id);
                            if (tvTitleNewPassword != null) {
                                id = R.id.tvTitleRepeatNewPassword;
                                TextView tvTitleRepeatNewPassword = (TextView) ViewBindings.findChildViewById(view, id);
                                if (tvTitleRepeatNewPassword != null) {
                                    // The root of fragment_change_password must be a ScrollView,
                                    // or this cast throws.
                                    ScrollView rootView = (ScrollView) view;
                                    this.binding = new FragmentChangePasswordBinding(rootView, btnConfirm, edtCurrentPassword, edtNewPassword, edtRepeatNewPassword, tvTitleCurrentPassword, tvTitleNewPassword, tvTitleRepeatNewPassword);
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
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding once the view is destroyed releases the view tree; any callback
        // that reaches binding after this point finds null.
        this.binding = null;
    }

    @Override
    public void onResult(String result) {
        ((WalletActivity) requireActivity()).dismissLoadingDialog();
        // Hides the loading dialog, then shows the error text passed in by the view model.
        AppUtils.showAlertDefault(requireActivity(), result, true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // viewModel is dereferenced at once, so it must be injected before the view is created.
        this.viewModel.errorListener = this;
        ((WalletActivity) requireActivity()).setBackButtonVisible(true);
        ((WalletActivity) requireActivity()).setHeaderText(getString(R.string.change_password));
        // Observing with the view lifecycle owner stops delivery when the view is destroyed, which
        // matches the binding being cleared in onDestroyView.
        WalletViewModel.depositResult.observe(getViewLifecycleOwner(), new ChangePasswordFragmentHandler(this, 0));
        // The three drawable listeners differ only in their index argument, which is what
        // separates one field's handler from another's.
        this.binding.currentPasswordInput.setDrawableClickListener(new ChangePasswordFragmentHandler(this, 1));
        this.binding.newPasswordInput.setDrawableClickListener(new ChangePasswordFragmentHandler(this, 2));
        this.binding.repeatPasswordInput.setDrawableClickListener(new ChangePasswordFragmentHandler(this, 3));
        this.binding.btnConfirm.setOnClickListener(new ActionClickListener(this));
    }
}
