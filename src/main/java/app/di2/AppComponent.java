package app.di2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.microsoft.signalr.HubConnection;
import com.microsoft.signalr.HubConnectionBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.api.ApiService;
import api.SessionManager;
import app.api.StaticFileApi;
import auth.SignUpViewModel;
import app.injection.BaseActivity;
import app.injection.BaseFragment;
import app.data.dao.AssetDao;
import app.data.dao.CoinDao;
import data.ApiHolder;
import database.DatabaseModule;
import app.ui.dialog.NotificationDialog;
import app.ui.dialog.SearchPairsDialog;
import intro.SplashViewModel;
import network.NetworkModule;
import app.secure.EncryptedPrefs;
import app.secure.PrefsProvider;
import app.viewmodel.wallet.WalletViewModel;

import market.neel.app.NeelApp;
import market.neel.app.data.local.db.AppDatabase;
import market.neel.app.hub.HubTestActivity;
import market.neel.app.ui.auth.AuthActivity;
import market.neel.app.ui.auth.fragment.LoginFragment;
import market.neel.app.ui.auth.fragment.RecoverPasswordFragment;
import market.neel.app.ui.auth.fragment.RecoverPasswordVerifyFragment;
import market.neel.app.ui.auth.fragment.SetNewPasswordFragment;
import market.neel.app.ui.auth.fragment.SignUpFragment;
import market.neel.app.ui.auth.fragment.TwoStepLoginDialog;
import market.neel.app.ui.auth.fragment.VerificationFragment;
import market.neel.app.ui.intro.SplashActivity;
import market.neel.app.ui.wallet.CameraFragment;
import market.neel.app.ui.wallet.SettingsFragment;
import market.neel.app.ui.wallet.WalletActivity;
import market.neel.app.ui.wallet.dialog.ForceUpdateDialog;
import market.neel.app.ui.wallet.dialog.SetBaseTokenDialog;
import market.neel.app.ui.wallet.dialog.TwoStepVerificationDialog;
import market.neel.app.ui.wallet.fragment.AddBankAccountFragment;
import market.neel.app.ui.wallet.fragment.ChangePasswordFragment;
import market.neel.app.ui.wallet.fragment.ContactUsFragment;
import market.neel.app.ui.wallet.fragment.DepositFragment;
import market.neel.app.ui.wallet.fragment.ExitFragment;
import market.neel.app.ui.wallet.fragment.HistoryFragment;
import market.neel.app.ui.wallet.fragment.IRTDepositFragment;
import market.neel.app.ui.wallet.fragment.IRTWithdrawalFragment;
import market.neel.app.ui.wallet.fragment.InviteFriendsFragment;
import market.neel.app.ui.wallet.fragment.LockConfirmFragment;
import market.neel.app.ui.wallet.fragment.LockFragment;
import market.neel.app.ui.wallet.fragment.MarketsFragment;
import market.neel.app.ui.wallet.fragment.SecurityScreenFragment;
import market.neel.app.ui.wallet.fragment.TokenInfoFragment;
import market.neel.app.ui.wallet.fragment.TradesFragment;
import market.neel.app.ui.wallet.fragment.TransactionDetailFragment;
import market.neel.app.ui.wallet.fragment.WalletFragment;
import market.neel.app.ui.wallet.fragment.WithdrawalFragment;
import market.neel.app.ui.wallet.fragment.WithdrawalSuccessFragment;
import market.neel.app.ui.wallet.fragment.WithdrawalVerifyFragment;
import market.neel.app.ui.wallet.fragment.auth.EmailVerifiedFragment;
import market.neel.app.ui.wallet.fragment.auth.EmailVerifyFragment;
import market.neel.app.ui.wallet.fragment.auth.EnterEmailFragment;
import market.neel.app.ui.wallet.fragment.auth.IdentificationVerifiedFragment;
import market.neel.app.ui.wallet.fragment.auth.IdentificationVerifyFragment;
import market.neel.app.ui.wallet.fragment.auth.ProfileFragment;
import market.neel.app.ui.wallet.fragment.auth.SendDocumentsFragment;

/**
 * Root component. It holds the three modules and one lazily built value per volatile field. Nested
 * components reach these fields through AppComponent.this, so every activity and fragment shares
 * the same built instances.
 */
