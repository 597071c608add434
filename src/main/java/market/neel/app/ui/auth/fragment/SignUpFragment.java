/*
 * Builds and wires the sign-up screen. onCreateView inflates the layout, checks that each required
 * child view exists and packs them into a FragmentSignupBinding. onViewCreated then uses that
 * binding to attach the click listeners, the password-field drawable listeners, the referral panel
 * arrow listener and an observer of the view model's shared sign-up result. The fragment puts
 * itself in the static SignUpViewModel.activeFragment slot while its view exists, and on teardown
 * clears that slot only if it still holds this fragment. Entered values sit in public fields that
 * the captcha success listener reads, and results come back through onResult as text shown in an
 * alert.
 */
package market.neel.app.ui.auth.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.florent37.expansionpanel.ExpansionHeader;
import com.github.florent37.expansionpanel.ExpansionLayout;

import app.api.StringCallback;

import market.neel.app.databinding.FragmentSignupBinding;

import viewmodel.SignUpViewModel;

import app.auth.listeners.SignUpClickListener;
import app.injection.BaseFragment;
import app.auth.listeners.SignUpObserver;

import com.google.android.gms.safetynet.SafetyNetClient;

import androidx.viewbinding.ViewBindings;

import app.util.AppUtils;

import market.neel.app.R;
import market.neel.app.ui.auth.AuthActivity;
import market.neel.app.ui.widget.MyEditText;

public class SignUpFragment extends BaseFragment implements StringCallback {

    /**
     * Starting value for whichViewIsNull; every failure branch in onCreateView replaces it, so
     * this zero id is never passed to getResourceName.
     */
    public static final int INITIAL_STATE = 0;
    /**
     * Assigned only when every required view is found; if onCreateView throws it stays null, and
     * onViewCreated dereferences it without a check.
     */
    public FragmentSignupBinding binding;
    /**
     * Dereferenced directly by SignUpCaptchaSuccessListener, so it must be non-null before a
     * captcha success arrives.
     */
    public SignUpViewModel authViewModel;

    public boolean passwordVisible = true;
    public boolean repeatPasswordVisible = true;
    /**
     * phoneNumber, referralCode and password are exactly the values handed to register when the
     * captcha token arrives.
     */
    public String phoneNumber;
    public String referralCode;
    public String password;

