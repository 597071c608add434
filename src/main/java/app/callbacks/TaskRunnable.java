package app.callbacks;

import android.content.Intent;

import java.util.Arrays;
import java.util.Objects;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.firebase.installations.FirebaseInstallations;

import app.api.StringCallback;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import market.neel.app.hub.HubTestActivity;
import market.neel.app.ui.auth.fragment.LoginFragment;
import market.neel.app.ui.wallet.WalletActivity;
import market.neel.app.ui.wallet.fragment.TokenInfoFragment;
import market.neel.app.ui.wallet.fragment.TradesFragment;
import viewmodel.TokenInfoObserver;
import app.viewmodel.wallet.WalletViewModel;

/**
 * Runnable that runs one of several small actions, chosen by the tag set in its constructor.
 */
public final class TaskRunnable implements Runnable {
  /**
   * Each constructor fixes the tag, and run casts target to the type that tag expects.
   */
  public final int tag;
  public final Object target;

  /**
   * Int tags passed to the constructor are used to select the small code block to execute ignoring
   * the rest.
   */
  public TaskRunnable(WorkInitializer task) {
    this.tag = 1;
    this.target = task;
  }

  public TaskRunnable(FirebaseInstallations installations) {
    this.tag = 2;
    this.target = installations;
  }

  public TaskRunnable(HubTestActivity activity) {
    this.tag = 3;
    this.target = activity;
  }

  public TaskRunnable(LoginFragment fragment) {
    this.tag = 4;
    this.target = fragment;
  }

  public TaskRunnable(WalletViewModel viewModel) {
    this.tag = 5;
    this.target = viewModel;
  }

  public TaskRunnable(TokenInfoFragment fragment) {
    this.tag = 6;
    this.target = fragment;
  }

  public TaskRunnable(TradesFragment fragment) {
    this.tag = 7;
    this.target = fragment;
  }

  /** In each run method is a dispatch for the correct implementation of it. */
  @Override
  public final void run() {
    switch (this.tag) {
      case 0: {
        ReadyNotifier notifier = (ReadyNotifier) this.target;
        // Acquire the intrinsic lock to access and modify shared resources
        synchronized (notifier) {
          // Reset the pending refresh state
          notifier.refreshPending = false;
          // Locks are taken notifier first, then tracker; other code holding both must take them
          // in the same order to avoid deadlock.
          synchronized (notifier.tracker) {
            // Every tracked state is cleared and a sync is flagged in one step under the tracker
            // lock.
            Arrays.fill(notifier.tracker.states, false);
            notifier.tracker.needsSync = true;
          }
        }
        break;
      }
      case 1: {
        WorkInitializer task = (WorkInitializer) this.target;
        // Schedules every active transport context on the initializer's executor.
        // The work runs inside the task's guard section rather than directly on this thread.
        task.ensureContextsScheduled();
        break;
      }
      case 2: {
        FirebaseInstallations installations = (FirebaseInstallations) this.target;
        // Registers the installation, or refreshes it, without forcing a new auth token.
        installations.getId();
        break;
      }
      case 3: {
        HubTestActivity activity = (HubTestActivity) this.target;
        activity.update();
        break;
      }
      case 4: {
        LoginFragment fragment = (LoginFragment) this.target;
        // Fails with NullPointerException before any navigation if the fragment is null.
        Objects.requireNonNull(fragment);
        fragment.startActivity(new Intent(fragment.getActivity(), WalletActivity.class));
        fragment.requireActivity().finish();
        break;
      }
      case 5: {
        WalletViewModel viewModel = (WalletViewModel) this.target;
        boolean initialized = WalletViewModel.isFirstLoad;
        viewModel.startHub();
        break;
      }
      case 6: {
        TokenInfoFragment fragment = (TokenInfoFragment) this.target;
        // Token info is requested only while the fragment is added.
        if (fragment.isAdded()) {
          WalletViewModel viewModel = fragment.viewModel;
          String tokenAbbr = fragment.tokenAbbr;
          StringCallback retryCallback = fragment.retryCallback;
          // The load subscribes on the io scheduler, and results are observed on the main
          // thread.
          viewModel.repository.getCoinDetails(tokenAbbr)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new TokenInfoObserver(viewModel, tokenAbbr, retryCallback));
        }
        break;
      }
      case 7: {
        TradesFragment fragment = (TradesFragment) this.target;
        // The amount watcher's delayed recalculation; it runs only while the fragment is added.
        if (fragment.isAdded()) {
          fragment.viewModel.calculateOrderTotal("AmountTextWatcher");
        }
        break;
      }
    }
  }
}