public final class AppComponent extends AppComponentBase {
  public final da.a_2 appModule;
  public final NetworkModule networkModule;
  public final DatabaseModule databaseModule;
  /**
   * Each field starts as its own fa.b_2 instance and is replaced once by the built value. Volatile
   * lets an unlocked read that sees the replacement also see a fully built object.
   */
  public volatile Object hubConnection = new fa.b_2();
  public volatile Object sessionManager = new fa.b_2();
  public volatile Object authService = new fa.b_2();
  public volatile Object repository = new fa.b_2();
  public volatile Object passwordHelper = new fa.b_2();
  public volatile Object preferences = new fa.b_2();
  public volatile Object accountDao = new fa.b_2();
  public volatile Object tradeDao = new fa.b_2();
  public volatile Object googleApiClient = new fa.b_2();

  /**
   * The parameter order (context, database, network) differs from the field order, so each
   * argument goes to its matching field by name.
   */
  private AppComponent(
      da.a_2 contextModule,
      DatabaseModule databaseModule,
      NetworkModule networkModule) {
    this.appModule = contextModule;
    this.networkModule = networkModule;
    this.databaseModule = databaseModule;
  }

  /**
   * Nothing is injected into the application object.
   */
  @Override
  public void inject(NeelApp neelApp) {
  }

  @Override
  public aa.b_2 b() {
    // Each call returns a new builder that holds no state.
    return new ActivityRetainedComponentBuilder();
  }

  // Each singleton is created once; the sentinel marks a value that is not built yet.
  public static HubConnection getHubConnection(AppComponent appComponent) {
    Object object;
    // This first read takes no lock, so once the field holds the connection every later call
    // returns it without synchronizing.
    Object localComponent = appComponent.hubConnection;
    if (localComponent instanceof fa.b_2) {
      // The lock is the fa.b_2 object read from the field, not the component. The field is read
      // again inside because another thread may have replaced it while this one waited.
      synchronized (localComponent) {
        localComponent = appComponent.hubConnection;
        if (localComponent instanceof fa.b_2) {
          // The endpoint is fixed here. build() only creates the connection; starting it is left
          // to whoever receives it.
          object = HubConnectionBuilder.create("https://hub.exchange.example/trading").build();
          // A null must not be stored: null is not an fa.b_2, so the field would never be rebuilt
          // and every caller would get null.
          Objects.requireNonNull(object, "Cannot return null from a non-@Nullable @Provides method");
          localComponent = object;
          // This is called with the old and new values while the lock is held, before the field is
          // overwritten.
          fa.a_2.a(appComponent.hubConnection, localComponent);
          // The field is written last, so readers see either the placeholder or the finished
          // object.
          appComponent.hubConnection = localComponent;
        }
      }
      object = localComponent;
    } else {
      object = localComponent;
    }
    return (HubConnection)object;
  }
  /**
   * Same guarded one-time build, for googleApiClient. It needs the Context from appModule, so
   * appModule must be set before the first call.
   */
  public static u5.e_2 getGoogleApiClient(AppComponent appComponent) {
    Object object;
    Object localComponent = appComponent.googleApiClient;
    if (localComponent instanceof fa.b_2) {
      synchronized (localComponent) {
        localComponent = appComponent.googleApiClient;
        if (localComponent instanceof fa.b_2) {
          Context context = da.c_2.a(appComponent.appModule);
          com.google.android.gms.common.api.a_2<com.google.android.gms.common.api.a_2.d_2.c_2> api = u5.c_2.a;
          object = new u5.e_2(context);
          localComponent = object;
          fa.a_2.a(appComponent.googleApiClient, localComponent);
          appComponent.googleApiClient = localComponent;
        }
      }
      object = localComponent;
    } else {
      object = localComponent;
    }
    return (u5.e_2)object;
  }
  /**
   * Instance form of the same pattern. createRepositories calls it twice, and both calls get one
   * SessionManager, so ApiService and StaticFileApi share a session.
   */
  public final SessionManager getSessionManager() {
    Object object;
    Object localComponent = sessionManager;
    if (localComponent instanceof fa.b_2) {
      synchronized (localComponent) {
        localComponent = sessionManager;
        if (localComponent instanceof fa.b_2) {
          object = new SessionManager();
          localComponent = object;
          fa.a_2.a(sessionManager, localComponent);
          sessionManager = localComponent;
        }
      }
      object = localComponent;
    } else {
      object = localComponent;
    }
    return (SessionManager)object;
  }

