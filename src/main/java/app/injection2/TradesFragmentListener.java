/*
 * Drives the trades screen of TradesFragment, with one object per role: a scroll listener,
 * LiveData observers and an item-selection callback. The scroll path and the three page observers
 * share the fragment's page, reloadPending and reloadRequested fields. A bottom scroll sets
 * reloadPending, increments page and calls fetchOrders; the matching page observer then clears
 * reloadPending and sets reloadRequested once page reaches the page count, which blocks further
 * loads. The fee, order and selection branches read and write the OrderForm held in the static
 * WalletViewModel.marketInfo, and republish it with setValue so its observers see each change.
 */
package app.injection2;

import android.util.Log;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;

import com.microsoft.signalr.HubConnectionState;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Objects;

import app.dto.response.Order;
import app.dto.response.PageResponse;
import selection.ObserverCallback;
import app.dto.form.FeeState;
import app.dto.form.OrderForm;
import app.api.model.TokenPair;
import market.neel.app.R;
import market.neel.app.data.model.ApiResult;
import market.neel.app.ui.wallet.WalletActivity;
import market.neel.app.ui.wallet.fragment.TradesFragment;
import adapters.OrderBookAdapter;
import app.market.orders.OpenOrdersAdapter;
import app.market.orders.OrderHistoryAdapter;
import app.status.ExpireOption;
import app.status.OrderSide;
import app.status.OrderType;
import app.util.AppUtils;
import app.viewmodel.wallet.WalletViewModel;

/**
 * Scroll, observer and event callbacks of {@link TradesFragment}; {@code kind} selects which one runs.
 */
