/*
 * Builds a security settings screen with a two-step verification switch, a change-password row and
 * a confirmation row. onCreateView looks up fifteen child views by hand, and onResume sets the
 * switch from viewModel.isIdentityRequired() each time the screen returns. onViewCreated registers
 * this fragment as the viewModel's errorListener; its onResult closes the activity's loading
 * dialog and shows the text in an alert. It also attaches the row listeners and observes the
 * static addressEvent through a CallbackHandler. onViewCreated must run before onResume uses
 * layoutBinding.
 */
package market.neel.app.ui.wallet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.api.StringCallback;
import app.databinding.SecurityScreenBinding;
import app.viewmodel.wallet.WalletViewModel;
import app.injection.BaseFragment;
import app.injection2.SecurityChangePasswordClickListener;
import app.injection2.SecurityScreenClickListener;
import app.injection2.SecurityScreenTouchListener;
import app.util.AppUtils;

import g4.CallbackHandler;

import market.neel.app.R;
import market.neel.app.ui.wallet.WalletActivity;

/**
 * manage security screen and initialize User Interface for security screen
 */
public class SecurityScreenFragment extends BaseFragment
        implements StringCallback {
    /**
     * view binding
     */
    public SecurityScreenBinding layoutBinding;
    public static final int DEFAULT_CODE = 0;
    /**
     * Read by CallbackHandler's two-step method path.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * shared viewModel
     */
    public WalletViewModel viewModel;

    /**
     * Looks up each required child in a fixed order and builds the binding only when all fifteen
     * are present; otherwise it falls through to the exception.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_security_screen, container, false);
        // id is updated before every lookup, so the exception names the first missing view; for
        // example, if divider3 is absent, id is R.id.divider3.
        int id = R.id.divider1;
        View divider1 = ViewBindings.findChildViewById(view, R.id.divider1);
        if (divider1 != null) {
            id = R.id.divider2;
            View divider2 = ViewBindings.findChildViewById(view, R.id.divider2);
            if (divider2 != null) {
                id = R.id.divider3;
                View divider3 = ViewBindings.findChildViewById(view, R.id.divider3);
                if (divider3 != null) {
                    id = R.id.imgArrowChangePassword;
                    ImageView imgArrowChangePassword = (ImageView) ViewBindings.findChildViewById(view, R.id.imgArrowChangePassword);
                    if (imgArrowChangePassword != null) {
                        id = R.id.imgArrowTwoStepVerification;
                        ImageView imgArrowTwoStepVerification = (ImageView) ViewBindings.findChildViewById(view,
                                R.id.imgArrowTwoStepVerification);
                        if (imgArrowTwoStepVerification != null) {
                            id = R.id.imgChangePassword;
                            ImageView imgChangePassword = (ImageView) ViewBindings.findChildViewById(view, R.id.imgChangePassword);
                            if (imgChangePassword != null) {
                                id = R.id.imgConfirmAuthentication;
                                ImageView imgConfirmAuthentication = (ImageView) ViewBindings.findChildViewById(view,
                                        R.id.imgConfirmAuthentication);
                                if (imgConfirmAuthentication != null) {
                                    id = R.id.imgTwoStepVerification;
                                    ImageView imgTwoStepVerification = (ImageView) ViewBindings.findChildViewById(view,
                                            R.id.imgTwoStepVerification);
                                    if (imgTwoStepVerification != null) {
                                        id = R.id.layoutChangePassword;
                                        ConstraintLayout layoutChangePassword = (ConstraintLayout) ViewBindings.findChildViewById(view,
                                                R.id.layoutChangePassword);
                                        if (layoutChangePassword != null) {
                                            id = R.id.layoutTwoStepVerification;
                                            ConstraintLayout layoutTwoStepVerification = (ConstraintLayout) ViewBindings.findChildViewById(view,
                                                    R.id.layoutTwoStepVerification);
                                            if (layoutTwoStepVerification != null) {
                                                id = R.id.switchWidget;
                                                SwitchMaterial switchWidget = (SwitchMaterial) ViewBindings.findChildViewById(view,
                                                        R.id.switchWidget);
                                                if (switchWidget != null) {
                                                    id = R.id.tvTitleChangePassword;
                                                    TextView tvTitleChangePassword = (TextView) ViewBindings.findChildViewById(view,
                                                            R.id.tvTitleChangePassword);
                                                    if (tvTitleChangePassword != null) {
                                                        id = R.id.tvTitleConfirmAuthentication;
                                                        TextView tvTitleConfirmAuthentication = (TextView) ViewBindings.findChildViewById(view,
                                                                R.id.tvTitleConfirmAuthentication);
                                                        if (tvTitleConfirmAuthentication != null) {
                                                            id = R.id.tvTitleTwoStepVerification;
                                                            TextView tvTitleTwoStepVerification = (TextView) ViewBindings.findChildViewById(view,
                                                                    R.id.tvTitleTwoStepVerification);
                                                            if (tvTitleTwoStepVerification != null) {
                                                                // The layout root must be a ScrollView or this cast
                                                                // throws.
                                                                ScrollView rootView = (ScrollView) view;
                                                                layoutBinding = new SecurityScreenBinding(rootView, divider1,
                                                                        divider2, divider3, imgArrowChangePassword,
                                                                        imgArrowTwoStepVerification, imgChangePassword,
                                                                        imgConfirmAuthentication, imgTwoStepVerification,
                                                                        layoutChangePassword, layoutTwoStepVerification,
                                                                        switchWidget, tvTitleChangePassword,
                                                                        tvTitleConfirmAuthentication,
                                                                        tvTitleTwoStepVerification);
                                                                return rootView;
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
        // Reached only when a lookup returned null; the message carries that view's resource name.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    /**
     * The binding is dropped with the view and recreated in onCreateView; onResume reads it, so it
     * relies on the view still existing.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        layoutBinding = null;
    }

    /**
     * The switch is set from the viewModel on every resume, so a change made on another screen
     * shows up here on return; the toolbar is hidden each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        // hide toolbar
        ((WalletActivity) requireActivity()).setToolbarVisible(false);
        layoutBinding.switchWidget.setChecked(viewModel.isIdentityRequired());
    }

    /**
     * event callback - manage event callback in fragment
     */
    @Override
    public void onResult(String accountState) {
        ((WalletActivity) requireActivity()).dismissLoadingDialog();
        // The loading dialog is dismissed first, then the received string is shown as the alert's
        // message.
        AppUtils.showAlertDefault(requireActivity(), accountState, true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Assigns this fragment as the shared viewModel's errorListener, which is the
        // StringCallback whose onResult is implemented above.
        viewModel.errorListener = this;

        // parent view content
        ((WalletActivity) requireActivity()).setBackButtonVisible(true);
        ((WalletActivity) requireActivity()).setHeaderText(getString(R.string.security));
        ((WalletActivity) requireActivity()).setBottomAppBarVisible(false);

        // A shared singleton touch listener goes on the switch, alongside its own click listener.
        View.OnTouchListener rowTwoStepVerificationClickListener = SecurityScreenTouchListener.INSTANCE;
        layoutBinding.switchWidget.setOnTouchListener(rowTwoStepVerificationClickListener);

        // SecurityScreenClickListener is built with index 0 for the switch and index 1 for the
        // layoutTwoStepVerification row, so one class serves both.
        View.OnClickListener rowTwoStepVerificationRowClickListener = new SecurityScreenClickListener(this, 0);
        layoutBinding.switchWidget.setOnClickListener(rowTwoStepVerificationRowClickListener);

        // The change-password row uses a shared singleton listener that holds no reference to this
        // fragment.
        View.OnClickListener rowChangePasswordClickListener = SecurityChangePasswordClickListener.INSTANCE;
        layoutBinding.layoutChangePassword.setOnClickListener(rowChangePasswordClickListener);

        View.OnClickListener rowConfirmAuthenticationClickListener = new SecurityScreenClickListener(this, 1);
        layoutBinding.layoutTwoStepVerification.setOnClickListener(rowConfirmAuthenticationClickListener);

        // addressEvent is observed through a CallbackHandler wrapping this fragment, tied to the
        // view lifecycle so it is removed when the view is destroyed.
        WalletViewModel.addressEvent.observe(getViewLifecycleOwner(), new CallbackHandler(this));
    }
}