  public final class ActivityRetainedComponentBuilder implements aa.b_2 {
    private ActivityRetainedComponentBuilder() {
    }
  }

  /**
   * activityCache lives here, so each ActivityRetainedComponent builds its own value rather than
   * sharing one app-wide.
   */
  public final class ActivityRetainedComponent extends ActivityRetainedBase {
    public volatile Object activityCache = new fa.b_2();

    private ActivityRetainedComponent() {
    }

    @Override
    public y9.a_2 b() {
      Object localComponent = activityCache;
      if (localComponent instanceof fa.b_2) {
        synchronized (localComponent) {
          localComponent = activityCache;
          if (localComponent instanceof fa.b_2) {
            localComponent = new ca.b_2.e_2();
            fa.a_2.a(activityCache, localComponent);
            activityCache = localComponent;
          }
        }
      }
      // The value built or found inside the lock is returned directly. The cast throws
      // ClassCastException if the stored object is not a y9.a_2.
      return (y9.a_2) localComponent;
    }

    @Override
    public aa.a_2 a() {
      return new ActivityComponentBuilder();
    }

    /**
     * This gives nested classes a named handle on the enclosing component; provideWalletHelper
     * uses it for the hub connection.
     */
    final AppComponent appComponent() {
      return AppComponent.this;
    }

    public final class ActivityComponentBuilder implements aa.a_2 {
      public Activity activity;

      private ActivityComponentBuilder() {
      }
    }

    /**
     * savedStateHandle starts null, and nothing in this class assigns it.
     */
    public final class ViewModelModule implements aa.d_2 {
      public SavedStateHandle savedStateHandle;

      private ViewModelModule() {
      }
    }

    /**
     * The saved state argument is ignored and the map is always empty, so no view model is found
     * by key through this component.
     */
    public final class ViewModelMap extends ViewModelComponentBase {
      public ViewModelMap(SavedStateHandle savedState) {

      }

      @Override
      public Map<String, wb.a_2<ViewModel>> a() {
        return Collections.emptyMap();
      }
    }

    /**
     * Activity-scoped component. Its inject methods build new view models on every call; only the
     * AppComponent fields are shared.
     */
    public final class ActivityComponent extends ActivityComponentBase {
      public final Activity activity;

      private ActivityComponent(
          Activity activity) {
        this.activity = activity;
      }

      @Override
      public ba.a_2.c_2 a() {
        Application application = da.b_2.b(appModule);
        // The string set is empty, and the last argument is an empty set as well.
        Set<String> set = Collections.emptySet();
        return new ba.a_2.c_2(
            application,
            set,
            new ViewModelModule(),
            createViewModelOwners(),
            Collections.emptySet());
      }

      @Override
      public void injectSplash(SplashActivity splashActivity) {
        // A new SplashViewModel on each injection, though the services in its holder are the
        // shared ones.
        splashActivity.sessionStore = new SplashViewModel(createRepositories());
      }

      @Override
      public aa.c_2 g() {
        return new FragmentComponentBuilder();
      }

      @Override
      public void injectAuth(AuthActivity authActivity) {
        authActivity.sessionStore = provideAuthHelper();
      }

      @Override
      public void injectWalletActivity(WalletActivity walletActivity) {
        walletActivity.walletViewModel=provideWalletHelper();
      }

      @Override
      public void injectHubTest(HubTestActivity hubTestActivity) {
        hubTestActivity.hubConnection = getHubConnection(AppComponent.this);
      }