public final class TradesFragmentListener implements NestedScrollView.OnScrollChangeListener, Observer, ObserverCallback {
    /**
     * Selects which branch runs. onChanged handles the default branch (trades page) and 1 to 6,
     * and onItemSelected handles the default branch (pair change), 8 and 9. Any value a switch does not
     * list falls to its default branch.
     */
    public final int kind;
    public final TradesFragment fragment;


    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        TradesFragment tradesFragment = this.fragment;
        int startPage = TradesFragment.START_PAGE;
        Objects.requireNonNull(tradesFragment);
        // A move of more than 2 pixels hides the bottom bar when scrolling down and shows it when
        // scrolling up; a delta from -2 to 2 leaves it as it is.
        int scrollDelta = scrollY - oldScrollY;
        if (scrollDelta > 2) {
            ((WalletActivity)tradesFragment.requireActivity()).hideBottomAppBar();
        } else if (scrollDelta < -2) {
            ((WalletActivity)tradesFragment.requireActivity()).showBottomAppBar();
        }
        // Reached the bottom while scrolling down: load the next page unless loading or on the last page
        if (nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1) != null && scrollY >= (nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1).getMeasuredHeight() - nestedScrollView.getMeasuredHeight()) && scrollY > oldScrollY) {
            // The test above fires when scrollY reaches the last child's height minus the view's
            // height, e.g. 2000 - 800 = 1200, and only while scrolling down. If reloadRequested
            // (logged as isLastPage) or reloadPending (logged as isLoading) is true, the load is
            // skipped.
            if (tradesFragment.reloadRequested || tradesFragment.reloadPending) {
                StringBuilder message = new StringBuilder("End of Nested ScrollView : isLoading = ");
                message.append(tradesFragment.reloadPending);
                message.append(" ,isLastPage = ");
                message.append(tradesFragment.reloadRequested);
                Log.i("NScrollView", message.toString());
                return;
            }
            Log.i("NScrollView", "End of Nested ScrollView : loadOpenOrdersNextPage");
            // reloadPending is set before fetching, so later scroll events return early until a
            // page observer or TradesErrorListener clears it. page is incremented here, and
            // TradesErrorListener decrements it again on failure.
            tradesFragment.reloadPending = true;
            tradesFragment.page++;
            tradesFragment.binding.loadMoreProgress.setVisibility(View.VISIBLE);
            tradesFragment.fetchOrders(tradesFragment.loadMoreCallback);
        }
    }

    @Override
    public void onChanged(Object obj) {
        switch (this.kind){
            default:
                // Trades page result. It is ignored unless the trades list is the one shown, so a
                // response for another list type leaves the grid untouched.
                PageResponse tradesPage = (PageResponse) obj;
                TradesFragment currentFragment = this.fragment;
                if (currentFragment.listType == TradesFragment.ListType.LIST_TYPE_TRADES) {
                    currentFragment.binding.listProgress.setVisibility(View.GONE);
                    if (currentFragment.binding.gridView.getVisibility() != View.VISIBLE) {
                        currentFragment.binding.gridView.setVisibility(View.VISIBLE);
                    }
                    currentFragment.reloadPending = false;
                    currentFragment.binding.loadMoreProgress.setVisibility(View.GONE);
                    // Marks the last page. With page 3 and a page count of 3, reloadRequested
                    // becomes true and bottom scrolls stop loading; with page 2 of 3 it stays
                    // false.
                    if (currentFragment.page >= tradesPage.getPageCount()) {
                        currentFragment.reloadRequested = true;
                    } else {
                        currentFragment.reloadRequested = false;
                    }
                    currentFragment.tradesAdapter.addItems(tradesPage.getData());
                }
                break;
            case 1:
                TradesFragment tradesFragment = this.fragment;
                FeeState feeState = (FeeState)obj;
                int startPage = TradesFragment.START_PAGE;
                Objects.requireNonNull(tradesFragment);
                // A null FeeState changes nothing. While loading, both texts are cleared and
                // progress is shown; when a fee is present it is computed; otherwise both texts
                // fall back to 0.
                if (feeState != null) {
                    if (feeState.loading) {
                        Log.i("FeeObserver", "Fee Observer Changed : loading");
                        tradesFragment.binding.feeText.setText("");
                        tradesFragment.binding.receivedAmountText.setText("");
                        tradesFragment.binding.feeProgress.setVisibility(View.VISIBLE);
                    } else if (feeState.fee != null) {
                        tradesFragment.binding.feeProgress.setVisibility(View.GONE);
                        boolean feeShown = false;
                        try {
                            OrderForm orderForm = WalletViewModel.marketInfo.getValue();
                            // The fee is a rate applied to the order total. Sell example: total
                            // "1,000" loses its commas to become 1000, and rate 0.002 gives fee 2
                            // and received 998, both floored to the secondary currency's precision
                            // and suffixed with that currency.
                            BigDecimal feeRate = new BigDecimal(feeState.fee.toString());
                            // Commas are removed before parsing; any other non-numeric text throws
                            // NumberFormatException, which is caught below and leaves both texts
                            // at 0.
                            String total = AppUtils.removeCommas(orderForm.total.trim());
                            if (!total.equals("")) {
                                BigDecimal totalDecimal = new BigDecimal(total);
                                BigDecimal fee = totalDecimal.multiply(feeRate);
                                if (orderForm.side == OrderSide.Sell) {
                                    BigDecimal receivedAmount = totalDecimal.subtract(fee);
                                    tradesFragment.binding.feeText.setText(String.format("%s %s", AppUtils.floorDecimal(fee, tradesFragment.getPrecision(orderForm.secondaryCurrency)), orderForm.secondaryCurrency));
                                    tradesFragment.binding.receivedAmountText.setText(String.format("%s %s", AppUtils.floorDecimal(receivedAmount, tradesFragment.getPrecision(orderForm.secondaryCurrency)), orderForm.secondaryCurrency));
                                    feeShown = true;
                                } else {
                                    // A buy also needs amount and price; if either is empty, both
                                    // texts fall back to 0.
                                    String amount = AppUtils.removeCommas(orderForm.amount.trim());
                                    String price = AppUtils.removeCommas(orderForm.price.trim());
                                    Log.i("FeeObserver", "amount : " + amount);
                                    Log.i("FeeObserver", "price : " + price);
                                    if (amount.isEmpty() || price.isEmpty()) {
                                        Log.i("FeeObserver", "Fee Observer Changed : Buy -> amount or price is empty");
                                    } else {
                                        BigDecimal amountDecimal = new BigDecimal(amount);
                                        BigDecimal priceDecimal = new BigDecimal(price);

                                        Log.i("FeeObserver", "Price Decimal compare with 0: " + priceDecimal.compareTo(new BigDecimal(0)));
                                        Log.i("FeeObserver", "Amount Decimal compare with 0: " + amountDecimal.compareTo(new BigDecimal(0)));
                                        // A price of zero or below is skipped, which also keeps
                                        // the divide below from getting a zero divisor; both texts
                                        // then fall back to 0.
                                        if (priceDecimal.compareTo(new BigDecimal(0)) <= 0) {
                                            Log.i("FeeObserver", "Price Decimal compare with 0: " + priceDecimal.compareTo(new BigDecimal(0)));
                                        } else {
                                            // On a buy the fee is taken from the first token, so convert it through the price
                                            BigDecimal buyFee = fee.divide(priceDecimal, tradesFragment.getPrecision(orderForm.primaryCurrency), RoundingMode.DOWN);
                                            // Buy example: total 1000 at rate 0.002 gives a fee of
                                            // 2 in the secondary currency. At price 50000 that is
                                            // 0.00004 of the primary, rounded down to its
                                            // precision, and an amount of 0.02 then leaves 0.01996
                                            // received. Both values are shown in the primary
                                            // currency.
                                            BigDecimal buyReceived = amountDecimal.subtract(buyFee);
                                            String preparedFee = String.format("%s %s", AppUtils.floorDecimal(buyFee, tradesFragment.getPrecision(orderForm.primaryCurrency)), orderForm.primaryCurrency);
                                            String preparedReceivedAmount = String.format("%s %s", AppUtils.floorDecimal(buyReceived, tradesFragment.getPrecision(orderForm.primaryCurrency)), orderForm.primaryCurrency);
                                            Log.i("FeeObserver", "Prepared Fee : " + preparedFee);
                                            Log.i("FeeObserver", "Prepared ReceivedAmount : " + preparedReceivedAmount);
                                            tradesFragment.binding.feeText.setText(preparedFee);
                                            tradesFragment.binding.receivedAmountText.setText(preparedReceivedAmount);
                                            feeShown = true;
                                        }
                                    }
                                }
                            } else {
                                Log.i("FeeObserver", "Fee Observer Changed : total is empty");
                            }
                        } catch (NumberFormatException e) {
                            StringBuilder message = new StringBuilder("NumberFormatException : ");
                            message.append(e.getLocalizedMessage());
                            Log.i("FeeObserver", message.toString());
                        }

                        // feeShown stays false on every path that displayed nothing: an empty
                        // total, an empty amount or price, a non-positive price, or a parse
                        // failure. The texts then read 0 with no currency.
                        if (!feeShown) {
                            tradesFragment.binding.feeText.setText("0");
                            tradesFragment.binding.receivedAmountText.setText("0");
                        }
                    } else {
                        // No fee and not loading, so progress is hidden and both texts read 0.
                        tradesFragment.binding.feeProgress.setVisibility(View.GONE);
                        tradesFragment.binding.feeText.setText("0");
                        tradesFragment.binding.receivedAmountText.setText("0");

                    }
                }
                break;
            case 2:
                TradesFragment tradesFragment1 = this.fragment;
                // Order placed. After the alert, the shared form is cleared, with total kept at
                // "0" rather than empty, and the slider returns to 0.
                ApiResult order = (ApiResult) obj;
                int startPage1 = TradesFragment.START_PAGE;
                ((WalletActivity)tradesFragment1.requireActivity()).dismissLoadingDialog();
                AppUtils.showAlertDefault(tradesFragment1.requireActivity(), tradesFragment1.getString(R.string.market_order_successfully_registered),false);
                OrderForm orderForm = WalletViewModel.marketInfo.getValue();
                orderForm.amount = "";
                orderForm.price = "";
                orderForm.total = "0";
                tradesFragment1.binding.volumeSlider.setValue(0.0f);
                String firstToken = orderForm.primaryCurrency;
                String secondToken = orderForm.secondaryCurrency;
                // The zero texts name the primary currency for a buy and the secondary for a sell,
                // which are the same currencies case 1 shows the fee in.
                if (orderForm.side == OrderSide.Buy) {
                    tradesFragment1.binding.feeText.setText(String.format("0 %s", firstToken));
                    tradesFragment1.binding.receivedAmountText.setText(String.format("0 %s", firstToken));
                } else {
                    tradesFragment1.binding.feeText.setText(String.format("0 %s", secondToken));
                    tradesFragment1.binding.receivedAmountText.setText(String.format("0 %s", secondToken));

                }
                // setValue republishes the same mutated OrderForm, so marketInfo observers see the
                // cleared amount, price and total.
                WalletViewModel.marketInfo.setValue(orderForm);
                // getResult() must hold an Order, or the cast throws ClassCastException.
                tradesFragment1.refreshBalanceFor((Order) order.getResult());
                break;
            case 3:
                TradesFragment tradesFragment2 = this.fragment;
                ApiResult apiResultOrder = (ApiResult) obj;
                int startPage2 = TradesFragment.START_PAGE;
                ((WalletActivity)tradesFragment2.requireActivity()).dismissLoadingDialog();
                String kString = tradesFragment2.getString(R.string.order_successfully_canceled);
                AppUtils.showAlertDefault(tradesFragment2.requireActivity(),kString,false);
                tradesFragment2.refreshBalanceFor((Order) apiResultOrder.getResult());
                break;
            case 4:
                TradesFragment tradesFragment3 = this.fragment;
                Order changedOrder = (Order) obj;
                int startPage3 = TradesFragment.START_PAGE;
                // A pushed order change is skipped when it is null or while a page load is
                // pending. With other pairs shown, every change is applied; otherwise only an
                // order whose primary and secondary tokens both equal the form's pair is applied.
                if (changedOrder != null && !tradesFragment3.reloadPending) {
                    if (tradesFragment3.viewModel.isShowOtherPairs()) {
                        tradesFragment3.updateOpenOrder(changedOrder);
                    } else {
                        OrderForm currentOrderForm = WalletViewModel.marketInfo.getValue();
                        String firstTokenName = currentOrderForm.primaryCurrency;
                        String secondTokenName = currentOrderForm.secondaryCurrency;
                        String orderPrTokenName = changedOrder.primaryToken;
                        String orderSeTokenName = changedOrder.secondaryToken;
                        if (orderPrTokenName.equals(firstTokenName) && orderSeTokenName.equals(secondTokenName)) {
                            tradesFragment3.updateOpenOrder(changedOrder);
                        }
                    }
                }
                // refreshBalanceFor runs for every change, including a null or skipped one.
                tradesFragment3.refreshBalanceFor(changedOrder);
                break;
            case 5:

                PageResponse page = (PageResponse) obj;
                TradesFragment tradesFragment4 = this.fragment;
                // Open-orders page result. The flags are handled as for the trades page, and the
                // data is then appended straight into the adapter's items.
                if (tradesFragment4.listType == TradesFragment.ListType.LIST_TYPE_OPEN_ORDERS) {
                    tradesFragment4.binding.listProgress.setVisibility(View.GONE);
                    if (tradesFragment4.binding.gridView.getVisibility() != View.VISIBLE) {
                        tradesFragment4.binding.gridView.setVisibility(View.VISIBLE);
                    }
                    tradesFragment4.reloadPending = false;
                    tradesFragment4.binding.loadMoreProgress.setVisibility(View.GONE);
                    if (tradesFragment4.page >= page.getPageCount()) {
                        tradesFragment4.reloadRequested = true;
                    } else {
                        tradesFragment4.reloadRequested = false;
                    }
                    OpenOrdersAdapter openOrdersAdapter = tradesFragment4.openOrdersAdapter;
                    List<Order> data = page.getData();
                    Objects.requireNonNull(openOrdersAdapter);
                    if (data != null) {
                        // Only the appended range is notified: with 20 items already shown and 10
                        // new ones, this is notifyItemRangeInserted(20, 10). Null data leaves the
                        // list as it is, but the flags above are still updated.
                        int previousSize = openOrdersAdapter.items.size();
                        openOrdersAdapter.items.addAll(data);
                        int items = data.size();
                        openOrdersAdapter.notifyItemRangeInserted(previousSize, items);
                    }
                }
                break;
            case 6:
                PageResponse historyFetcherPage = (PageResponse) obj;
                TradesFragment trFragment = this.fragment;
                // History page result, handled like the open-orders page but with the history
                // adapter.
                if (trFragment.listType == TradesFragment.ListType.LIST_TYPE_HISTORY_ORDERS) {
                    trFragment.binding.listProgress.setVisibility(View.GONE);
                    if (trFragment.binding.gridView.getVisibility() != View.VISIBLE) {
                        trFragment.binding.gridView.setVisibility(View.VISIBLE);
                    }
                    trFragment.reloadPending = false;
                    trFragment.binding.loadMoreProgress.setVisibility(View.GONE);
                    if (trFragment.page >= historyFetcherPage.getPageCount()){
                        trFragment.reloadRequested = true;
                    }else {
                        trFragment.reloadRequested = false;
                    }
                    OrderHistoryAdapter orderHistoryAdapter = trFragment.historyAdapter;
                    List data = historyFetcherPage.getData();
                    Objects.requireNonNull(orderHistoryAdapter);
                    if (data != null) {
                        int previousSize = orderHistoryAdapter.items.size();
                        orderHistoryAdapter.items.addAll(data);
                        int itemsSize = data.size();
                        orderHistoryAdapter.notifyItemRangeInserted(previousSize,itemsSize);
                    }
                }
                break;
        }
    }

    @Override
    public void onItemSelected(Object obj) {

        switch (this.kind){
            default:
                // A new market pair was picked: move the hub subscriptions and reset the order book views
                TradesFragment tradesFragment1 = this.fragment;
                // The group names embed the pair; for example, primary A and secondary B give
                // Orders_Buy_A_B, Orders_Sell_A_B and TradingView_A_B_1D_Last.
                TokenPair tokenPair = (TokenPair) obj;
                WalletViewModel viewModel = tradesFragment1.viewModel;
                viewModel.setMarketPair(tokenPair);
                String orderBookBuyGroupName = "Orders_Buy_" + tokenPair.getPrimaryToken() + "_" + tokenPair.getSecondaryToken();
                String orderBookSellGroupName = "Orders_Sell_" + tokenPair.getPrimaryToken() + "_" + tokenPair.getSecondaryToken();
                String tradingViewGroupName = "TradingView_" + tokenPair.getPrimaryToken() + "_" + tokenPair.getSecondaryToken() + "_1D_Last";
                // For each shared hub binding named OrderBookBuy, OrderBookSell or TradingView,
                // the old group is unbound before method is overwritten, because unbindGroup is
                // given the old name. The new group is bound at once only when the hub is
                // CONNECTED; otherwise only the new name is stored on the binding. Bindings with
                // any other hubName are left alone.
                for (int i = 0; i < WalletViewModel.hubBindings.size(); i++) {
                    if (WalletViewModel.hubBindings.get(i).hubName.equals("OrderBookBuy")) {
                        viewModel.unbindGroup(WalletViewModel.hubBindings.get(i).method);
                        WalletViewModel.hubBindings.get(i).method = orderBookBuyGroupName;
                        if (viewModel.hubConnection.getConnectionState() == HubConnectionState.CONNECTED) {
                            viewModel.bindGroup(WalletViewModel.hubBindings.get(i));
                        }
                    } else if (WalletViewModel.hubBindings.get(i).hubName.equals("OrderBookSell")) {
                        viewModel.unbindGroup(WalletViewModel.hubBindings.get(i).method);
                        WalletViewModel.hubBindings.get(i).method = orderBookSellGroupName;
                        if (viewModel.hubConnection.getConnectionState() == HubConnectionState.CONNECTED) {
                            viewModel.bindGroup(WalletViewModel.hubBindings.get(i));
                        }
                    } else if (WalletViewModel.hubBindings.get(i).hubName.equals("TradingView")) {
                        viewModel.unbindGroup(WalletViewModel.hubBindings.get(i).method);
                        WalletViewModel.hubBindings.get(i).method = tradingViewGroupName;
                        if (viewModel.hubConnection.getConnectionState() == HubConnectionState.CONNECTED) {
                            viewModel.bindGroup(WalletViewModel.hubBindings.get(i));
                        }
                    }
                }
                // Both order book adapters get the secondary token's precision as
                // defaultPrecision, the primary token's precision as precision, and the secondary
                // token as quoteCurrency, and then every row is redrawn.
                OrderBookAdapter orderBookAdapter = tradesFragment1.sellAdapter;
                int priceRound = tradesFragment1.priceMath.getPrecision(tokenPair.getSecondaryToken());
                int amountRound = tradesFragment1.priceMath.getPrecision(tokenPair.getPrimaryToken());
                String quoteCurrency = tokenPair.getSecondaryToken();
                orderBookAdapter.defaultPrecision = priceRound;
                orderBookAdapter.precision = amountRound;
                orderBookAdapter.quoteCurrency = quoteCurrency;
                orderBookAdapter.notifyDataSetChanged();
                OrderBookAdapter orderBookAdapter1 = tradesFragment1.buyAdapter;
                int priceRound1 = tradesFragment1.priceMath.getPrecision(tokenPair.getSecondaryToken());
                int amountRound1 = tradesFragment1.priceMath.getPrecision(tokenPair.getPrimaryToken());
                String quoteCurrency1 = tokenPair.getSecondaryToken();
                orderBookAdapter1.defaultPrecision = priceRound1;
                orderBookAdapter1.precision = amountRound1;
                orderBookAdapter1.quoteCurrency = quoteCurrency1;
                orderBookAdapter1.notifyDataSetChanged();
                // The fee texts and the volume slider go back to zero for the new pair.
                tradesFragment1.binding.feeText.setText("0");
                tradesFragment1.binding.receivedAmountText.setText("0");
                tradesFragment1.binding.volumeSlider.setValue(0.0f);
                // Orders are reloaded only when isShowOtherPairs() is false, which is the same
                // mode in which case 4 keeps only orders of the selected pair.
                if (!tradesFragment1.viewModel.isShowOtherPairs()) {
                    tradesFragment1.reloadOrders();
                }
                AppUtils.hideKeyboard(tradesFragment1.requireActivity());
                break;
            case 8:
                TradesFragment tFragment2 = this.fragment;
                OrderType orderType = (OrderType) obj;
                // Only the fragment's viewModel is null-checked. The form comes from the static
                // marketInfo and is republished with setValue, so its observers see the new order
                // type.
                Objects.requireNonNull(tFragment2.viewModel);
                OrderForm viewModelOrderForm = WalletViewModel.marketInfo.getValue();
                viewModelOrderForm.orderType = orderType;
                WalletViewModel.marketInfo.setValue(viewModelOrderForm);
                break;
            case 9:
                TradesFragment tFragment3 = this.fragment;
                ExpireOption expOpt = (ExpireOption) obj;
                // Works like case 8, but for the expire option.
                Objects.requireNonNull(tFragment3.viewModel);
                OrderForm viewModelOrderForm1 = WalletViewModel.marketInfo.getValue();
                viewModelOrderForm1.expireOption = expOpt;
                WalletViewModel.marketInfo.setValue(viewModelOrderForm1);
                break;
        }

    }


    public TradesFragmentListener(TradesFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
