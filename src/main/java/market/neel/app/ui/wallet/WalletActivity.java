/*
 * Hosts the wallet screens in a navigation host and owns the shared header, search bar, back arrow
 * and bottom bar, which fragments toggle through the public setters. onCreate sends a user without
 * the "Login" preference to AuthActivity and stops there. Otherwise it wires the navigation and
 * search clicks, starts the version check and opens the hub connection. onResume reloads the
 * token, renews it when it is invalid, and opens the lock screen when identity is required,
 * setting screenState to 1. onDestroy cancels the pending hub start and its retry and stops a
 * connected hub.
 */
package market.neel.app.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.microsoft.signalr.HubConnectionState;

import java.util.HashMap;

import io.reactivex.rxjava3.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import market.neel.app.R;
import market.neel.app.adapters.ItemCallback;
import app.api.StringCallback;
import app.databinding.MainActivityBinding;
import market.neel.app.events.SearchEvent;
import market.neel.app.hub.HubClosedCallback;
import g4.CallbackHandler;
import market.neel.app.ui.auth.AuthActivity;
import market.neel.app.ui.dialog.ErrorDialog;
import app.util.AppUtils;
import market.neel.app.util.LoadingDialog;
import app.viewmodel.wallet.WalletActivityBase;
import app.viewmodel.wallet.WalletClickListener;
import app.viewmodel.wallet.WalletViewModel;

public class WalletActivity extends WalletActivityBase {
    /**
     * Set in onCreate before the login check, so it also points at an activity that is about to
     * finish and return to login.
     */
    public static WalletActivity instance;

    public MainActivityBinding binding;
    public NavController navController;
    public LoadingDialog loadingDialog;
    /**
     * Chooses what back does: 0 hands the press to the dispatcher and 1 finishes the activity. Any
     * other value makes back do nothing.
     */
    public int screenState;
    public WalletViewModel walletViewModel;

    public void initBackButton() {
        // Reset to 0 so back uses the normal dispatcher until onResume shows the lock screen.
        screenState = 0;
        binding.imgBack.setOnClickListener(new WalletClickListener(this, 2));
    }

    public void setToolbarVisible(boolean visible) {
        if (visible) {
            binding.toolbar.setVisibility(View.GONE);
        } else {
            binding.toolbar.setVisibility(View.VISIBLE);
        }
    }

    public void setTitleText(String text) {
        binding.tvCoinName.setText(text);
    }

    public void setHeaderText(String text) {
        binding.tvTitle.setText(text);
    }

    public void setBackButtonVisible(boolean visible) {
        if (visible) {
            binding.imgBack.setVisibility(View.VISIBLE);
            // Showing the back arrow also hides the search icon and search bar. Hiding it leaves
            // those views as they are.
            setEmptyStateVisible(false);
        } else {
            binding.imgBack.setVisibility(View.GONE);
        }
    }

    public void setBottomAppBarVisible(boolean visible) {
        if (visible) showBottomAppBar();
        else hideBottomAppBar();
    }

    public void showBottomAppBar() {
        ((BottomAppBar.Behavior) binding.bottomAppBar.getBehavior()).slideUp(binding.bottomAppBar);
    }

    public void hideBottomAppBar() {
        ((BottomAppBar.Behavior) binding.bottomAppBar.getBehavior()).slideDown(binding.bottomAppBar);
    }

    public void setFooterVisible(boolean visible) {
        if (visible) {
            binding.layoutMarket.setVisibility(View.VISIBLE);
        } else {
            binding.layoutMarket.setVisibility(View.GONE);
        }
    }

    /**
     * The two branches are not symmetric. Showing the search views also hides the back arrow and
     * the coin title, but hiding them leaves the arrow and title untouched.
     */
    public void setEmptyStateVisible(boolean visible) {
        if (visible) {
            binding.imgSearch.setVisibility(View.VISIBLE);
            binding.expansionSearch.setVisibility(View.VISIBLE);
            binding.imgBack.setVisibility(View.GONE);
            binding.tvCoinName.setVisibility(View.GONE);
        } else {
            binding.imgSearch.setVisibility(View.GONE);
            binding.expansionSearch.setVisibility(View.GONE);
        }
    }