      /**
       * The cast throws ClassCastException if the activity is not a ComponentActivity. The
       * returned set always holds exactly one factory.
       */
      public final Set<ViewModelProvider.Factory> createViewModelOwners(){
        Activity componentActivity=activity;
        Application application = da.b_2.b(appModule);
        Map defaultMap = Collections.emptyMap();
        ComponentActivity owner = (ComponentActivity) componentActivity;
        // Extras are null both when there is no intent and when it carries none.
        // SavedStateViewModelFactory accepts null default arguments.
        Bundle extras = componentActivity.getIntent()!=null?componentActivity.getIntent().getExtras():null;
        SavedStateViewModelFactory factory = new SavedStateViewModelFactory(application,owner,extras);
        return Collections.singleton(new w0.a_2(owner,extras,factory,defaultMap));
      }
      /**
       * Fills and returns the same holder. The accountDao field holds an AssetDao and tradeDao
       * holds a CoinDao; both come from AppDatabase.getInstance with the appModule context.
       */
      public final ApiHolder injectDaos(ApiHolder apiHolder) {
        Object localComponent;
        localComponent = accountDao;
        if (localComponent instanceof fa.b_2) {
          synchronized (localComponent) {
            localComponent = accountDao;
            if (localComponent instanceof fa.b_2) {
              AssetDao object = AppDatabase.getInstance(da.c_2.a(appModule)).assetDao();
              Objects.requireNonNull(object, "Cannot return null from a non-@Nullable @Provides method");
              localComponent = object;
              fa.a_2.a(accountDao, localComponent);
              accountDao = localComponent;
            }
          }
        }
        apiHolder.accountDao = (AssetDao)localComponent;
        localComponent = tradeDao;
        if (localComponent instanceof fa.b_2) {
          synchronized (localComponent) {
            localComponent = tradeDao;
            if (localComponent instanceof fa.b_2) {
              CoinDao object = AppDatabase.getInstance(da.c_2.a(appModule)).coinDao();
              Objects.requireNonNull(object, "Cannot return null from a non-@Nullable @Provides method");
              localComponent = object;
              fa.a_2.a(tradeDao, localComponent);
              tradeDao = localComponent;
            }
          }
        }
        apiHolder.coinDao = (CoinDao)localComponent;
        return apiHolder;
      }

      /**
       * Resolves four shared values in a fixed order and wraps them in a new ApiHolder. Example:
       * three wallet screens injected means three ApiHolder objects, three WalletViewModel
       * objects, and one ApiService.
       */
      public final ApiHolder createRepositories(){
        Object localcomponent = authService;
        if(localcomponent instanceof fa.b_2){
          synchronized (localcomponent){
            localcomponent = authService;
            if(localcomponent instanceof fa.b_2){
              // Built from networkModule and the shared SessionManager. The sessionManager lock
              // can be taken while this one is held.
              localcomponent = da.b_2.a(networkModule,getSessionManager());
              fa.a_2.a(authService,localcomponent);
              authService = localcomponent;
            }
          }
        }
        ApiService apiService = (ApiService) localcomponent;
        localcomponent = repository;
        if(localcomponent instanceof fa.b_2){
          synchronized (localcomponent){
            localcomponent = repository;
            if(localcomponent instanceof fa.b_2){
              localcomponent = da.c_2.b(networkModule,getSessionManager());
              fa.a_2.a(repository,localcomponent);
              repository = localcomponent;
            }
          }
        }
        StaticFileApi staticFileApi = (StaticFileApi) localcomponent;
        localcomponent = passwordHelper;
        if(localcomponent instanceof fa.b_2){
          synchronized (localcomponent){
            localcomponent = passwordHelper;
            if(localcomponent instanceof fa.b_2){
              localcomponent = new PrefsProvider();
              fa.a_2.a(passwordHelper,localcomponent);
              passwordHelper = localcomponent;
            }
          }
        }
        // The passwordHelper field holds a PrefsProvider.
        PrefsProvider prefsProvider = (PrefsProvider) localcomponent;
        localcomponent = preferences;
        if(localcomponent instanceof fa.b_2){
          synchronized (localcomponent){
            localcomponent = preferences;
            if(localcomponent instanceof fa.b_2){
              // The EncryptedPrefs receives the Context from appModule.
              localcomponent = new EncryptedPrefs(da.c_2.a(appModule));
              fa.a_2.a(preferences,localcomponent);
              preferences = localcomponent;
            }
          }
        }
        EncryptedPrefs prefs = (EncryptedPrefs) localcomponent;
        return injectDaos(new ApiHolder(apiService,staticFileApi,prefsProvider,prefs));
      }
      /**
       * Each call returns a new SignUpViewModel.
       */
      public SignUpViewModel provideAuthHelper(){
        return new SignUpViewModel(createRepositories());
      }
      public WalletViewModel provideWalletHelper(){
          ApiHolder apiHolder=createRepositories();
          WalletViewModel walletViewModel = new WalletViewModel(apiHolder);
          // This is assigned after construction, so the WalletViewModel constructor runs while its
          // hubConnection is still unset.
          walletViewModel.hubConnection = getHubConnection(appComponent());
          return walletViewModel;
      }

