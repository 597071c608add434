/*
 * Drives the market trading screen. It edits a shared order form (WalletViewModel.marketInfo) from
 * two formatted text fields, a percentage slider and plus/minus buttons. It shows buy and sell
 * order books and pages open orders, order history or trades into one list chosen by tabs.
 * onCreateView inflates the binding; onViewCreated wires listeners, adapters and LiveData
 * observers, then calls reloadOrders, which resets the lists and fetches the current listType.
 * onStart registers hub channels for the selected pair and the user's orders before starting the
 * hub, and onStop stops it. Most state lives in static WalletViewModel fields, so marketInfo must
 * hold a form before the view is created or started.
 */
package market.neel.app.ui.wallet.fragment;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import app.status.DepositStatus;
import app.status.ExpireOption;
import app.status.OrderSide;
import app.status.OrderType;

import app.callbacks.PricesUsdtHandler;
import app.callbacks.TaskRunnable;
import app.callbacks.TooltipDismissRunnable;

import app.databinding.MainFragmentBinding;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import market.neel.app.R;
import market.neel.app.data.model.ApiResult;
import market.neel.app.ui.wallet.WalletActivity;

import app.viewmodel.wallet.WalletViewModel;

import rtl.RtlHelper;

import app.ui.dialog.CreateOrderDialog;
import app.ui.dialog.SearchPairsDialog;
import app.ui.dialog.StringSelectorDialog;

import app.injection.BaseFragment;
import app.injection2.TradesAmountSliderListener;
import app.injection2.TradesCallback;
import app.injection2.TradesCheckedChangeListener;
import app.injection2.TradesClickListener;
import app.injection2.TradesErrorListener;
import app.injection2.TradesFocusChangeListener;
import app.injection2.TradesFragmentListener;
import app.injection2.TradesRecyclerObserver;
import app.injection2.TradesRecyclerObserverB;
import app.injection2.TradesRecyclerObserverC;
import app.injection2.TradesRefreshRunnable;

import tooltip.TooltipArrowHelper;
import tooltip.TooltipClickListener;
import tooltip.TooltipHelper;
import tooltip.TooltipPositioner;
import tooltip.ViewBounds;

import app.dto.request.OrderEntry;

import app.dto.form.FeeState;
import app.dto.form.OrderForm;

import app.dto.response.MatchRequest;
import app.dto.response.Order;
import app.dto.response.PageResponse;

import adapters.BalanceSource;
import adapters.OrderBookAdapter;
import adapters.OrderActionListener;

import app.api.StringCallback;
import app.api.model.HubHandler;
import app.market.orders.OpenOrdersAdapter;
import app.market.orders.OrderHistoryAdapter;
import app.market.orders.TradeAdapter;

import selection.SelectableItem;

import app.util.AppUtils;

/**
 * Serves as its own BalanceSource, click listener, order-book listener, order-action listener and
 * StringCallback, so the adapters and dialogs built in onViewCreated call back into this instance;
 * other behaviour goes to helper objects built with this fragment and an int code.
 */
