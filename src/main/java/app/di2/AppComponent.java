/*
 * Builds and holds the app's object graph by hand. One application-level component owns three
 * modules and lazily built singletons: the hub connection, session manager, two API services, two
 * preference stores, two DAOs and a SafetyNet client. Non-static inner classes form the retained,
 * activity, fragment and view-model components, and each reads the modules and singleton fields of
 * the component that created it. The builders run in the order app, retained, activity, fragment,
 * and each build() needs its instance argument set first. The inject methods fill screen and
 * dialog fields with a new SignUpViewModel or WalletViewModel per call, each wrapping a fresh
 * ApiHolder from createRepositories.
 */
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

import com.google.android.gms.common.api.Api;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetClient;
import com.microsoft.signalr.HubConnection;
import com.microsoft.signalr.HubConnectionBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.api.ApiService;
import app.api.SessionManager;
import app.api.StaticFileApi;
import viewmodel.SignUpViewModel;
import app.injection.BaseActivity;
import app.injection.BaseFragment;
import app.data.dao.AssetDao;
import app.data.dao.CoinDao;
import app.api.ApiHolder;
import app.di.ApiModule;
import app.di.ContextHolder;
import app.di.StaticApiModule;
import app.language.ForceLanguage;
import database.DatabaseModule;
import app.ui.dialog.NotificationDialog;
import app.ui.dialog.SearchPairsDialog;
import session.SessionStore;
import app.secure.EncryptedPrefs;
import app.secure.PrefsProvider;
import app.viewmodel.wallet.WalletViewModel;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;
import javax.inject.Provider;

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
 * Top of the component tree. BaseApplication casts it to AppInjector, and every nested component
 * is reached from it through retainedComponentBuilder().
 */
public final class AppComponent extends AppComponentBase {
  /**
   * Source of the Context (through StaticApiModule.provideContext) and the Application (through
   * ApiModule.provideApplication) used by the DAOs, the preferences, the SafetyNet client and the
   * view-model factories.
   */
  public final ContextHolder appModule;
  /**
   * Passed, together with the shared SessionManager, to the ApiService and StaticFileApi providers
   * in createRepositories.
   */
  public final ForceLanguage networkModule;
  public final DatabaseModule databaseModule;
  /**
   * Each field starts as its own MemoizedSentinel instance and is replaced once by the built value. Volatile
   * lets an unlocked read that sees the replacement also see a fully built object.
   */
  public volatile Object hubConnection = new MemoizedSentinel();
  /**
   * Holds the SessionManager. getSessionManager hands this same object to both API providers, so
   * the ApiService and the StaticFileApi share one session.
   */
  public volatile Object sessionManager = new MemoizedSentinel();
  /**
   * Holds the ApiService that createRepositories builds from networkModule and the SessionManager.
   */
  public volatile Object authService = new MemoizedSentinel();
  /**
   * Holds the StaticFileApi built in createRepositories.
   */
  public volatile Object repository = new MemoizedSentinel();
  /**
   * Holds the PrefsProvider built in createRepositories.
   */
  public volatile Object passwordHelper = new MemoizedSentinel();
  /**
   * Holds the EncryptedPrefs that createRepositories builds from appModule's context.
   */
  public volatile Object preferences = new MemoizedSentinel();
  /**
   * Holds the AssetDao that injectDaos takes from AppDatabase.
   */
  public volatile Object accountDao = new MemoizedSentinel();
  /**
   * Holds the CoinDao that injectDaos takes from AppDatabase.
   */
  public volatile Object tradeDao = new MemoizedSentinel();
  /**
   * Holds the SafetyNetClient handed to each auth screen and dialog that has a captchaClient
   * field.
   */
  public volatile Object googleApiClient = new MemoizedSentinel();

  /**
   * Called only from Builder.build(), which has already checked contextModule and filled in the
   * other two modules, so no module field is null.
   */
  private AppComponent(
      ContextHolder contextModule,
      DatabaseModule databaseModule,
      ForceLanguage networkModule) {
    this.appModule = contextModule;
    this.networkModule = networkModule;
    this.databaseModule = databaseModule;
  }