      @Override
      public void injectBaseActivity(BaseActivity baseActivity) {
      }

      public final class FragmentComponentBuilder implements aa.c_2 {
        public Fragment fragment;

        private FragmentComponentBuilder() {
        }
      }

      /**
       * Fragment-scoped component. Like the activity component, it shares only the AppComponent
       * fields.
       */
      public final class FragmentComponentImpl extends FragmentComponentBase {
        public final Fragment fragment;

        private FragmentComponentImpl(
            Fragment fragment) {
          this.fragment = fragment;
        }

        /**
         * Returns both the host activity's factories and this fragment's own. The activity
         * factories go through the ComponentActivity cast in createViewModelOwners.
         */
        @Override
        public ba.a_2.c_2 a() {
          Application application = da.b_2.b(appModule);
          Set<String> set = Collections.emptySet();
          ViewModelModule viewModelModule = new ViewModelModule();
          Set<ViewModelProvider.Factory> activityFactories = createViewModelOwners();
          Fragment owner = fragment;
          Application fragmentApplication = da.b_2.b(appModule);
          Map defaultMap = Collections.emptyMap();
          // Arguments may be null; SavedStateViewModelFactory accepts null default arguments.
          Bundle arguments = owner.getArguments();
          SavedStateViewModelFactory factory = new SavedStateViewModelFactory(fragmentApplication, owner, arguments);
          Set<ViewModelProvider.Factory> fragmentFactories = Collections.singleton(new w0.a_2(owner, arguments, factory, defaultMap));
          return new ba.a_2.c_2(
              application,
              set,
              viewModelModule,
              activityFactories,
              fragmentFactories);
        }
        /**
         * Nothing is injected into this dialog.
         */
        @Override
        public void injectForceUpdateDialog(ForceUpdateDialog forceUpdateDialog) {

        }

        @Override
        public void injectBaseFragment(BaseFragment baseFragment) {

        }

        @Override
        public void injectLoginFragment(LoginFragment loginFragment) {
        loginFragment.authViewModel=provideAuthHelper();
          // Every captchaClient receives the same shared u5.e_2 instance.
          loginFragment.captchaClient=getGoogleApiClient(AppComponent.this);
        }
        @Override
        public void injectVerificationFragment(VerificationFragment verificationFragment){
          verificationFragment.authViewModel = provideAuthHelper();
          verificationFragment.captchaClient = getGoogleApiClient(AppComponent.this);
        }

        @Override
        public void onTokenInfoReady(TokenInfoFragment tokenInfoFragment) {
          tokenInfoFragment.viewModel = provideWalletHelper();
        }

        @Override
        public void onSetPassword(SetNewPasswordFragment setNewPasswordFragment) {
          setNewPasswordFragment.authViewModel=  provideAuthHelper();
        }

        @Override
        public void onVerify(RecoverPasswordVerifyFragment verifyFragment) {
          verifyFragment.authViewModel= provideAuthHelper();
        }

        @Override
        public void onRecover(RecoverPasswordFragment recoverPasswordFragment) {
          recoverPasswordFragment.authViewModel=provideAuthHelper();
          recoverPasswordFragment.captchaClient=getGoogleApiClient(AppComponent.this);
        }

        @Override
        public void showSecurityScreen(SecurityScreenFragment securityScreenFragment) {
          securityScreenFragment.viewModel=provideWalletHelper();
        }

        @Override
        public void showExit(ExitFragment exitFragment) {
          // The view model is built and then dropped. The call still forces the shared services
          // and the hub connection to be created.
          provideWalletHelper();
        }

        @Override
        public void showHistory(HistoryFragment historyFragment) {
          historyFragment.viewModel=provideWalletHelper();
        }

        @Override
        public void showWallet(WalletFragment walletFragment) {
          walletFragment.viewModel= provideWalletHelper();
        }