public class TradesFragment extends BaseFragment implements StringCallback, View.OnClickListener,
        OrderBookAdapter.OrderBookListener, BalanceSource, OrderActionListener {

    public static final int START_PAGE = 0;

    /**
     * Used from onCreateView onward without a null check, so it must be assigned before the view
     * is inflated.
     */
    public WalletViewModel viewModel;
    /**
     * Valid only between onCreateView and onDestroyView, which sets it to null.
     */
    public MainFragmentBinding binding;
    /**
     * The sell adapter feeds historyView and the buy adapter feeds listView.
     */
    public OrderBookAdapter sellAdapter, buyAdapter;
    /**
     * These three adapters share gridView; listType records which one is attached, and all three
     * are nulled in onDestroyView.
     */
    public OpenOrdersAdapter openOrdersAdapter;
    public OrderHistoryAdapter historyAdapter;
    public TradeAdapter tradesAdapter;

    public List<SelectableItem<OrderType>> speedOptions;
    public List<SelectableItem<ExpireOption>> expireOptions;
    public TooltipHelper tooltipHelper;

    /**
     * Both handlers post to the main looper; refreshHandler carries only the order-book
     * refreshers, so removing those never touches the tooltip dismissals queued on uiHandler.
     */
    public Handler uiHandler;
    public Handler refreshHandler;
    /**
     * reloadOrders sets both flags to true right before it starts the first-page fetch.
     */
    public boolean reloadPending = false;
    public boolean reloadRequested = false;
    /**
     * Page index passed to every list fetch; reloadOrders resets it to 1.
     */
    public int page;
    public enum ListType {
        LIST_TYPE_OPEN_ORDERS,
        LIST_TYPE_HISTORY_ORDERS,
        LIST_TYPE_TRADES
    }

    /**
     * Chooses which adapter gridView shows and which endpoint fetchOrders calls; it must be
     * non-null before fetchOrders runs, because a switch on a null enum throws
     * NullPointerException, and onViewCreated sets it to open orders.
     */
    public ListType listType;

    /**
     * Each new sell list cancels the pending sellRefresher and posts it again 3000 ms later, so
     * the refresher runs only after 3 s with no new sell list; updates arriving every second keep
     * pushing it back.
     */
    public final Observer<List<OrderEntry>> sellOrdersObserver = new Observer<List<OrderEntry>>() {
        @Override
        public void onChanged(List<OrderEntry> list) {
            Log.i("OrderBookObserver", "Data");
            refreshHandler.removeCallbacks(sellRefresher);
            sellAdapter.setOrders(list);
            refreshHandler.postDelayed(sellRefresher, 3000);
        }
    };
    /**
     * Same 3 s reset as the sell observer, for buy lists and buyRefresher.
     */
    public final Observer<List<OrderEntry>> buyOrdersObserver = new Observer<List<OrderEntry>>() {
        @Override
        public void onChanged(List<OrderEntry> list) {
            refreshHandler.removeCallbacks(buyRefresher);
            buyAdapter.setOrders(list);
            refreshHandler.postDelayed(buyRefresher, 3000);
        }
    };
    /**
     * These observers are TradesFragmentListener instances told apart by an int code, except
     * balanceObserver, which is the shared PricesUsdtHandler.INSTANCE.
     */
    public final Observer<FeeState> orderSideObserver = new TradesFragmentListener(this, 1);
    public final Observer<Boolean> balanceObserver = PricesUsdtHandler.INSTANCE;
    public final Observer<ApiResult<Order>> createResultObserver = new TradesFragmentListener(this, 2);
    public final Observer<ApiResult<Order>> cancelResultObserver = new TradesFragmentListener(this, 3);
    public final Observer<Order> orderUpdateObserver = new TradesFragmentListener(this, 4);
    public final Observer<PageResponse<Order>> openOrdersObserver = new TradesFragmentListener(this, 5);
    public final Observer<PageResponse<Order>> historyObserver = new TradesFragmentListener(this, 6);
    public final Observer<PageResponse<MatchRequest>> tradesObserver = new TradesFragmentListener(this, 7);

    /**
     * Reformats the amount field (nameInput) through AppUtils.formatWithSeparators on each edit
     * and, once 1 s passes with no further edit, posts a TaskRunnable to the UI thread.
     */
    public final TextWatcher amountWatcher = new TextWatcher() {

        // Replaced on every edit because a cancelled java.util.Timer can never schedule again.
        public Timer timer = new Timer();

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(final Editable s) {

            String input = s.toString().trim();

            /**
             *  Some code for formatting the Amount
             */
            try {
                // The watcher detaches itself before setText, because setText fires
                // afterTextChanged again and would loop without end; it is re-added on both the
                // normal and the exception path so formatting keeps working after a failure.
                binding.nameInput.removeTextChangedListener(this);
                if(!input.equals("")){
                    // Commas are stripped first so text that is already formatted is reformatted
                    // from its bare digits.
                    String qoute =input.replaceAll(",","");
                    String formattedString = AppUtils.formatWithSeparators(qoute);
                    //setting text after format to EditText
                    binding.nameInput.setText(formattedString);
                    // setText moves the cursor to the start, so it is put back at the end of the
                    // new text.
                    binding.nameInput.setSelection(binding.nameInput.getText().toString().length());
                }
                binding.nameInput.addTextChangedListener(this);
            }catch (Exception ex){
                ex.printStackTrace();
                binding.nameInput.addTextChangedListener(this);
            }


            // Each edit cancels the previous countdown and starts a new 1000 ms one, so typing
            // 12345 quickly yields a single run, 1 s after the last key.
            timer.cancel();
            timer = new Timer();
            timer.schedule(
                    new TimerTask() {
                        @Override
                        public void run() {
                            // The timer thread can fire after the fragment is detached, when
                            // requireActivity would throw IllegalStateException, so the task
                            // returns early.
                            if (!isAdded()){ return;}
                            requireActivity().runOnUiThread(new TaskRunnable(TradesFragment.this));
                        }
                    },
                    1000
            );
        }
    };

    /**
     * Same comma handling, self-detach and 1 s countdown as amountWatcher, for the price field
     * (emailInput); when the countdown ends it asks the view model to recalculate the order total.
     */
    public final TextWatcher priceWatcher = new TextWatcher() {
        public Timer timer = new Timer();
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(final Editable s) {

            String input = s.toString().trim();

            /**
             *  Some code for formatting the Price
             */
            try {
                binding.emailInput.removeTextChangedListener(this);
                if(!input.equals("")){
                    String qoute =input.replaceAll(",","");
                    String formattedString = AppUtils.formatWithSeparators(qoute);
                    //setting text after format to EditText
                    binding.emailInput.setText(formattedString);
                    binding.emailInput.setSelection(binding.emailInput.getText().toString().length());
                }
                binding.emailInput.addTextChangedListener(this);
            }catch (Exception ex){
                ex.printStackTrace();
                binding.emailInput.addTextChangedListener(this);
            }


            timer.cancel();
            timer = new Timer();
            timer.schedule(
                    new TimerTask() {
                        @Override
                        public void run() {
                            if (!isAdded()){ return;}
                            requireActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Checked again on the UI thread because the fragment can
                                    // detach between the post and the run.
                                    if (!isAdded()){ return;}
                                    viewModel.calculateOrderTotal("PriceTextWatcher");
                                }
                            });
                        }
                    },
                    1000
            );
        }
    };

    /**
     * Posted on refreshHandler by the order book observers; the two instances differ only in their
     * code, 0 and 1.
     */
    public final Runnable sellRefresher = new TradesRefreshRunnable(this, 0);
    public final Runnable buyRefresher = new TradesRefreshRunnable(this, 1);

    /**
     * Static, and acts on the given fragment only while open orders is the current list: it shows
     * gridView when the open-orders adapter has items, otherwise it hides gridView and shows
     * actionsLayout.
     */
    public static void onSellListChanged(TradesFragment fragment) {
        if (fragment.listType == ListType.LIST_TYPE_OPEN_ORDERS) {
            if (fragment.openOrdersAdapter.getItemCount() > 0) {
                fragment.binding.actionsLayout.setVisibility(View.GONE);
                fragment.binding.gridView.setVisibility(View.VISIBLE);
            } else {
                fragment.binding.gridView.setVisibility(View.GONE);
                fragment.binding.actionsLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same toggle for the order-history list, using historyAdapter's count.
     */
    public static void onBuyListChanged(TradesFragment fragment) {
        if (fragment.listType == ListType.LIST_TYPE_HISTORY_ORDERS) {
            if (fragment.historyAdapter.getItemCount() > 0) {
                fragment.binding.actionsLayout.setVisibility(View.GONE);
                fragment.binding.gridView.setVisibility(View.VISIBLE);
            } else {
                fragment.binding.gridView.setVisibility(View.GONE);
                fragment.binding.actionsLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same toggle for the trades list, using tradesAdapter's count.
     */
    public static void onTradeListChanged(TradesFragment fragment) {
        if (fragment.listType == ListType.LIST_TYPE_TRADES) {
            if (fragment.tradesAdapter.getItemCount() > 0) {
                fragment.binding.actionsLayout.setVisibility(View.GONE);
                fragment.binding.gridView.setVisibility(View.VISIBLE);
            } else {
                fragment.binding.gridView.setVisibility(View.GONE);
                fragment.binding.actionsLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Turns a slider percentage into the form amount and republishes the form. For a sell, amount
     * = available primary × percent / 100 at primary precision, so 25 with 2.0 available gives
     * 0.5. For a buy, that share of the secondary balance is divided by the price, so 25 with 1000
     * available at price 50 gives 250 / 50 = 5. marketInfo must hold a form.
     */
    public final void updateAmount(float percent) {

        BigDecimal slider = new BigDecimal(percent);
        BigDecimal hundred = new BigDecimal(100);
        // divide without a scale needs an exact quotient; a float's exact decimal value divided by
        // 100 always terminates, so no ArithmeticException arises here.
        BigDecimal percentage = slider.divide(hundred);

        OrderForm order = WalletViewModel.marketInfo.getValue();

        if (order.side == OrderSide.Sell) {
            // Whatever priceMath.getPrice returns for the currency is taken as the available
            // quantity; null or empty counts as 0, so the amount is computed from zero.
            String available = priceMath.getPrice(order.primaryCurrency);
            if (available == null || available.isEmpty()) {
                available = "0";
            }
            // new BigDecimal throws NumberFormatException if the string is not a plain decimal,
            // for example one containing commas.
            BigDecimal total = new BigDecimal(available);
            BigDecimal result = total.multiply(percentage);
            order.amount = AppUtils.floorDecimal(result, priceMath.getPrecision(order.primaryCurrency));
        } else if (order.side == OrderSide.Buy) {

            String available = priceMath.getPrice(order.secondaryCurrency);
            if (available == null || available.isEmpty()) {
                available = "0";
            }
            BigDecimal total = new BigDecimal(available);
            Log.i("AmountSlider", "Available Secondary Amount : " + total.toPlainString());

            BigDecimal selected = total.multiply(percentage);
            Log.i("AmountSlider", "Selected Secondary Amount : " + selected.toPlainString());

            BigDecimal price = null;

            // Commas are removed so a formatted price like 1,500 parses as 1500; order.price must
            // be non-null because it is trimmed.
            String priceStr = AppUtils.removeCommas(order.price.trim());
            if (priceStr.isEmpty()) {
                Log.i("AmountSlider","No Price. getting to lowest sell price...");

                // With no typed price, the first entry of sellOrders is used. If that list is
                // empty, price stays null and the amount is left unchanged.
                if(WalletViewModel.sellOrders.getValue() != null && WalletViewModel.sellOrders.getValue().size() > 0){
                    OrderEntry lowOrder = WalletViewModel.sellOrders.getValue().get(0);
                    price = BigDecimal.valueOf(lowOrder.getPrice());
                    Log.i("AmountSlider", "Lowest Sell Price : " + price.toPlainString());
                }
            } else {
                price = new BigDecimal(priceStr);
                Log.i("AmountSlider", "Price : " + price.toPlainString());
            }

            // A zero price would make divide throw ArithmeticException; with no price, or a zero
            // or negative one, the buy branch changes nothing, though the form is still
            // republished below.
            if (price != null && price.compareTo(new BigDecimal(0)) > 0) {
                // Scale is the primary precision with RoundingMode.DOWN, so 10 / 3 at precision 4
                // gives 3.3333 and never rounds up past what the selected balance covers.
                BigDecimal result = selected.divide(price, priceMath.getPrecision(order.primaryCurrency), RoundingMode.DOWN);
                Log.i("AmountSlider", "Calculated Amount : " + result.toPlainString());

                // Prices below 100 IRT use the primary coin's precision
                int pricePrecision = price.compareTo(new BigDecimal("100.0")) < 0 && order.secondaryCurrency.equals("IRT")
                        ? viewModel.getCoinPrecision(order.primaryCurrency)
                        : viewModel.getCoinPrecision(order.secondaryCurrency);
                // The price used, whether typed or taken from the book, is written back to the
                // form through AppUtils.floorDecimal.
                order.price = AppUtils.floorDecimal(price, pricePrecision);
                order.amount = AppUtils.floorDecimal(result, priceMath.getPrecision(order.primaryCurrency));
            }
        }

        // setValue must run on the main thread; republishing the same mutated object still
        // notifies observers, so the bound fields refresh.
        WalletViewModel.marketInfo.setValue(order);
    }

    /**
     * Applies a pushed order update to the open-orders list, and only while that list is shown. A
     * matching id that is no longer Pending is removed, and one still Pending is replaced in
     * place. An unmatched order is inserted at the top only if it is Pending.
     * DepositStatus.valueOf throws IllegalArgumentException for a state that is not a constant
     * name.
     */
    public final void updateOpenOrder(Order order) {
        if (listType == ListType.LIST_TYPE_OPEN_ORDERS) {
            if (openOrdersAdapter.getItemCount() > 0) {

                boolean alreadyInList = false;

                // The loop breaks right after a removal, so removing index i during iteration
                // skips nothing.
                for (int i = 0; i < openOrdersAdapter.items.size(); i++) {
                    if (openOrdersAdapter.items.get(i).id.equals(order.id)) {
                        if (!DepositStatus.valueOf(order.getState()).equals(DepositStatus.Pending)) {
                            openOrdersAdapter.items.remove(i);
                            openOrdersAdapter.notifyItemRemoved(i);
                        } else {
                            openOrdersAdapter.items.set(i, order);
                            openOrdersAdapter.notifyItemChanged(i);
                        }
                        alreadyInList = true;
                        break;
                    }
                }

                if (!alreadyInList) {
                    insertPendingOrder(order);
                }

            } else {
                insertPendingOrder(order);
            }
        }
    }

    /**
     * Requests page `page`, five items per page, for the list named by listType, and hands the
     * callback through to the view model; with show-other-pairs on, empty currency strings are
     * sent instead of the selected pair.
     */
    public final void fetchOrders(StringCallback callback) {
        switch (listType) {
            case LIST_TYPE_OPEN_ORDERS:
                if (!viewModel.isShowOtherPairs())
                    viewModel.getOpenOrders2(page, 5, WalletViewModel.marketInfo.getValue().primaryCurrency, WalletViewModel.marketInfo.getValue().secondaryCurrency, callback);
                else {
                    viewModel.getOpenOrders2(page, 5, "", "", callback);
                }
                break;
            case LIST_TYPE_HISTORY_ORDERS:
                if (!viewModel.isShowOtherPairs()) {
                    viewModel.getOrdersHistory2(page, 5, WalletViewModel.marketInfo.getValue().primaryCurrency, WalletViewModel.marketInfo.getValue().secondaryCurrency, callback);
                } else {
                    viewModel.getOrdersHistory2(page, 5, "", "", callback);
                }
                break;
            case LIST_TYPE_TRADES:
                if (!viewModel.isShowOtherPairs())
                    viewModel.getTrades2(page, 5, WalletViewModel.marketInfo.getValue().primaryCurrency, WalletViewModel.marketInfo.getValue().secondaryCurrency, callback);
                else
                    viewModel.getTrades2(page, 5, "", "", callback);
                break;
        }
    }

    /**
     * Clears all three lists, not only the visible one, hides gridView, actionsLayout and
     * appPlayerWidgetAll, shows the progress bar and fetches page 1 through openOrdersFetcher; it
     * must run after onViewCreated has built the adapters.
     */
    public final void reloadOrders() {
        openOrdersAdapter.items.clear();
        openOrdersAdapter.notifyDataSetChanged();

        historyAdapter.items.clear();
        historyAdapter.notifyDataSetChanged();

        tradesAdapter.items.clear();
        tradesAdapter.notifyDataSetChanged();

        binding.gridView.setVisibility(View.GONE);
        binding.actionsLayout.setVisibility(View.GONE);
        binding.appPlayerWidgetAll.setVisibility(View.GONE);
        binding.listProgress.setVisibility(View.VISIBLE);

        page = 1;
        reloadPending = true;
        reloadRequested = true;
        fetchOrders(openOrdersFetcher);
    }


    /**
     * Only Pending orders are inserted, at position 0 so the newest appears first; any other state
     * is ignored.
     */
    public final void insertPendingOrder(Order order) {
        if (DepositStatus.valueOf(order.getState()).equals(DepositStatus.Pending)) {
            openOrdersAdapter.items.add(0, order);
            openOrdersAdapter.notifyItemInserted(0); // 0 index is the top of list
        }
    }

    /**
     * Opens the pair search dialog, whose result goes to a TradesFragmentListener built with code
     * 10.
     */
    public final void toggleFilters() {
        SearchPairsDialog pairsDialog = new SearchPairsDialog(new TradesFragmentListener(this, 10));
        pairsDialog.show(requireActivity().getSupportFragmentManager(), "SearchPairs");
    }

    /**
     * A separate BalanceSource with the same delegation as the fragment's own overrides; this
     * object, not the fragment, is what the data binding and the three list adapters receive.
     */
    public final BalanceSource priceMath = new BalanceSource() {
        @Override
        public String getBalance(String s) {
            return viewModel.repository.balanceSource.getBalance(s);
        }

        @Override
        public String getTotalValue(String s) {
            return viewModel.repository.balanceSource.getTotalValue(s);
        }

        @Override
        public String getPrice(String s) {
            return viewModel.repository.balanceSource.getPrice(s);
        }

        @Override
        public int getPrecision(String s) {
            return viewModel.getCoinPrecision(s);
        }
    };
    /**
     * reloadOrders passes openOrdersFetcher as the callback for its fetch.
     */
    public final StringCallback openOrdersFetcher = new TradesErrorListener(this, 0);
    public final StringCallback loadMoreCallback = new TradesErrorListener(this, 1);

    /**
     * The fragment's own BalanceSource methods delegate as priceMath does: precision comes from
     * the view model, and balance, total value and price come from the repository's balanceSource.
     */
    @Override
    public int getPrecision(String s) {
        return viewModel.getCoinPrecision(s);
    }

    @Override
    public String getBalance(String s) {
        return viewModel.repository.balanceSource.getBalance(s);
    }

    @Override
    public String getTotalValue(String s) {
        return viewModel.repository.balanceSource.getTotalValue(s);
    }

    @Override
    public String getPrice(String s) {
        return viewModel.repository.balanceSource.getPrice(s);
    }

    //**************************************************
    // tooltip logic

    public final void showTooltip(View anchor, String text, int arrowColor) {
        // Builds at most one tip per anchor id and caches it in tooltipHelper.tips, so a later
        // call re-shows the cached view. The tip fades and scales in, and a TooltipDismissRunnable
        // is posted 2 s later on uiHandler every time, even when no tip could be made.
        Context context = requireContext();
        ViewGroup root = binding.constraintLayout;
        context.getResources().getColor(R.color.colorBackground);
        View tip;
        if (anchor == null) {
            Log.e("i", "Unable to create a tip, anchor view is null");
            tip = null;
        } else if (root != null) {
            // A cached tip is reused as it is, so the text argument has no effect on it.
            if (tooltipHelper.tips.containsKey(anchor.getId())) {
                tip = tooltipHelper.tips.get(anchor.getId());
            } else {
                TextView tipView = new TextView(context);
                tipView.setText(text);
                // Kept invisible while it is added and positioned; it becomes visible only at the
                // animation step.
                tipView.setVisibility(View.INVISIBLE);
                tipView.setGravity(Gravity.START);
                // The one-argument setTextAppearance exists only from API 23; older devices need
                // the overload that takes a Context.
                if (Build.VERSION.SDK_INT >= 23) {
                    tipView.setTextAppearance(R.style.TooltipTextAppearance);
                } else {
                    tipView.setTextAppearance(context, R.style.TooltipTextAppearance);
                }
                RtlHelper.isRtl();
                TooltipArrowHelper.setArrow(tipView, R.drawable.tooltip_arrow_up, arrowColor);
                root.addView(tipView);
                new Point();
                ViewBounds anchorBounds = new ViewBounds(anchor);
                ViewBounds rootBounds = new ViewBounds(root);
                tipView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // Center the tip horizontally under the anchor
                Point point = new Point();
                int anchorLeft = anchorBounds.left;
                // Centers the tip under the anchor: an anchor with left 100 and width 80 and a tip
                // 120 wide give x = (80 − 120) / 2 + 100 = 80, so the tip overhangs 20 px on each
                // side.
                point.x = (anchor.getWidth() - tipView.getMeasuredWidth()) / 2 + anchorLeft;
                TooltipPositioner.keepInsideRoot(tipView, root, point, rootBounds);
                // The tip's top edge is placed at the anchor's bottom edge.
                point.y = anchorBounds.bottom;
                int x = point.x;
                RtlHelper.isRtl();
                int adjustedX = point.x = x + 0;
                point.y += 0;
                point.x = adjustedX - root.getPaddingLeft();
                point.y -= root.getPaddingTop();

                ViewBounds tipBounds = new ViewBounds(tipView);
                // The tip keeps its laid-out position and is moved by translation, the difference
                // between the target point and its current bounds; in right-to-left layouts the X
                // shift is negated.
                int dx = point.x - tipBounds.left;
                int dy = point.y - tipBounds.top;
                tipView.setTranslationX(!RtlHelper.isRtl() ? (float) dx : -dx);
                tipView.setTranslationY(dy);
                // The anchor id serves as both the tag and the cache key, so the same tip is found
                // again on the next call.
                tipView.setOnClickListener(new TooltipClickListener(tooltipHelper));
                int id = anchor.getId();
                tipView.setTag(Integer.valueOf(id));
                tooltipHelper.tips.put(id, tipView);
                tip = tipView;
            }
        } else {
            Log.e("i", "Unable to create a tip, root layout is null");
            tip = null;
        }
        if (tip != null) {
            long duration = tooltipHelper.animationDuration;
            // Alpha is reset to 0 before the view turns visible, so the tip does not flash at full
            // opacity before the animator's first frame.
            tip.setAlpha(0.0F);
            tip.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(tip,
                    PropertyValuesHolder.ofFloat("alpha", 0.0F, 1.0F),
                    PropertyValuesHolder.ofFloat("scaleX", 0.0F, 1.0F),
                    PropertyValuesHolder.ofFloat("scaleY", 0.0F, 1.0F));
            animator.setDuration(duration);
            // OvershootInterpolator lets the scale briefly pass 1 before settling.
            animator.setInterpolator(new OvershootInterpolator());
            animator.start();
        }
        uiHandler.postDelayed(new TooltipDismissRunnable(this, anchor), 2000);
    }

    /**
     * Reloads the coin an order draws on: the secondary token for a Buy, otherwise the primary. A
     * null order is ignored, and OrderSide.valueOf throws IllegalArgumentException if direction is
     * not an OrderSide constant name.
     */
    public final void refreshBalanceFor(Order order) {
        if (order == null) {
            return;
        }
        if (OrderSide.valueOf(order.direction).equals(OrderSide.Buy)) {
            viewModel.loadCoinDetails(order.secondaryToken);
        } else {
            viewModel.loadCoinDetails(order.primaryToken);
        }
    }

    /**
     * Inflates fragment_trades with the view lifecycle owner, so bound LiveData follows the view;
     * the binding receives priceMath as its view model variable and the WalletViewModel as
     * uiState.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_trades, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(priceMath);
        binding.setUiState(viewModel);

        return binding.getRoot();
    }

    /**
     * The watchers are removed and the adapters and binding dropped so nothing keeps the destroyed
     * views; onViewCreated rebuilds all of them for the next view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.nameInput.removeTextChangedListener(amountWatcher);
        binding.emailInput.removeTextChangedListener(priceWatcher);
        openOrdersAdapter = null;
        historyAdapter = null;
        tradesAdapter = null;
        binding = null;
    }

    /**
     * Pairs with startHub in onStart, so the hub runs only while the fragment is started.
     */
    @Override
    public void onStop() {
        super.onStop();
        viewModel.stopHub();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribe to the hub channels of the selected pair and of the user's orders
        WalletViewModel.hubBindings.add(new HubHandler("Orders_Buy_" + WalletViewModel.marketInfo.getValue().primaryCurrency
                + "_" + WalletViewModel.marketInfo.getValue().secondaryCurrency, null, viewModel.orderBookBuyHandler, "OrderBookBuy"));
        WalletViewModel.hubBindings.add(new HubHandler("Orders_Sell_" + WalletViewModel.marketInfo.getValue().primaryCurrency
                + "_" + WalletViewModel.marketInfo.getValue().secondaryCurrency, null, viewModel.orderBookSellHandler, "OrderBookSell"));
        WalletViewModel.hubBindings.add(new HubHandler("TradingView_" + WalletViewModel.marketInfo.getValue().primaryCurrency
                + "_" + WalletViewModel.marketInfo.getValue().secondaryCurrency + "_1D_Last", null, viewModel.tradingViewHandler, "TradingView"));
        WalletViewModel.hubBindings.add(new HubHandler("Orders_" + viewModel.repository.preferencesHelper.getPreferences().getString("PublicKey", ""),
                null, viewModel.userOrdersHandler, "UserOrders"));
        // startHub runs after all four bindings are added. Channel names embed marketInfo's pair,
        // so primary X with secondary IRT gives Orders_Buy_X_IRT, Orders_Sell_X_IRT and
        // TradingView_X_IRT_1D_Last, and the user channel is Orders_ followed by the stored
        // PublicKey, or nothing when that is unset.
        viewModel.startHub();
    }

    /**
     * Error path registered as viewModel.errorListener: it closes the activity's loading dialog,
     * then shows the message in a default alert; it needs the fragment attached to a
     * WalletActivity, or requireActivity or the cast throws.
     */
    @Override
    public void onResult(String message) {
        ((WalletActivity) requireActivity()).dismissLoadingDialog();
        AppUtils.showAlertDefault(requireActivity(), message, true);
    }

    /**
     * Wires the screen in a fixed order: listeners and options first, then the order book and list
     * adapters, then the initial tab and checkbox state before their listeners, then the LiveData
     * observers, and last reloadOrders, which needs the adapters and listType already set.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        viewModel.errorListener = this;

        ((WalletActivity) requireActivity()).setBackButtonVisible(false);
        ((WalletActivity) requireActivity()).setTitleVisible(false);
        ((WalletActivity) requireActivity()).setHeaderText(getString(R.string.market));
        ((WalletActivity) requireActivity()).setEmptyStateVisible(false);
        ((WalletActivity) requireActivity()).setBottomAppBarVisible(true);
        ((WalletActivity) requireActivity()).setFooterVisible(true);

        ((WalletActivity) requireActivity()).binding.layoutMarket.setOnClickListener(new TradesClickListener(this, 0));
        ((WalletActivity) requireActivity()).binding.imgMarketMenu.setOnClickListener(new TradesClickListener(this, 1));

        // Created before any observer that posts refreshers or tooltip dismissals is registered
        // below.
        tooltipHelper = new TooltipHelper();
        uiHandler = new Handler(Looper.getMainLooper());
        refreshHandler = new Handler(Looper.getMainLooper());

        /* Button Actions */
        binding.resetButton.setOnClickListener(this);
        binding.deleteButton.setOnClickListener(this);
        binding.saveButton.setOnClickListener(this);
        binding.txtInfoAdditionalReleaseTime.setOnClickListener(this);

        binding.txtInfoDetailAddress.setOnClickListener(this);
        binding.appPlayerCover.setOnClickListener(this);
        binding.appMemMonitor.setOnClickListener(this);
        binding.appPlayerVolumeMin.setOnClickListener(this);
        binding.appPlayerVolumeMax.setOnClickListener(this);

        // Attached once here and removed again in onDestroyView.
        binding.nameInput.addTextChangedListener(amountWatcher);
        binding.emailInput.addTextChangedListener(priceWatcher);

        /* Order Type And Expire Date Options */
        speedOptions = new ArrayList<>();
        speedOptions.add(new SelectableItem<>(getString(OrderType.Normal.getMessageRes()), true, OrderType.Normal));
        speedOptions.add(new SelectableItem<>(getString(OrderType.Fast.getMessageRes()), false, OrderType.Fast));

        expireOptions = new ArrayList<>();
        expireOptions.add(new SelectableItem<>(getString(ExpireOption.ExpireUnlimited.getMessageRes()), true, ExpireOption.ExpireUnlimited));
        expireOptions.add(new SelectableItem<>(getString(ExpireOption.Expire24.getMessageRes()), true, ExpireOption.Expire24));
        expireOptions.add(new SelectableItem<>(getString(ExpireOption.Expire48.getMessageRes()), true, ExpireOption.Expire48));
        expireOptions.add(new SelectableItem<>(getString(ExpireOption.Expire72.getMessageRes()), true, ExpireOption.Expire72));


        // Binding Listeners
        binding.scrollContainer.setOnScrollChangeListener(new TradesFragmentListener(this, 0));

        // Init Order Book Lists
        binding.historyView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        binding.listView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));

        binding.listView.setHasFixedSize(true);
        binding.historyView.setHasFixedSize(true);

        // Setup Order Book
        int pricePrecision = getPrecision(WalletViewModel.marketInfo.getValue().secondaryCurrency);
        int amountPrecision = getPrecision(WalletViewModel.marketInfo.getValue().primaryCurrency);
        // Prices show at the secondary currency's precision and amounts at the primary's; both
        // order book adapters share these values and the secondary currency label.
        sellAdapter = new OrderBookAdapter(requireContext(), OrderSide.Sell, this, pricePrecision, WalletViewModel.marketInfo.getValue().secondaryCurrency, amountPrecision);
        buyAdapter = new OrderBookAdapter(requireContext(), OrderSide.Buy, this, pricePrecision, WalletViewModel.marketInfo.getValue().secondaryCurrency, amountPrecision);
        binding.historyView.setAdapter(sellAdapter);
        binding.listView.setAdapter(buyAdapter);

        binding.myTooltipRepeat.setOnClickListener(this);
        binding.myTooltipRepeatFunction.setOnClickListener(this);
        binding.myTooltipTts.setOnClickListener(this);

        binding.volumeSlider.addOnChangeListener(new TradesAmountSliderListener(this));

        /* Open Orders */
        binding.titleSubtitle.setOnClickListener(new TradesClickListener(this, 2));

        binding.gridView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.item_decoration_line, null));
        binding.gridView.addItemDecoration(itemDecoration);

        openOrdersAdapter = new OpenOrdersAdapter(requireContext(), priceMath, this);
        historyAdapter = new OrderHistoryAdapter(requireContext(), priceMath);
        tradesAdapter = new TradeAdapter(requireContext(), priceMath);

        openOrdersAdapter.registerAdapterDataObserver(new TradesRecyclerObserver(this));
        historyAdapter.registerAdapterDataObserver(new TradesRecyclerObserverB(this));
        tradesAdapter.registerAdapterDataObserver(new TradesRecyclerObserverC(this));

        TabLayout tabLayout = binding.tabLayout;
        // The third tab is selected and open orders attached before the tab listener is added, so
        // this initial selection never reaches TradesTabListener.
        tabLayout.selectTab(tabLayout.getTabAt(2), true);
        listType = ListType.LIST_TYPE_OPEN_ORDERS;
        binding.gridView.setAdapter(openOrdersAdapter);

        binding.tabLayout.addOnTabSelectedListener(new TradesTabListener(this));

        // The checkbox is set before its listener is attached, so restoring the saved choice does
        // not trigger it.
        binding.agreementCheckBox.setChecked(viewModel.isShowOtherPairs());

        binding.agreementCheckBox.setOnCheckedChangeListener(new TradesCheckedChangeListener(this));

        // Observing with the view lifecycle owner drops these observers when the view is
        // destroyed, so a recreated view does not stack duplicate observers on the static
        // LiveData.
        WalletViewModel.sellOrders.observe(getViewLifecycleOwner(), sellOrdersObserver);
        WalletViewModel.buyOrders.observe(getViewLifecycleOwner(), buyOrdersObserver);
        WalletViewModel.orderStateEvent.observe(getViewLifecycleOwner(), orderSideObserver);
        WalletViewModel.openOrdersResult.observe(getViewLifecycleOwner(), createResultObserver);
        WalletViewModel.ordersHistoryResult.observe(getViewLifecycleOwner(), cancelResultObserver);
        WalletViewModel.instructionsReady.observe(getViewLifecycleOwner(), balanceObserver);
        WalletViewModel.openOrdersEvent.observe(getViewLifecycleOwner(), openOrdersObserver);
        WalletViewModel.ordersHistoryEvent.observe(getViewLifecycleOwner(), historyObserver);
        WalletViewModel.tradesEvent.observe(getViewLifecycleOwner(), tradesObserver);
        WalletViewModel.cancelEvent.observe(getViewLifecycleOwner(), orderUpdateObserver);

        binding.emailInput.setOnFocusChangeListener(new TradesFocusChangeListener(this));

        // Runs last so the first fetch finds the adapters, listType and checkbox state in place.
        reloadOrders();
    }

    /**
     * One handler for all the buttons registered in onViewCreated, chosen by view id.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnBuy) {
            // The slider resets to 0 on a side change so its percentage is not carried over to the
            // other side's balance.
            viewModel.setOrderSide(OrderSide.Buy, true);
            binding.volumeSlider.setValue(0);
        } else if (v.getId() == R.id.btnSell) {
            viewModel.setOrderSide(OrderSide.Sell, true);
            binding.volumeSlider.setValue(0);
        } else if (v.getId() == R.id.imgAmountPlus) {
            // Steps the amount by one unit at the primary precision, after stripping the form's
            // commas.
            String amount = AppUtils.removeCommas(WalletViewModel.marketInfo.getValue().amount.trim());
            amount = AppUtils.addOneUnit(amount, getPrecision(WalletViewModel.marketInfo.getValue().primaryCurrency));
            viewModel.setQuantity(amount);
        } else if (v.getId() == R.id.imgAmountMinus) {
            String amount = AppUtils.removeCommas(WalletViewModel.marketInfo.getValue().amount.trim());
            amount = AppUtils.subtractOneUnit(amount, getPrecision(WalletViewModel.marketInfo.getValue().primaryCurrency));
            viewModel.setQuantity(amount);
        } else if (v.getId() == R.id.imgPricePlus) {
            // Prices step at the secondary currency's precision instead.
            String price = AppUtils.removeCommas(WalletViewModel.marketInfo.getValue().price.trim());
            price = AppUtils.addOneUnit(price, getPrecision(WalletViewModel.marketInfo.getValue().secondaryCurrency));
            viewModel.setPrice(price);
        } else if (v.getId() == R.id.imgPriceMinus) {
            String price = AppUtils.removeCommas(WalletViewModel.marketInfo.getValue().price.trim());
            price = AppUtils.subtractOneUnit(price, getPrecision(WalletViewModel.marketInfo.getValue().secondaryCurrency));
            viewModel.setPrice(price);
        } else if (v.getId() == R.id.tvSelectorOrderType) {
            // Each selector gets the current choice from the form and a TradesFragmentListener to
            // receive the pick, code 8 for order type and 9 for expiry; only the order-type dialog
            // carries the market-not-available message.
            StringSelectorDialog<OrderType> dialog = new StringSelectorDialog<>(getString(R.string.order_type), speedOptions, WalletViewModel.marketInfo.getValue().orderType, new TradesFragmentListener(this, 8), getString(R.string.order_type_market_not_available));
            dialog.show(requireActivity().getSupportFragmentManager(), "TypeSelector");
        } else if (v.getId() == R.id.tvSelectorExpireDate) {
            StringSelectorDialog<ExpireOption> dialog = new StringSelectorDialog<>(getString(R.string.order_expire_date), expireOptions, WalletViewModel.marketInfo.getValue().expireOption, new TradesFragmentListener(this, 9), "");
            dialog.show(requireActivity().getSupportFragmentManager(), "ExpireDateSelector");
        } else if (v.getId() == R.id.tooltipHighPrice) {
            // Each tooltip is anchored to its own view with its own colour: green for the high
            // price, red for the low price, orange for volume.
            showTooltip(binding.myTooltipRepeat, getString(R.string.market_high_price), getResources().getColor(R.color.green));
        } else if (v.getId() == R.id.tooltipLowPrice) {
            showTooltip(binding.myTooltipRepeatFunction, getString(R.string.market_low_price), getResources().getColor(R.color.red));
        } else if (v.getId() == R.id.tooltipVolume) {
            showTooltip(binding.myTooltipTts, getString(R.string.market_volume), getResources().getColor(R.color.orange));
        } else if (v.getId() == R.id.btnAction) {
            // Validation before confirming: an empty amount is checked first, then an empty price,
            // and each shows an alert and focuses its field. The dialog shows the form's values as
            // stored, commas included, while TradesCallback receives the comma-free amount and
            // price.
            OrderForm order = WalletViewModel.marketInfo.getValue();

            // trim commas
            String amount = AppUtils.removeCommas(order.amount.trim());
            String price = AppUtils.removeCommas(order.price.trim());


            if (amount.isEmpty()) {
                AppUtils.showAlertDefault(requireActivity(), getString(R.string.enter_amount), true);
                binding.nameInput.requestFocus();
                return;
            }

            if (price.isEmpty()) {
                AppUtils.showAlertDefault(requireActivity(), getString(R.string.enter_price), true);
                binding.emailInput.requestFocus();
                return;
            }

            // Two spaces separate value and currency, giving text like 1,500  IRT.
            String priceString = order.price + "  " + order.secondaryCurrency;
            String amountString = order.amount + "  " + order.primaryCurrency;
            String totalString = order.total + "  " + order.secondaryCurrency;

            CreateOrderDialog dialog = new CreateOrderDialog(new TradesCallback(this, order, amount, price), amountString, priceString, totalString);
            dialog.show(requireActivity().getSupportFragmentManager(), "ConfirmOrder");

            Log.i("OpenOrdersRV", "OpenOrders Adapter Item Count : " + openOrdersAdapter.getItemCount());

        }
    }
}
