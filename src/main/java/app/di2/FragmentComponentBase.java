/*
 * Gathers the fragment- and dialog-level injector, listener and entry-point interfaces into one
 * abstract type. FragmentComponentImpl in AppComponent extends it, so the single component object
 * built for a fragment can be cast to whichever of these interfaces a screen or dialog uses. Each
 * such call lands in that class's matching method, which builds the screen's view model and, for
 * auth screens, attaches the shared SafetyNet client. DefaultViewModelFactories.FragmentEntryPoint
 * supplies the fragment's view-model factory factory.
 */
package app.di2;

import app.auth.listeners.VerificationFragmentInjector;
import app.auth.listeners.LoginFragmentInjector;
import app.auth.listeners.RecoverPasswordListener;
import app.auth.listeners.RecoverPasswordVerifyListener;
import app.auth.listeners.SetNewPasswordListener;
import app.auth.listeners.SignUpAction;
import app.auth.listeners.TwoStepLoginAction;

import app.ui.dialog.NotificationSelectionListener;
import app.ui.dialog.SearchDialogCallback;
import app.ui.dialog.BaseTokenListener;
import app.ui.dialog.TwoStepVerificationListener;
import dialog.DialogInjector;

import app.injection2.AddBankAccountInjector;
import app.injection2.ChangePasswordInjector;
import app.injection2.ContactUsInjector;
import app.injection2.DepositInjector;
import app.injection2.ExitFragmentCallback;
import app.injection2.HistoryFragmentCallback;
import app.injection2.IRTDepositCallbacks;
import app.injection2.IrtWithdrawalInjector;
import app.injection2.InviteFriendsInjector;
import app.injection2.LockConfirmInjector;
import app.injection2.LockInjector;
import app.injection2.TradesInjector;
import app.injection2.MarketsInjector;
import app.injection2.SecurityScreenCallback;
import app.injection2.WalletFragmentCallback;
import app.injection2.TokenInfoCallbacks;
import app.injection2.WithdrawalCallback;
import app.injection2.WithdrawalSuccessCallback;
import app.injection2.TransactionDetailInjector;
import app.injection2.WithdrawalVerifyInjector;

import app.wallet.inject.IdentificationVerifyFragmentEntryPoint;
import app.wallet.inject.IdentificationVerifiedFragmentEntryPoint;
import app.wallet.inject.EmailVerifiedFragmentEntryPoint;
import app.wallet.inject.EmailVerifyFragmentEntryPoint;
import app.wallet.inject.EnterEmailFragmentEntryPoint;
import app.wallet.inject.ProfileFragmentEntryPoint;
import app.wallet.inject.SendDocumentsFragmentEntryPoint;

import app.injection.FragmentInjector;
import app.viewmodel.wallet.CameraFragmentComponent;
import app.viewmodel.wallet.SettingsFragmentComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Adding a screen means adding its interface here and its method in FragmentComponentImpl. Because
 * this class is abstract and FragmentComponentImpl is concrete, a missing implementation is a
 * compile error there, not here. To be reached through injectFragment or injectBottomSheet, the
 * new type also needs a branch in that chain.
 */
public abstract class FragmentComponentBase implements FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponent,
        LoginFragmentInjector,
        RecoverPasswordListener,
        RecoverPasswordVerifyListener,
        SetNewPasswordListener,
        SignUpAction,
        TwoStepLoginAction, VerificationFragmentInjector,
        FragmentInjector, CameraFragmentComponent,
        SettingsFragmentComponent, DialogInjector,
        SearchDialogCallback, BaseTokenListener,
        TwoStepVerificationListener,NotificationSelectionListener,
        AddBankAccountInjector,
        ChangePasswordInjector,
        ContactUsInjector,
        DepositInjector,
        ExitFragmentCallback,
        HistoryFragmentCallback,
        IRTDepositCallbacks,
        IrtWithdrawalInjector,
        InviteFriendsInjector,
        LockConfirmInjector,
        LockInjector,
        TradesInjector,
        MarketsInjector,
        SecurityScreenCallback,
        WalletFragmentCallback,
        TokenInfoCallbacks,
        WithdrawalCallback,
        WithdrawalSuccessCallback,
        TransactionDetailInjector,
        WithdrawalVerifyInjector,
        EmailVerifiedFragmentEntryPoint,
        EmailVerifyFragmentEntryPoint,
        EnterEmailFragmentEntryPoint,
        IdentificationVerifiedFragmentEntryPoint,
        IdentificationVerifyFragmentEntryPoint,
        ProfileFragmentEntryPoint,
        SendDocumentsFragmentEntryPoint {
}