  /**
   * The only way to create the component; BaseApplication's component supplier uses it.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the three modules. The context module is required; the other two are created in
   * build() when they were not given.
   */
  public static final class Builder {
    private ContextHolder contextModule;
    private DatabaseModule databaseModule;
    private ForceLanguage networkModule;

    private Builder() {
    }

    /**
     * Each setter throws NullPointerException on null and returns the builder for chaining. A
     * second call replaces the earlier value.
     */
    public Builder contextModule(ContextHolder contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public Builder networkModule(ForceLanguage networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public AppComponent build() {
      // Throws IllegalStateException if contextModule(...) was never called, because this module
      // has no default.
      Preconditions.checkBuilderRequirement(contextModule, ContextHolder.class);
      // The defaults are new objects on each build(), so two components built without explicit
      // modules do not share module instances.
      if (databaseModule == null) {
        databaseModule = new DatabaseModule();
      }
      if (networkModule == null) {
        networkModule = new ForceLanguage();
      }
      // The arguments go in the order context, database, network, which matches the constructor's
      // parameters rather than the order of the fields.
      return new AppComponent(contextModule, databaseModule, networkModule);
    }
  }

  /**
   * Called by BaseApplication.onCreate before super.onCreate(). It sets nothing on the
   * application.
   */
  @Override
  public void inject(NeelApp neelApp) {
  }

  /**
   * Returns a fresh, stateless builder on each call. Every retained component it builds keeps this
   * AppComponent as its enclosing instance.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedComponentBuilder();
  }

  // Each singleton is created once; the sentinel marks a value that is not built yet.
  public static HubConnection getHubConnection(AppComponent appComponent) {
    Object object;
    // A single volatile read. Once the field holds the connection, later callers take the else
    // path and never lock.
    Object localComponent = appComponent.hubConnection;
    if (localComponent instanceof MemoizedSentinel) {
      // The lock is the MemoizedSentinel object read from the field, not the component. The field is read
      // again inside because another thread may have replaced it while this one waited.
      synchronized (localComponent) {
        localComponent = appComponent.hubConnection;
        if (localComponent instanceof MemoizedSentinel) {
          // The server URL comes from ServerSetting.url with a base and a path, and only build()
          // is called. The resulting object is shared by the hub test activity and every
          // WalletViewModel, so any start or stop on it is seen by all of them.
          object = HubConnectionBuilder.create(app.di.ServerSetting.url("https://hub.exchange.example/trading", "hub/trading")).build();
          // A null must not be stored: null is not a MemoizedSentinel, so the field would never be rebuilt
          // and every caller would get null.
          Objects.requireNonNull(object, "Cannot return null from a non-@Nullable @Provides method");
          localComponent = object;
          // The field is read again after the build. Java locks are reentrant, so if the build
          // re-entered this getter on the same thread and stored a different object,
          // reentrantCheck throws IllegalStateException instead of letting this write replace that
          // object.
          DoubleCheck.reentrantCheck(appComponent.hubConnection, localComponent);
          appComponent.hubConnection = localComponent;
        }
      }
      // localComponent now holds the field's value, whether it was built here or stored by another
      // thread while this one waited for the lock.
      object = localComponent;
    } else {
      object = localComponent;
    }
    return (HubConnection)object;
  }
  /**
   * Static like getHubConnection and takes the component explicitly, so the nested components pass
   * AppComponent.this. The client is made from appModule's context and reused by every later
   * caller.
   */
  public static SafetyNetClient getGoogleApiClient(AppComponent appComponent) {
    Object object;
    Object localComponent = appComponent.googleApiClient;
    if (localComponent instanceof MemoizedSentinel) {
      synchronized (localComponent) {
        localComponent = appComponent.googleApiClient;
        if (localComponent instanceof MemoizedSentinel) {
          Context context = StaticApiModule.provideContext(appComponent.appModule);
          Api<Api.ApiOptions.NoOptions> api = SafetyNet.API;
          object = SafetyNet.getClient(context);
          localComponent = object;
          DoubleCheck.reentrantCheck(appComponent.googleApiClient, localComponent);
          appComponent.googleApiClient = localComponent;
        }
      }
      object = localComponent;
    } else {
      object = localComponent;
    }
    return (SafetyNetClient)object;
  }
  /**
   * An instance-method form of the same pattern. createRepositories calls it twice per call, and
   * after the first build both calls return the same object.
   */
  public final SessionManager getSessionManager() {
    Object object;
    Object localComponent = sessionManager;
    if (localComponent instanceof MemoizedSentinel) {
      synchronized (localComponent) {
        localComponent = sessionManager;
        if (localComponent instanceof MemoizedSentinel) {
          object = new SessionManager();
          localComponent = object;
          DoubleCheck.reentrantCheck(sessionManager, localComponent);
          sessionManager = localComponent;
        }
      }
      object = localComponent;
    } else {
      object = localComponent;
    }
    return (SessionManager)object;
  }

  /**
   * A non-static inner class, so each retained component it builds is tied to this AppComponent
   * and reads its modules and singletons.
   */
  public final class ActivityRetainedComponentBuilder
      implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    private ActivityRetainedComponentBuilder() {
    }

    /**
     * Each call builds a new retained component; the activity's ViewModelStore keeps the one in
     * use.
     */
    @Override
    public ActivityRetainedComponent build() {
      return new ActivityRetainedComponent();
    }
  }