    public SafetyNetClient captchaClient;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it to the container itself.
        View inflate = inflater.inflate(R.layout.fragment_signup, container, false);
        int whichViewIsNull = INITIAL_STATE;
        // Views are looked up in a fixed order, and each lookup runs only if all earlier ones
        // found a view, so the first missing id in that order is the one reported. For example, if
        // consLogo is absent the checks stop there and the message names consLogo, even when later
        // views are missing too.
        AppCompatButton buttonSignUp = (AppCompatButton) ViewBindings.findChildViewById(inflate, R.id.button_sign_up);
        if (buttonSignUp != null) {
            ConstraintLayout consLogo = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.consLogo);
            if (consLogo != null) {
                MyEditText edtPassword = (MyEditText) ViewBindings.findChildViewById(inflate, R.id.edtPassword);
                if (edtPassword != null) {
                    MyEditText edtPhoneNumber = (MyEditText) ViewBindings.findChildViewById(inflate, R.id.edtPhoneNumber);
                    if (edtPhoneNumber != null) {
                        MyEditText edtReferralCode = (MyEditText) ViewBindings.findChildViewById(inflate, R.id.edtReferralCode);
                        if (edtReferralCode != null) {
                            MyEditText edtRepeatPassword = (MyEditText) ViewBindings.findChildViewById(inflate, R.id.edtRepeatPassword);
                            if (edtRepeatPassword != null) {
                                ImageView imageViewAppLogo = (ImageView) ViewBindings.findChildViewById(inflate, R.id.image_view_app_logo);
                                if (imageViewAppLogo != null) {
                                    ExpansionLayout referralExpansionLayout = (ExpansionLayout) ViewBindings.findChildViewById(inflate, R.id.referralExpansionLayout);
                                    if (referralExpansionLayout != null) {
                                        ExpansionHeader referralHeader = (ExpansionHeader) ViewBindings.findChildViewById(inflate, R.id.referralHeader);
                                        if (referralHeader != null) {
                                            AppCompatTextView textViewLogin = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.textViewLogin);
                                            if (textViewLogin != null) {
                                                AppCompatTextView textViewTitle = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.textViewTitle);
                                                if (textViewTitle != null) {
                                                    TextView textViewTos = (TextView) ViewBindings.findChildViewById(inflate, R.id.text_view_tos);
                                                    if (textViewTos != null) {
                                                        TextView tvTitlePassword = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvTitlePassword);
                                                        if (tvTitlePassword != null) {
                                                            TextView tvTitlePhoneNumber = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvTitlePhoneNumber);
                                                            if (tvTitlePhoneNumber != null) {
                                                                TextView tvTitleReferralCode = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvTitleReferralCode);
                                                                if (tvTitleReferralCode != null) {
                                                                    TextView tvTitleRepeatPassword = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvTitleRepeatPassword);
                                                                    if (tvTitleRepeatPassword != null) {
                                                                        // The root is cast to ScrollView, so the layout's
                                                                        // top element must be a ScrollView or this throws
                                                                        // ClassCastException before the binding is built.
                                                                        binding = new FragmentSignupBinding((ScrollView) inflate, buttonSignUp, consLogo, edtPassword, edtPhoneNumber, edtReferralCode, edtRepeatPassword, imageViewAppLogo, referralExpansionLayout, referralHeader, textViewLogin, textViewTitle, textViewTos, tvTitlePassword, tvTitlePhoneNumber, tvTitleReferralCode, tvTitleRepeatPassword);
                                                                        return inflate;
                                                                    } else {
                                                                        whichViewIsNull = R.id.tvTitleRepeatPassword;
                                                                    }
                                                                } else {
                                                                    whichViewIsNull = R.id.tvTitleReferralCode;
                                                                }
                                                            } else {
                                                                whichViewIsNull = R.id.tvTitlePhoneNumber;
                                                            }
                                                        } else {
                                                            whichViewIsNull = R.id.tvTitlePassword;
                                                        }
                                                    } else {
                                                        whichViewIsNull = R.id.text_view_tos;
                                                    }
                                                } else {
                                                    whichViewIsNull = R.id.textViewTitle;
                                                }
                                            } else {
                                                whichViewIsNull = R.id.textViewLogin;
                                            }
                                        } else {
                                            whichViewIsNull = R.id.referralHeader;
                                        }
                                    } else {
                                        whichViewIsNull = R.id.referralExpansionLayout;
                                    }
                                } else {
                                    whichViewIsNull = R.id.image_view_app_logo;
                                }
                            } else {
                                whichViewIsNull = R.id.edtRepeatPassword;
                            }
                        } else {
                            whichViewIsNull = R.id.edtReferralCode;
                        }
                    } else {
                        whichViewIsNull = R.id.edtPhoneNumber;
                    }
                } else {
                    whichViewIsNull = R.id.edtPassword;
                }
            } else {
                whichViewIsNull = R.id.consLogo;
            }
        } else {
            whichViewIsNull = R.id.button_sign_up;
        }
        // Reached only through a failed lookup; getResourceName turns the recorded numeric id into
        // its full resource name for the message.
        String resourceName = inflate.getResources().getResourceName(whichViewIsNull);
        // Failing here stops view creation outright rather than returning a view with a null
        // binding that onViewCreated would crash on later.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Static slot shared across instances; it is set first so that it already points at this
        // fragment before any listener registered below can fire.
        SignUpViewModel.activeFragment = SignUpFragment.this;

        // The same listener class serves the sign-up button, the login text and the referral
        // header, each given the fragment plus a different integer (0, 1 and 2).
        binding.buttonSignUp.setOnClickListener(new SignUpClickListener(SignUpFragment.this, 0));
        ((AppCompatTextView) binding.textViewLogin).setOnClickListener(new SignUpClickListener(SignUpFragment.this, 1));
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so a recreated view does not stack a second observer on the static LiveData.
        // SignUpObserver is also reused below for the two password fields' drawable clicks; the
        // integers 0, 1 and 2 separate the three uses.
        SignUpViewModel.signUpResult.observe(getViewLifecycleOwner(), new SignUpObserver(SignUpFragment.this, 0));
        ((MyEditText) binding.edtPassword).setDrawableClickListener(new SignUpObserver(SignUpFragment.this, 1));
        ((MyEditText) binding.edtRepeatPassword).setDrawableClickListener(new SignUpObserver(SignUpFragment.this, 2));
        ExpansionLayout expansionLayout = (ExpansionLayout) binding.referralExpansionLayout;
        // Keeps the referral title's arrow in step with the panel. When expanded, ic_arrow_up goes
        // in the start slot; when collapsed, ic_arrow_down goes there. The other three drawable
        // slots are cleared with 0.
        ExpansionLayout.g_2 expansionListener = new ExpansionLayout.g_2() {
            @Override
            public void a(ExpansionLayout layout, boolean expanded) {
                if (expanded) {
                    binding.tvTitleReferralCode.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_up, 0, 0, 0);
                } else {
                    binding.tvTitleReferralCode.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_down, 0, 0, 0);
                }
            }
        };
        // Registers the listener, replacing any existing ones when the layout's Q flag is set
        if (expansionLayout.Q) {
            expansionLayout.P.clear();
            expansionLayout.P.add(expansionListener);
        } else if (!expansionLayout.P.contains(expansionListener)) {
            expansionLayout.P.add(expansionListener);
        }
        binding.referralHeader.setOnClickListener(new SignUpClickListener(SignUpFragment.this, 2));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The identity check stops this instance's teardown from wiping the slot after a newer
        // fragment has already set itself as active there.
        if (SignUpViewModel.activeFragment == SignUpFragment.this) {
            SignUpViewModel.activeFragment = null;
        }
    }

    /**
     * StringCallback entry point: the activity's loading dialog is dismissed before the result
     * text is shown, and any message string is displayed as given.
     */
    @Override
    public void onResult(String result) {
        ((AuthActivity) requireActivity()).dismissLoadingDialog();
        // getActivity is used here, but the line above already called requireActivity, which
        // throws when the fragment is detached, so this line only runs with an activity present.
        AppUtils.showAlert(getActivity(), result, 1000L, true);
    }
}