    public void setTitleVisible(boolean visible) {
        if (visible) {
            binding.tvCoinName.setVisibility(View.VISIBLE);
        } else {
            binding.tvCoinName.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // State 1 is set only when the lock screen is pushed in onResume, so back there closes the
        // activity instead of leaving the lock screen.
        switch (screenState) {
            case 0:
                getOnBackPressedDispatcher().onBackPressed();
                break;
            case 1:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainActivityBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        binding.setLifecycleOwner(this);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        loadingDialog = new LoadingDialog(this);
        instance = this;

        // Toolbar
        binding.toolbar.setTitleTextAppearance(this, R.style.toolbar);
        binding.toolbar.setElevation(2);

        // handling night mode
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // finish() does not return from onCreate, so the return keeps the setup below (version
        // check, hub connection) from running on the finishing activity.
        if (!walletViewModel.repository.preferencesHelper.getPreferences().getBoolean("Login", false)) {
            Intent intent = new Intent(this, AuthActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            finish();
            return;
        }

        initBackButton();

        // The cast requires R.id.fragment to hold a NavHostFragment. The controller must exist
        // before onResume, which reads its current destination.
        navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.fragment)).getNavController();

        binding.imgSearch.setOnClickListener(new WalletClickListener(this, 0));
        binding.imgSearchBarDismiss.setOnClickListener(new WalletClickListener(this, 1));

        // BottomNavigation setup
        BottomNavigationView bottomNavigation = binding.bottomNavigation;
        NavController controller = navController;
        // A tapped item navigates, and the destination listener checks the matching item.
        // The controller keeps the destination listener. A weak reference keeps that listener from
        // holding the view strongly.
        NavigationUI.setupWithNavController(bottomNavigation, controller);

        binding.bottomNavigation.setBackground(null);
        // Tapping the current tab again does nothing.
        binding.bottomNavigation.setOnNavigationItemReselectedListener(item -> {
        });

        // A failure goes to errorCallback. The observer registered next, tied to this activity's
        // lifecycle, handles versionCheckEvent.
        walletViewModel.checkVersion(errorCallback);

        // region events
        WalletViewModel.versionCheckEvent.observe(this, new CallbackHandler(this));
        // endregion

        // region hub
        walletViewModel.hubConnection.onClosed(new HubClosedCallback(walletViewModel));
        // The onClosed handler is registered before startHub, so a close during the first
        // connection attempt is still handled.
        walletViewModel.startHub();
        // endregion
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stop pending work and the hub connection
        Disposable disposable = WalletViewModel.hubStartDisposable;
        // Disposing the start subscription and removing retryStartHub from the main handler keeps
        // a queued retry from reopening the hub after the activity is gone.
        if (disposable != null) {
            disposable.dispose();
        }
        WalletViewModel.mainHandler.removeCallbacks(walletViewModel.retryStartHub);
        // stop() is subscribed only in the CONNECTED state; other states skip it.
        if (walletViewModel.hubConnection.getConnectionState() == HubConnectionState.CONNECTED) {
            walletViewModel.hubConnection.stop().subscribe(walletViewModel.hubStopObserver);
        }

        walletViewModel.onCleared();

        // Dropped last so the destroyed activity's views are not kept alive through the binding.
        binding = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Log.i("OnNewIntent", "onNewIntent");
        // A new intent that arrives while the IRT deposit screen is on top pops that screen and
        // returns to the previous destination. Any other destination is left as it is.
        NavDestination destination = navController.getCurrentDestination();
        if (destination.getId() == R.id.IRTDepositFragment) {
            navController.popBackStack();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The token is loaded first so that the validity check and the identity check see the
        // stored value.
        walletViewModel.loadToken();
        // Token not valid -> refresh it
        if (!walletViewModel.isTokenValid()) {
            walletViewModel.executeRenewTokenProcess();
        }

        if (walletViewModel.isIdentityRequired()) {
            // Skipped when the lock screen is already current, so repeated resumes do not stack
            // lock screens.
            if (navController.getCurrentDestination().getId() != R.id.lockFragment) {
                this.screenState = 1;
                final NavController navController1 = navController;

                // The map always holds lockType, so the lock fragment always receives lockType = 1
                // in its bundle.
                HashMap<String, Object> arguments = new HashMap<>();
                arguments.put("lockType", 1);
                Bundle args = new Bundle();
                if (arguments.containsKey("lockType")) {
                    args.putInt("lockType", (Integer) arguments.get("lockType"));
                }

                navController1.navigate(R.id.action_global_lockFragment, args, (NavOptions) null);
            }
        }
    }

    /**
     * Opening and closing the bar both clear the text, post SearchEvent(false) and hide the
     * keyboard, so each toggle starts with an empty query.
     */
    public void toggleExpandable() {
        if (this.binding.expansionSearch.isExpanded())
            this.binding.expansionSearch.setExpanded(false, true);
        else this.binding.expansionSearch.setExpanded(true, true);
        EventBus.getDefault().post(new SearchEvent(false));
        binding.edtSearchBar.setText("");
        AppUtils.hideKeyboard(this);
    }

    public void dismissLoadingDialog() {
        // The isShowing check makes this call harmless when the dialog was never shown.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    // check version callback
    public final StringCallback errorCallback = new StringCallback() {
        // The result text is ignored. Each call shows a new ErrorDialog tagged
        // "VersionCheckError", with an ItemCallback that overrides nothing.
        @Override
        public void onResult(String result) {
            new ErrorDialog(new ItemCallback() {
            }).show(getSupportFragmentManager(), "VersionCheckError");
        }
    };
}
