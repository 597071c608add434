/*
 * Bottom sheet that lets the user search for and pick a token pair from two price lists. Two
 * PairTokenAdapters are joined in a ConcatAdapter: one is fed by the static coinsLiveData and one
 * by assetsLiveData, each through a ResultListener observer. The search field filters both lists,
 * and a row tap dismisses the sheet and passes the pair to callback. onResume adds an IRT and a
 * USDT price HubHandler to the static WalletViewModel.hubBindings list and binds them if the hub
 * is connected; onPause removes and unbinds one of each, so the two calls stay paired. viewModel
 * is never set here and must be assigned before the sheet resumes.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.microsoft.signalr.HubConnectionState;

import adapters.BalanceSource;
import adapters.PairTokenAdapter;
import app.api.model.HubHandler;
import app.api.model.TokenPair;
import app.databinding.DialogSearchPairsBinding;
import app.util.KeyboardPaddingHelper;
import app.util.SpacingItemDecoration;
import app.viewmodel.wallet.WalletViewModel;
import market.neel.app.R;
import selection.ObserverCallback;

import java.util.List;

public class SearchPairsDialog extends TooltipHelper {

    public DialogSearchPairsBinding binding;

    /**
     * Read by onResume, onPause and pricesCallback without a null check.
     */
    public WalletViewModel viewModel;

    public PairTokenAdapter irtAdapter;
    public PairTokenAdapter usdtAdapter;

    public ConcatAdapter concatAdapter;

    /**
     * Receives the chosen pair; it is null when the sheet was built with the no-argument
     * constructor.
     */
    public ObserverCallback<TokenPair> callback;

    /**
     * Used when the fragment manager recreates the sheet; callback stays null, so onViewCreated
     * closes the sheet.
     */
    public SearchPairsDialog() {
    }

    public SearchPairsDialog(ObserverCallback<TokenPair> callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_search_pairs, container, false);

        // btnId tracks the view being looked up, so if any lookup fails the throw below names that
        // ID. A missing recyclerView, for example, reports R.id.recyclerView.
        int btnId = R.id.edtSearchBar;
        AppCompatEditText edtSearchBar = ViewBindings.findChildViewById(v, R.id.edtSearchBar);
        if(edtSearchBar != null) {
            btnId = R.id.imgArrow;
            ImageView imgArrow = ViewBindings.findChildViewById(v, R.id.imgArrow);
            if(imgArrow != null) {
                btnId = R.id.imgDismiss;
                ImageView imgDismiss = ViewBindings.findChildViewById(v, R.id.imgDismiss);
                if(imgDismiss != null) {
                    btnId = R.id.imgSearch;
                    ImageView imgSearch = ViewBindings.findChildViewById(v, R.id.imgSearch);
                    if(imgSearch != null) {
                        btnId = R.id.loadingPairs;
                        CircularProgressIndicator loadingPairs = ViewBindings.findChildViewById(v, R.id.loadingPairs);
                        if(loadingPairs != null) {
                            btnId = R.id.recyclerView;
                            RecyclerView recyclerView = ViewBindings.findChildViewById(v, R.id.recyclerView);
                            if(recyclerView != null) {
                                btnId = R.id.searchLayout;
                                ConstraintLayout searchLayout = ViewBindings.findChildViewById(v, R.id.searchLayout);
                                if(searchLayout != null) {
                                    binding = new DialogSearchPairsBinding((LinearLayout) v, edtSearchBar, imgArrow,
                                            imgDismiss, imgSearch, loadingPairs,
                                            recyclerView, searchLayout);

                                    new KeyboardPaddingHelper(requireActivity(), binding.root);

                                    return binding.root;
                                }
                            }
                        }
                    }
                }
            }
        }

        final String btnName = v.getResources().getResourceName(btnId);
        throw new NullPointerException("Missing required view with ID: ".concat(btnName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The watcher is removed while binding still exists and before the adapters are nulled,
        // since afterTextChanged calls both adapters without a null check.
        binding.edtSearchBar.removeTextChangedListener(searchWatcher);

        irtAdapter = null;
        usdtAdapter = null;
        concatAdapter = null;

        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();

        WalletViewModel viewModel = this.viewModel;

        // Removes only the first PricesIRT entry and breaks at once, so the indexes that shift
        // after remove never matter. With [PricesIRT, PricesUSDT], the first loop removes index 0
        // and the second loop then finds PricesUSDT at index 0.
        for (int i = 0; i < WalletViewModel.hubBindings.size(); i++) {
            if (WalletViewModel.hubBindings.get(i).hubName.equals("PricesIRT")) {
                // unbindGroup runs for the removed entry even when onResume skipped bindGroup
                // because the hub was not connected.
                viewModel.unbindGroup(WalletViewModel.hubBindings.remove(i).method);
                break;
            }
        }

        for (int j = 0; j < WalletViewModel.hubBindings.size(); j++) {
            if (WalletViewModel.hubBindings.get(j).hubName.equals("PricesUSDT")) {
                viewModel.unbindGroup(WalletViewModel.hubBindings.remove(j).method);
                break;
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        final WalletViewModel viewModel = this.viewModel;

        Log.i("HubConnectionTag", "bindPrices -> Hub State : " + viewModel.hubConnection.getConnectionState());


        // onPause finds these entries by hubName "PricesIRT" and "PricesUSDT", the same strings
        // passed last here.
        final HubHandler irtHub = new HubHandler("Prices_IRT", null, viewModel.irtPricesLiveData, "PricesIRT");
        final HubHandler usdtHub = new HubHandler("Prices_USDT", null, viewModel.usdtPricesLiveData, "PricesUSDT");

        // Both entries go into the shared list whatever the connection state, and only a connected
        // hub gets bindGroup now. Each resume adds one of each, matching the one of each that
        // onPause removes.
        WalletViewModel.hubBindings.add(irtHub);
        WalletViewModel.hubBindings.add(usdtHub);

        if (viewModel.hubConnection.getConnectionState() == HubConnectionState.CONNECTED) {
            viewModel.bindGroup(irtHub);
            viewModel.bindGroup(usdtHub);
        }

    }

    /**
     * Mode 2 routes lists to irtAdapter; mode 3 falls to ResultListener's default branch and
     * routes lists to usdtAdapter.
     */
    public final Observer<List<TokenPair>> irtObserver = new ResultListener(
            this, 2);
    public final Observer<List<TokenPair>> usdtObserver = new ResultListener(
            this, 3);

    /**
     * Forwards every lookup to the view model at call time. Adapters built before viewModel is
     * assigned still work once it is set, but a call made while it is null throws.
     */
    public final BalanceSource pricesCallback = new BalanceSource() {
        @Override
        public String getBalance(String symbol) {
            return viewModel.repository.balanceSource.getBalance(symbol);
        }

        @Override
        public String getTotalValue(String symbol) {
            return viewModel.repository.balanceSource.getTotalValue(symbol);
        }

        @Override
        public String getPrice(String symbol) {
            return viewModel.repository.balanceSource.getPrice(symbol);
        }

        @Override
        public int getPrecision(String symbol) {
            return viewModel.getCoinPrecision(symbol);
        }
    };



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A sheet that the fragment manager recreated, after a configuration change, has no
        // callback to hand the choice to, so it closes.
        if (callback == null) {
            dismiss();
            return;
        }
        // Each adapter gets its own ResultListener, with mode 0 or 1, and both modes dismiss the
        // sheet and hand the pair to callback.
        this.irtAdapter = new PairTokenAdapter(requireContext(), null, pricesCallback, new ResultListener(this, 0));
        this.usdtAdapter = new PairTokenAdapter(requireContext(), null, pricesCallback, new ResultListener(this, 1));

        // ConcatAdapter shows all IRT rows first, then all USDT rows, in one RecyclerView.
        final RecyclerView.Adapter[] adapters = {irtAdapter, usdtAdapter};
        this.concatAdapter = new ConcatAdapter( adapters );

        // Two decorations are stacked: a line drawn between rows, and extra spacing of
        // margin_10_dp converted to pixels.
        final DividerItemDecoration pairsDivider = new DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL);
        pairsDivider.setDrawable(getResources().getDrawable(R.drawable.item_decoration_line, null));
        binding.recyclerView.addItemDecoration(pairsDivider);

        final int spacingItems = getResources().getDimensionPixelSize(R.dimen.margin_10_dp);
        final SpacingItemDecoration itemDecoration = new SpacingItemDecoration(spacingItems);

        binding.recyclerView.addItemDecoration(itemDecoration);

        binding.recyclerView.setLayoutManager(
                new LinearLayoutManager(requireContext()));

        binding.recyclerView.setAdapter(concatAdapter);

        binding.imgArrow.setOnClickListener(new ActionClickListener(this, 0));

        binding.edtSearchBar.addTextChangedListener(searchWatcher);

        // Only gaining focus acts: the sheet container is stretched to the full display height and
        // forced to the expanded state. Losing focus leaves the sheet at that size.
        binding.edtSearchBar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    SearchPairsDialog that = SearchPairsDialog.this;

                    // getDialog is cast to BottomSheetDialog, which holds the sheet in a
                    // FrameLayout with the Material ID design_bottom_sheet.
                    BottomSheetDialog dialog = (BottomSheetDialog) that.getDialog();
                    // Get the bottom sheet view
                    FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);

                    BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);

                    ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    that.requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    // heightPixels is the display height in pixels, for example 2340 on a
                    // 1080x2340 screen, and it becomes the sheet's layout height.
                    int height = displayMetrics.heightPixels;

                    if (layoutParams != null) {
                        layoutParams.height = height;
                    }

                    bottomSheet.setLayoutParams(layoutParams);

                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        });

        binding.imgDismiss.setOnClickListener(new ActionClickListener(this, 1));

        // Both observers are tied to the view lifecycle owner, so LiveData detaches them when the
        // view is destroyed, before the adapters they write to are nulled.
        WalletViewModel.coinsLiveData.observe(
                getViewLifecycleOwner(), irtObserver);

        WalletViewModel.assetsLiveData.observe(
                getViewLifecycleOwner(), usdtObserver);
    }

    /**
     * Kept as a field so that onDestroyView can remove the same instance it added.
     */
    public final TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Surrounding spaces are dropped, so "  btc " filters as "btc", and clearing the field
            // sends an empty string to both adapters' filters.
            String filter = editable.toString().trim();

            irtAdapter.filter.filter(filter);
            usdtAdapter.filter.filter(filter);
        }
    };

    @Override
    public int getTheme() {
        return R.style.CustomBottomSheetDialog;
    }

}