  /**
   * A new one is made per build(). It owns its own lifecycle cache and hands out activity
   * component builders.
   */
  public final class ActivityRetainedComponent extends ActivityRetainedBase {
    /**
     * Holds this retained component's ActivityRetainedLifecycle, which is created on first
     * request.
     */
    public volatile Object activityCache = new MemoizedSentinel();

    private ActivityRetainedComponent() {
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      Object localComponent = activityCache;
      if (localComponent instanceof MemoizedSentinel) {
        synchronized (localComponent) {
          localComponent = activityCache;
          if (localComponent instanceof MemoizedSentinel) {
            // The lifecycle is built per retained component, not per AppComponent.
            localComponent = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            DoubleCheck.reentrantCheck(activityCache, localComponent);
            activityCache = localComponent;
          }
        }
      }
      // The value built or found inside the lock is returned directly. The cast throws
      // ClassCastException if the stored object is not an ActivityRetainedLifecycle.
      return (ActivityRetainedLifecycle) localComponent;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Returns a new builder per call, so builders used for different activities never share the
      // activity field.
      return new ActivityComponentBuilder();
    }

    /**
     * Gives inner classes the enclosing AppComponent. provideWalletHelper uses it; code that
     * writes AppComponent.this reaches the same object.
     */
    final AppComponent appComponent() {
      return AppComponent.this;
    }

    public final class ActivityComponentBuilder
        implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
      /**
       * Public and mutable. The value present when build() runs is the one the activity component
       * keeps.
       */
      public Activity activity;

      private ActivityComponentBuilder() {
      }

      @Override
      public ActivityComponentBuilder activity(Activity activity) {
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      /**
       * The activity must have been given first.
       */
      @Override
      public ActivityComponent build() {
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityComponent(activity);
      }
    }

    /**
     * savedStateHandle starts null; HiltViewModelFactory sets it before build().
     */
    public final class ViewModelModule implements ViewModelComponentBuilder {
      public SavedStateHandle savedStateHandle;

      private ViewModelModule() {
      }

      @Override
      public ViewModelModule savedStateHandle(SavedStateHandle handle) {
        // Throws NullPointerException on null, so a handle that has been set is never null.
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
      }

      @Override
      public ViewModelMap build() {
        // Throws IllegalStateException if no handle was set.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        return new ViewModelMap(savedStateHandle);
      }
    }

    /**
     * A new one is made on each ViewModelModule.build().
     */
    public final class ViewModelMap extends ViewModelComponentBase {
      public ViewModelMap(SavedStateHandle savedState) {

      }

      /**
       * Kept empty to match the empty key sets passed by getHiltInternalFactoryFactory and
       * createViewModelOwners.
       */
      @Override
      public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        return Collections.emptyMap();
      }
    }

    /**
     * Built once per activity-builder build() and holds that activity. As an inner class it
     * reaches the retained component and AppComponent, and every inject method here builds new
     * view models on each call.
     */
    public final class ActivityComponent extends ActivityComponentBase {
      public final Activity activity;