        @Override
        public void injectCameraFragment(CameraFragment cameraFragment) {
          // Built and dropped, with the same side effect of creating the shared services.
          provideWalletHelper();
        }

        @Override
        public void injectSettingsFragment(SettingsFragment settingsFragment) {
          settingsFragment.viewModel = provideWalletHelper();
        }

        @Override
        public void onDialogCreated(SearchPairsDialog dialog) {
          dialog.viewModel=provideWalletHelper();
        }

        @Override
        public void onTokenSet(SetBaseTokenDialog dialog) {
          dialog.viewModel=provideWalletHelper();
        }

        @Override
        public void onVerificationRequested(TwoStepVerificationDialog dialog) {
          dialog.viewModel=provideWalletHelper();
        }

        /**
         * The apply overloads differ only by parameter type.
         */
        @Override
        public void apply(TwoStepLoginDialog dialog) {
          dialog.authViewModel=provideAuthHelper();
          dialog.captchaClient=getGoogleApiClient(AppComponent.this);

        }

        @Override
        public void onNotificationSelected(NotificationDialog dialog) {
          dialog.viewModel=provideWalletHelper();
        }

        @Override
        public void apply(SignUpFragment fragment) {
          fragment.authViewModel=provideAuthHelper();
          fragment.captchaClient=getGoogleApiClient(AppComponent.this);

        }

        /**
         * Nothing is injected here.
         */
        @Override
        public void injectEmailVerified(EmailVerifiedFragment emailVerifiedFragment) {

        }

        @Override
        public void injectProfileFragment(ProfileFragment instance) {
          instance.viewModel = provideWalletHelper();
        }

        @Override
        public void inject(MarketsFragment instance) {
          instance.viewModel = provideWalletHelper();
        }

        @Override
        public void inject(TradesFragment instance) {
          instance.viewModel = provideWalletHelper();
        }

        @Override
        public void inject(IdentificationVerifiedFragment instance) {

        }

        @Override
        public void onWithdrawalSuccessReady(WithdrawalSuccessFragment withdrawalSuccessFragment) {
          // Built and dropped; this still creates the shared services and the hub connection.
          provideWalletHelper();
        }

        @Override
        public void onWithdrawalReady(WithdrawalFragment withdrawalFragment) {
          withdrawalFragment.viewModel=provideWalletHelper();
        }


        @Override
        public void inject(IdentificationVerifyFragment instance) {
          instance.viewModel = provideWalletHelper();
        }

        @Override
        public void inject(WithdrawalVerifyFragment instance) {
          instance.viewModel = provideWalletHelper();
        }

        @Override
        public void inject(TransactionDetailFragment instance) {
          instance.viewModel = provideWalletHelper();
        }

        @Override
        public void inject(IRTWithdrawalFragment instance) {
          instance.viewModel = provideWalletHelper();
        }

        @Override
        public void inject(LockFragment instance) {
          instance.viewModel = provideWalletHelper();
        }

        @Override
        public void onDepositReady(IRTDepositFragment depositFragment) {
          depositFragment.viewModel=provideWalletHelper();
        }

        @Override
        public void inject(LockConfirmFragment instance) {
          instance.viewModel = provideWalletHelper();
        }

        @Override
        public void inject(ContactUsFragment instance) {
          instance.viewModel = provideWalletHelper();
        }

        @Override
        public void inject(InviteFriendsFragment instance) {
          instance.viewModel = provideWalletHelper();
        }

        @Override
        public void inject(AddBankAccountFragment instance) {
          instance.viewModel = provideWalletHelper();
        }

        @Override
        public void inject(ChangePasswordFragment instance) {
          instance.viewModel = provideWalletHelper();
        }

        @Override
        public void inject(SendDocumentsFragment instance) {
          instance.viewModel = provideWalletHelper();
        }

        @Override
        public void inject(EnterEmailFragment instance) {
          instance.viewModel = provideWalletHelper();
        }

        @Override
        public void inject(EmailVerifyFragment instance) {
          instance.viewModel = provideWalletHelper();
        }

        @Override
        public void apply(DepositFragment depositFragment) {
         depositFragment.viewModel=provideWalletHelper();
        }


      }
    }
  }
}