      private ActivityComponent(
          Activity activity) {
        this.activity = activity;
      }

      /**
       * The key set is empty, so every view model comes from the default factory that the
       * InternalFactoryFactory wraps.
       */
      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        Application application = ApiModule.provideApplication(appModule);
        Set<String> set = Collections.emptySet();
        // A new ViewModelModule is passed as the view-model component builder on each call.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            application,
            set,
            new ViewModelModule());
      }

      @Override
      public void injectSplash(SplashActivity splashActivity) {
        // A new SessionStore on each injection, though the services in its holder are the
        // shared ones.
        splashActivity.sessionStore = new SessionStore(createRepositories());
      }

      @Override
      public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder();
      }

      /**
       * Gives the activity its own SignUpViewModel on a new ApiHolder. Each auth fragment or
       * dialog injected later gets a separate instance from provideAuthHelper.
       */
      @Override
      public void injectAuth(AuthActivity authActivity) {
        authActivity.sessionStore = provideAuthHelper();
      }

      /**
       * The activity's WalletViewModel is a different instance from the ones wallet fragments
       * receive. State they must share has to live in shared objects such as the singleton
       * services, or in static members such as the events ResultConsumer sets.
       */
      @Override
      public void injectWalletActivity(WalletActivity walletActivity) {
        walletActivity.walletViewModel=provideWalletHelper();
      }

      /**
       * The same connection object that every WalletViewModel gets.
       */
      @Override
      public void injectHubTest(HubTestActivity hubTestActivity) {
        hubTestActivity.hubConnection = getHubConnection(AppComponent.this);
      }

      /**
       * Builds the activity's view-model factory set: one HiltViewModelFactory wrapping a
       * SavedStateViewModelFactory, with an empty key set and a new ViewModelModule.
       */
      public final Set<ViewModelProvider.Factory> createViewModelOwners(){
        Activity componentActivity=activity;
        Application application = ApiModule.provideApplication(appModule);
        Set<String> keySet = Collections.emptySet();
        // Throws ClassCastException if the activity is not a ComponentActivity.
        ComponentActivity owner = (ComponentActivity) componentActivity;
        // The extras are null when the activity has no intent or the intent has no extras.
        // SavedStateViewModelFactory accepts null default arguments.
        Bundle extras = componentActivity.getIntent()!=null?componentActivity.getIntent().getExtras():null;
        SavedStateViewModelFactory factory = new SavedStateViewModelFactory(application,owner,extras);
        // Collections.singleton returns an immutable one-element set.
        return Collections.singleton(new HiltViewModelFactory(owner,extras,keySet,factory,new ViewModelModule()));
      }
      /**
       * Fills the assetDao and coinDao fields of the given holder and returns that same holder.
       * createRepositories calls it last, after the services are in place.
       */
      public final ApiHolder injectDaos(ApiHolder apiHolder) {
        Object localComponent;
        localComponent = accountDao;
        if (localComponent instanceof MemoizedSentinel) {
          synchronized (localComponent) {
            localComponent = accountDao;
            if (localComponent instanceof MemoizedSentinel) {
              // The DAO comes from AppDatabase.getInstance with appModule's context. It is fetched
              // once and then kept in its field.
              AssetDao object = AppDatabase.getInstance(StaticApiModule.provideContext(appModule)).assetDao();
              Objects.requireNonNull(object, "Cannot return null from a non-@Nullable @Provides method");
              localComponent = object;
              DoubleCheck.reentrantCheck(accountDao, localComponent);
              accountDao = localComponent;
            }
          }
        }
        // At this point localComponent holds the stored or newly built AssetDao, whichever path
        // was taken.
        apiHolder.assetDao = (AssetDao)localComponent;
        localComponent = tradeDao;
        if (localComponent instanceof MemoizedSentinel) {
          synchronized (localComponent) {
            localComponent = tradeDao;
            if (localComponent instanceof MemoizedSentinel) {
              // Same steps as for the AssetDao, using the tradeDao field.
              CoinDao object = AppDatabase.getInstance(StaticApiModule.provideContext(appModule)).coinDao();
              Objects.requireNonNull(object, "Cannot return null from a non-@Nullable @Provides method");
              localComponent = object;
              DoubleCheck.reentrantCheck(tradeDao, localComponent);
              tradeDao = localComponent;
            }
          }
        }
        apiHolder.coinDao = (CoinDao)localComponent;
        return apiHolder;
      }

      /**
       * Resolves the four service singletons in a fixed order (ApiService, StaticFileApi,
       * PrefsProvider, EncryptedPrefs), each building only on first use.
       */
      public final ApiHolder createRepositories(){
        Object localcomponent = authService;
        if(localcomponent instanceof MemoizedSentinel){
          synchronized (localcomponent){
            localcomponent = authService;
            if(localcomponent instanceof MemoizedSentinel){
              // getSessionManager runs while this sentinel's lock is held and may take the
              // sessionManager sentinel's lock. The StaticFileApi step nests the same way, and
              // sessionManager's own build takes no other lock.
              localcomponent = ApiModule.provideApiService(networkModule,getSessionManager());
              DoubleCheck.reentrantCheck(authService,localcomponent);
              authService = localcomponent;
            }
          }
        }
        ApiService apiService = (ApiService) localcomponent;
        localcomponent = repository;
        if(localcomponent instanceof MemoizedSentinel){
          synchronized (localcomponent){
            localcomponent = repository;
            if(localcomponent instanceof MemoizedSentinel){
              // Receives the same SessionManager as the ApiService above.
              localcomponent = StaticApiModule.provideStaticApiService(networkModule,getSessionManager());
              DoubleCheck.reentrantCheck(repository,localcomponent);
              repository = localcomponent;
            }
          }
        }
        StaticFileApi staticFileApi = (StaticFileApi) localcomponent;
        localcomponent = passwordHelper;
        if(localcomponent instanceof MemoizedSentinel){
          synchronized (localcomponent){
            localcomponent = passwordHelper;
            if(localcomponent instanceof MemoizedSentinel){
              // Built with no arguments on first use.
              localcomponent = new PrefsProvider();
              DoubleCheck.reentrantCheck(passwordHelper,localcomponent);
              passwordHelper = localcomponent;
            }
          }
        }
        PrefsProvider prefsProvider = (PrefsProvider) localcomponent;
        localcomponent = preferences;
        if(localcomponent instanceof MemoizedSentinel){
          synchronized (localcomponent){
            localcomponent = preferences;
            if(localcomponent instanceof MemoizedSentinel){
              // The context comes from appModule, not from this component's activity.
              localcomponent = new EncryptedPrefs(StaticApiModule.provideContext(appModule));
              DoubleCheck.reentrantCheck(preferences,localcomponent);
              preferences = localcomponent;
            }
          }
        }
        EncryptedPrefs prefs = (EncryptedPrefs) localcomponent;
        // A new ApiHolder on every call. It wraps the four shared services in the constructor's
        // order, then gets its DAOs from injectDaos.
        return injectDaos(new ApiHolder(apiService,staticFileApi,prefsProvider,prefs));
      }
      /**
       * Returns a new SignUpViewModel on each call, built on a new ApiHolder.
       */
      public SignUpViewModel provideAuthHelper(){
        return new SignUpViewModel(createRepositories());
      }
      /**
       * Returns a new WalletViewModel on each call. Only the hub connection is set after
       * construction, and it comes from the shared singleton.
       */
      public WalletViewModel provideWalletHelper(){
          ApiHolder apiHolder=createRepositories();
          WalletViewModel walletViewModel = new WalletViewModel(apiHolder);
          walletViewModel.hubConnection = getHubConnection(appComponent());
          return walletViewModel;
      }

      @Override
      public void injectActivity(BaseActivity baseActivity) {
      }

      /**
       * Holds nothing but the fragment field. A new one is made on each fragmentComponentBuilder()
       * call.
       */
      public final class FragmentComponentBuilder
          implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        public Fragment fragment;

        private FragmentComponentBuilder() {
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
          this.fragment = Preconditions.checkNotNull(fragment);
          return this;
        }

        /**
         * The fragment must have been given first.
         */
        @Override
        public FragmentComponentImpl build() {
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentComponentImpl(fragment);
        }
      }

      /**
       * One per fragment. Its methods implement the interfaces FragmentComponentBase lists, and
       * each inject call builds new view models.
       */
      public final class FragmentComponentImpl extends FragmentComponentBase {
        public final Fragment fragment;

        private FragmentComponentImpl(
            Fragment fragment) {
          this.fragment = fragment;
        }

        /**
         * Same factory factory as the host activity's; it wraps the fragment's own default factory
         * (its arguments are the default arguments) when asked from the fragment.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
          Application application = ApiModule.provideApplication(appModule);
          Set<String> set = Collections.emptySet();
          ViewModelModule viewModelModule = new ViewModelModule();
          return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
              application,
              set,
              viewModelModule);
        }
        @Override
        public void injectForceUpdateDialog(ForceUpdateDialog forceUpdateDialog) {

        }

        /**
         * The screens share one injectable base; each is handed to its own inject method.
         */
        @Override
        public void injectFragment(BaseFragment baseFragment) {
          // The first matching check wins, so a subclass must be tested before its superclass. A
          // type not listed is left untouched. ExitFragment, CameraFragment and SettingsFragment
          // are not in this chain and have their own methods.
          if (baseFragment instanceof WithdrawalFragment) {
            onWithdrawalReady((WithdrawalFragment) baseFragment);
          } else if (baseFragment instanceof DepositFragment) {
            inject((DepositFragment) baseFragment);
          } else if (baseFragment instanceof TokenInfoFragment) {
            onTokenInfoReady((TokenInfoFragment) baseFragment);
          } else if (baseFragment instanceof IRTDepositFragment) {
            onDepositReady((IRTDepositFragment) baseFragment);
          } else if (baseFragment instanceof TransactionDetailFragment) {
            inject((TransactionDetailFragment) baseFragment);
          } else if (baseFragment instanceof LockConfirmFragment) {
            inject((LockConfirmFragment) baseFragment);
          } else if (baseFragment instanceof ContactUsFragment) {
            inject((ContactUsFragment) baseFragment);
          } else if (baseFragment instanceof IRTWithdrawalFragment) {
            inject((IRTWithdrawalFragment) baseFragment);
          } else if (baseFragment instanceof SecurityScreenFragment) {
            showSecurityScreen((SecurityScreenFragment) baseFragment);
          } else if (baseFragment instanceof TradesFragment) {
            inject((TradesFragment) baseFragment);
          } else if (baseFragment instanceof WithdrawalVerifyFragment) {
            inject((WithdrawalVerifyFragment) baseFragment);
          } else if (baseFragment instanceof MarketsFragment) {
            inject((MarketsFragment) baseFragment);
          } else if (baseFragment instanceof LockFragment) {
            inject((LockFragment) baseFragment);
          } else if (baseFragment instanceof WithdrawalSuccessFragment) {
            onWithdrawalSuccessReady((WithdrawalSuccessFragment) baseFragment);
          } else if (baseFragment instanceof AddBankAccountFragment) {
            inject((AddBankAccountFragment) baseFragment);
          } else if (baseFragment instanceof WalletFragment) {
            showWallet((WalletFragment) baseFragment);
          } else if (baseFragment instanceof ChangePasswordFragment) {
            inject((ChangePasswordFragment) baseFragment);
          } else if (baseFragment instanceof HistoryFragment) {
            showHistory((HistoryFragment) baseFragment);
          } else if (baseFragment instanceof InviteFriendsFragment) {
            inject((InviteFriendsFragment) baseFragment);
          } else if (baseFragment instanceof EmailVerifiedFragment) {
            inject((EmailVerifiedFragment) baseFragment);
          } else if (baseFragment instanceof EnterEmailFragment) {
            inject((EnterEmailFragment) baseFragment);
          } else if (baseFragment instanceof EmailVerifyFragment) {
            inject((EmailVerifyFragment) baseFragment);
          } else if (baseFragment instanceof IdentificationVerifyFragment) {
            inject((IdentificationVerifyFragment) baseFragment);
          } else if (baseFragment instanceof IdentificationVerifiedFragment) {
            inject((IdentificationVerifiedFragment) baseFragment);
          } else if (baseFragment instanceof SendDocumentsFragment) {
            inject((SendDocumentsFragment) baseFragment);
          } else if (baseFragment instanceof ProfileFragment) {
            inject((ProfileFragment) baseFragment);
          } else if (baseFragment instanceof LoginFragment) {
            // The auth screens from here down go to methods that set an authViewModel, plus a
            // captchaClient on the screens that have one.
            injectLoginFragment((LoginFragment) baseFragment);
          } else if (baseFragment instanceof RecoverPasswordFragment) {
            onRecover((RecoverPasswordFragment) baseFragment);
          } else if (baseFragment instanceof RecoverPasswordVerifyFragment) {
            onVerify((RecoverPasswordVerifyFragment) baseFragment);
          } else if (baseFragment instanceof SetNewPasswordFragment) {
            onSetPassword((SetNewPasswordFragment) baseFragment);
          } else if (baseFragment instanceof SignUpFragment) {
            apply((SignUpFragment) baseFragment);
          } else if (baseFragment instanceof VerificationFragment) {
            injectVerificationFragment((VerificationFragment) baseFragment);
          }
        }

        /**
         * Each bottom-sheet dialog is handed to its own inject method.
         */
        @Override
        public void injectBottomSheet(market.neel.app.ui.dialog.BaseBottomSheetDialog dialog) {
          // A dialog of an unlisted type is left untouched. ForceUpdateDialog has its own method
          // instead.
          if (dialog instanceof SetBaseTokenDialog) {
            onTokenSet((SetBaseTokenDialog) dialog);
          } else if (dialog instanceof NotificationDialog) {
            onNotificationSelected((NotificationDialog) dialog);
          } else if (dialog instanceof TwoStepVerificationDialog) {
            onVerificationRequested((TwoStepVerificationDialog) dialog);
          } else if (dialog instanceof SearchPairsDialog) {
            onDialogCreated((SearchPairsDialog) dialog);
          } else if (dialog instanceof TwoStepLoginDialog) {
            apply((TwoStepLoginDialog) dialog);
          }
        }

        /**
         * Gets a SignUpViewModel separate from the host activity's, plus the shared
         * SafetyNetClient.
         */
        @Override
        public void injectLoginFragment(LoginFragment loginFragment) {
        loginFragment.authViewModel=provideAuthHelper();
          // Every captchaClient receives the same shared SafetyNetClient instance.
          loginFragment.captchaClient=getGoogleApiClient(AppComponent.this);
        }
        /**
         * Same pair as the login fragment: a new SignUpViewModel and the shared SafetyNetClient.
         */
        @Override
        public void injectVerificationFragment(VerificationFragment verificationFragment){
          verificationFragment.authViewModel = provideAuthHelper();
          verificationFragment.captchaClient = getGoogleApiClient(AppComponent.this);
        }

        /**
         * Like each wallet screen below, this gets a new WalletViewModel on a new ApiHolder. Two
         * screens open at once hold different view-model instances that share the singleton
         * services and the hub connection.
         */
        @Override
        public void onTokenInfoReady(TokenInfoFragment tokenInfoFragment) {
          tokenInfoFragment.viewModel = provideWalletHelper();
        }

        /**
         * Reached from injectFragment's SetNewPasswordFragment branch. It gets a view model but,
         * unlike the recover screen, no captcha client.
         */
        @Override
        public void onSetPassword(SetNewPasswordFragment setNewPasswordFragment) {
          setNewPasswordFragment.authViewModel=  provideAuthHelper();
        }

        /**
         * Reached from injectFragment's RecoverPasswordVerifyFragment branch, with no captcha
         * client.
         */
        @Override
        public void onVerify(RecoverPasswordVerifyFragment verifyFragment) {
          verifyFragment.authViewModel= provideAuthHelper();
        }

        /**
         * Reached from injectFragment's RecoverPasswordFragment branch. It is the only recovery
         * step that gets the SafetyNetClient.
         */
        @Override
        public void onRecover(RecoverPasswordFragment recoverPasswordFragment) {
          recoverPasswordFragment.authViewModel=provideAuthHelper();
          recoverPasswordFragment.captchaClient=getGoogleApiClient(AppComponent.this);
        }

        /**
         * Reached from injectFragment's SecurityScreenFragment branch.
         */
        @Override
        public void showSecurityScreen(SecurityScreenFragment securityScreenFragment) {
          securityScreenFragment.viewModel=provideWalletHelper();
        }

        @Override
        public void showExit(ExitFragment exitFragment) {
          provideWalletHelper();
        }

        /**
         * Reached from injectFragment's HistoryFragment branch.
         */
        @Override
        public void showHistory(HistoryFragment historyFragment) {
          historyFragment.viewModel=provideWalletHelper();
        }

        /**
         * Reached from injectFragment's WalletFragment branch.
         */
        @Override
        public void showWallet(WalletFragment walletFragment) {
          walletFragment.viewModel= provideWalletHelper();
        }

        @Override
        public void injectCameraFragment(CameraFragment cameraFragment) {
          provideWalletHelper();
        }

        /**
         * SettingsFragment is not in injectFragment's chain, so this method is its way into this
         * component.
         */
        @Override
        public void injectSettingsFragment(SettingsFragment settingsFragment) {
          settingsFragment.viewModel = provideWalletHelper();
        }

        /**
         * Reached from injectBottomSheet's SearchPairsDialog branch.
         */
        @Override
        public void onDialogCreated(SearchPairsDialog dialog) {
          dialog.viewModel=provideWalletHelper();
        }

        /**
         * Reached from injectBottomSheet's SetBaseTokenDialog branch.
         */
        @Override
        public void onTokenSet(SetBaseTokenDialog dialog) {
          dialog.viewModel=provideWalletHelper();
        }

        /**
         * Reached from injectBottomSheet's TwoStepVerificationDialog branch.
         */
        @Override
        public void onVerificationRequested(TwoStepVerificationDialog dialog) {
          dialog.viewModel=provideWalletHelper();
        }

        /**
         * The bottom-sheet counterpart of the login fragment: a new SignUpViewModel plus the
         * shared SafetyNetClient.
         */
        @Override
        public void apply(TwoStepLoginDialog dialog) {
          dialog.authViewModel=provideAuthHelper();
          dialog.captchaClient=getGoogleApiClient(AppComponent.this);

        }

        /**
         * Reached from injectBottomSheet's NotificationDialog branch.
         */
        @Override
        public void onNotificationSelected(NotificationDialog dialog) {
          dialog.viewModel=provideWalletHelper();
        }

        /**
         * Reached from injectFragment's SignUpFragment branch. It is an overload of apply, told
         * apart from the dialog version by its parameter type.
         */
        @Override
        public void apply(SignUpFragment fragment) {
          fragment.authViewModel=provideAuthHelper();
          fragment.captchaClient=getGoogleApiClient(AppComponent.this);

        }

        @Override
        public void inject(EmailVerifiedFragment emailVerifiedFragment) {

        }

        /**
         * Reached from injectFragment's ProfileFragment branch.
         */
        @Override
        public void inject(ProfileFragment instance) {
          instance.viewModel = provideWalletHelper();
        }

        @Override
        public void inject(MarketsFragment instance) {
          instance.viewModel = provideWalletHelper();
        }

        /**
         * Reached from injectFragment's TradesFragment branch.
         */
        @Override
        public void inject(TradesFragment instance) {
          instance.viewModel = provideWalletHelper();
        }

        @Override
        public void inject(IdentificationVerifiedFragment instance) {

        }

        @Override
        public void onWithdrawalSuccessReady(WithdrawalSuccessFragment withdrawalSuccessFragment) {
          provideWalletHelper();
        }

        /**
         * Reached from injectFragment's WithdrawalFragment branch, which is the first check in
         * that chain.
         */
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

        /**
         * Reached from injectFragment's IRTDepositFragment branch.
         */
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

        /**
         * Reached from injectFragment's DepositFragment branch. IRTDepositFragment has its own
         * branch and goes to onDepositReady.
         */
        @Override
        public void inject(DepositFragment depositFragment) {
         depositFragment.viewModel=provideWalletHelper();
        }


      }
    }
  }
}
