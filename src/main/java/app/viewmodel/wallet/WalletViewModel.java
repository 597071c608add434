/*
 * Android ViewModel for a trading wallet that sends signed REST requests through ApiHolder and
 * publishes their results into static LiveData and EventLiveData fields, which every instance and
 * screen share. Most authenticated calls first pass ensureValidToken. When the stored token is
 * older than the allowed age, the call's name and arguments go into pendingCalls,
 * executeRenewTokenProcess fetches a new token, and executePendingCalls replays the queue by name.
 * The order form is one mutable OrderForm inside marketInfo, edited in place by the setters and
 * priced by calculateOrderTotal. A SignalR hub is started by startHub, subscribed to every entry
 * of hubBindings by executeHubBindings, and unsubscribed by stopHub. Requests run on the io
 * scheduler and deliver on the main thread, where the LiveData values are set.
 */
package app.viewmodel.wallet;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.auth0.android.jwt.JWT;
import com.microsoft.signalr.Action1;
import com.microsoft.signalr.HubConnection;
import com.microsoft.signalr.HubConnectionState;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.sentry.Sentry;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.ApiHolder;
import app.api.StringCallback;
import app.api.model.BankAccount;
import app.api.model.AppConfig;
import app.api.model.ContactInfo;
import app.api.model.HubHandler;
import app.api.model.LoginResult;
import app.api.model.LogRequest;
import app.api.model.TokenPair;
import app.api.model.TransferObject;
import app.api.model.WalletRequest;
import app.callbacks.OrderBookBuyHandler;
import app.callbacks.OrderBookSellHandler;
import app.callbacks.PricesUsdtHandler;
import app.callbacks.ResponseDispatcher;
import app.callbacks.TaskRunnable;
import app.consumers.ResultConsumers;
import app.dto.form.LoadingState;
import app.dto.form.FeeState;
import app.dto.form.OrderForm;
import app.dto.request.OrderEntry;
import app.dto.profile.Profile;
import app.dto.request.Filter;
import app.dto.request.ListRequestObject;
import app.dto.request.Pagination;
import app.dto.request.Sort;
import app.dto.response.BaseTransaction;
import app.dto.response.DepositRequest;
import app.dto.response.ExchangeRequest;
import app.dto.response.MatchRequest;
import app.dto.response.Order;
import app.dto.response.PageResponse;
import app.dto.response.TransferRequest;
import app.dto.stats.Asset;
import app.model.ReferralInfo;
import app.status.OrderSide;
import app.status.VerificationStatus;
import app.time.Stopwatch;
import app.util.AppUtils;
import app.util.EventLiveData;

import g4.CallbackHandler;

import market.neel.app.data.local.db.entities.Coin;
import market.neel.app.data.model.ApiResult;
import market.neel.app.data.model.sent.CreateOrderObject;
import market.neel.app.data.model.sent.FeeObject;
import market.neel.app.data.model.sent.IRTDeposit;
import market.neel.app.data.model.sent.ProfileObject;
import market.neel.app.data.remote.ErrorHandler;

public class WalletViewModel extends ViewModel {
    /**
     * Tag used only by the rejection logs in getAssets and getCoins.
     */
    public String logTag = "WalletObserver";
    /**
     * These flags are static, so every WalletViewModel instance shares them and they outlive any
     * one instance. onCleared resets them.
     */
    public static boolean renewInProgress = false;
    /**
     * assetsRequested and coinsRequested are set by getAssets and getCoins before their token
     * check, so any later call returns at once until onCleared resets them. The replay in
     * executePendingCalls calls the fetch methods directly and does not look at these flags.
     */
    public static boolean assetsRequested = false;
    public static boolean coinsRequested = false;
    public static boolean overviewRequested = false;
    /**
     * Calls waiting for a token renewal, keyed by method name with the original arguments as the
     * value. A second queued call to the same method replaces the first one's arguments, so each
     * method runs at most once per replay.
     */
    public static HashMap<String, Object[]> pendingCalls = new HashMap<>();

    /**
     * Set by hubStartObserver when a start subscribes and cleared when that start fails.
     */
    public static Disposable hubStartDisposable;
    /**
     * Main-thread handler, created by the first constructor and kept for the process;
     * hubStartObserver uses it to schedule hub start retries.
     */
    public static Handler mainHandler;
    public static Disposable pendingDisposable;
    public static MutableLiveData<String> identificationState;
    public static MutableLiveData<Boolean> coinsLoading;
    public static MutableLiveData<Boolean> refreshing;
    public static EventLiveData placeholderEvent;
    public static EventLiveData<ApiResult<LoginResult>> renewTokenResult;
    public static EventLiveData<ApiResult<String>> stringResultEvent;
    public static EventLiveData<ApiResult<ExchangeRequest>> withdrawalResultEvent;
    public static EventLiveData<Boolean> boolEvent;
    public static EventLiveData<ApiResult> genericResult;
    public static EventLiveData<Float> floatEvent;
    public static EventLiveData<ApiResult<WalletRequest>> pairsResult;
    public static EventLiveData<String> stringEvent;
    /**
     * Result of saving the uploaded identity documents to the profile.
     */
    public static EventLiveData<ApiResult> result = new EventLiveData<>();
    public static EventLiveData<ApiResult> emptyResult;
    public static EventLiveData<List<BaseTransaction>> ordersList;
    public static EventLiveData<ApiResult<Object>> orderResult;
    public static EventLiveData<ApiResult<List<BankAccount>>> tradesResult;
    public static EventLiveData<ApiResult> cancelResult;
    public static EventLiveData<ApiResult<String>> verificationResult;
    /**
     * Coin abbreviations in the order of the last array given to updateCoinLists, which empties
     * and refills the list on every call.
     */
    public static List<String> coinAbbreviations;
    public static MutableLiveData<Profile> profile;
    public static EventLiveData<ApiResult<Profile>> profileUpdateResult;
    public static EventLiveData profileClearEvent;
    public static EventLiveData<ApiResult<String>> verificationCodeResult;
    public static EventLiveData<ApiResult> tokenResult;
    public static EventLiveData<ApiResult> depositResult;
    public static EventLiveData<ApiResult> withdrawResult;
    public static EventLiveData<ApiResult> stopResult;
    /**
     * Holds one OrderForm that setOrderSide, setMarketPair, setPrice, setQuantity and
     * calculateOrderTotal change in place and set again, which notifies observers. Those methods
     * read getValue() without a null check, so they need the form that the constructor creates.
     */
    public static MutableLiveData<OrderForm> marketInfo;
    public static MutableLiveData<List<OrderEntry>> sellOrders;
    public static MutableLiveData<List<OrderEntry>> buyOrders;
    public static MutableLiveData<List<TokenPair>> assetsLiveData;
    public static MutableLiveData<List<TokenPair>> coinsLiveData;
    public static EventLiveData<FeeState> orderStateEvent;
    public static EventLiveData<ApiResult<Order>> openOrdersResult;
    public static EventLiveData<ApiResult<Order>> ordersHistoryResult;
    public static EventLiveData<PageResponse<Order>> openOrdersEvent;
    public static EventLiveData<PageResponse<Order>> ordersHistoryEvent;
    public static EventLiveData<Order> cancelEvent;
    public static EventLiveData<PageResponse<MatchRequest>> tradesEvent;
    public static EventLiveData<PageResponse<DepositRequest>> transactionsEvent;
    public static EventLiveData<PageResponse<ExchangeRequest>> depositsEvent;
    public static EventLiveData<PageResponse<TransferRequest>> withdrawalsEvent;
    public static EventLiveData<Boolean> instructionsReady;
    public static EventLiveData<AppConfig> versionCheckEvent;
    public static MutableLiveData<Boolean> loadingLiveData;
    public static boolean isFirstLoad;
    public static MutableLiveData<LoadingState> scoresLiveData;
    /**
     * Per coin abbreviation, the withdrawal boundaries from the last updateCoinLists call. A
     * duplicate abbreviation keeps the boundaries of the later coin.
     */
    public static HashMap<String, HashMap<String, Double>> withdrawalBoundaries;
    public static EventLiveData feeEvent;
    public static EventLiveData<ContactInfo> balanceEvent;
    public static EventLiveData<List<LogRequest>> pricesEvent;
    public static EventLiveData<ApiResult> ratesEvent;
    public static EventLiveData<ApiResult<String>> addressEvent;
    public static EventLiveData<ApiResult> bankEvent;
    public static EventLiveData<ReferralInfo> limitsEvent;
    /**
     * HubHandler entries whose method name doubles as the server group name. executeHubBindings
     * binds every entry once the hub is connected, and stopHub empties the list while unbinding
     * each entry.
     */
    public static List<HubHandler> hubBindings;

    /**
     * The constructor does not set this. startHub, stopHub, unbindGroup, bindGroup and
     * executeHubBindings call it directly, so it must be assigned before any of them runs.
     */
    public HubConnection hubConnection;
    /**
     * Error sink for the callbacks that take no listener parameter: getProfile,
     * getVerificationIdentificationCode, putProfile and renewToken. getOpenOrders2,
     * getOrdersHistory2 and getTrades2 use their own parameter of the same name instead.
     */
    public StringCallback errorListener;
    /**
     * The invite screen's data, kept by InviteDataCombiner when it loads; null until then. Its
     * copy, QR and share buttons read the referral code from it.
     */
    public ReferralInfo referralInfo;
    /**
     * startHub records the start time here, and hubStartObserver logs the elapsed seconds when the
     * connection completes.
     */
    public Stopwatch hubStartTimer = new Stopwatch();
    /**
     * Observer for hubConnection.start(). Success binds all groups, and every failure schedules
     * another start after 2000 ms, so attempts repeat until one succeeds.
     */
    public final CompletableObserver hubStartObserver = new CompletableObserver() {
        @Override
        public void onError(Throwable e) {
            Log.i("HubConnectionTag", "Hub Start Failed : " + e.getLocalizedMessage());
            // The failed start's disposable is dropped before the retry, so the field never refers
            // to a finished attempt.
            hubStartDisposable = null;
            // Retry starting the hub after a short delay
            mainHandler.postDelayed(WalletViewModel.this.retryStartHub, 2000L);
        }

        @Override
        public void onComplete() {
            Log.i("HubConnectionTag", "Hub Started -> Time to Start Hub : " + WalletViewModel.this.hubStartTimer.getElapsedSeconds() + " s");
            // The hub is connected at this point, so executeHubBindings binds every entry in
            // hubBindings.
            WalletViewModel.this.executeHubBindings();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Stored in the static field so code outside this observer can reach the start in
            // progress.
            hubStartDisposable = d;
        }
    };
    /**
     * Only logs the outcome of a hub stop; it changes no state.
     */
    public final CompletableObserver hubStopObserver = new CompletableObserver() {
        @Override
        public void onError(Throwable e) {
            Log.i("HubConnectionTag", "Hub Stop Failed : " + e.getLocalizedMessage());
        }

        @Override
        public void onComplete() {
            Log.i("HubConnectionTag", "Hub Stopped");
        }

        @Override
        public void onSubscribe(Disposable d) {
        }
    };
    /**
     * Starts the hub again (TaskRunnable kind 5 calls startHub).
     */
    public final Runnable retryStartHub = new TaskRunnable(this);
    /**
     * Hub handlers, named as TradesFragment and MarketsFragment read them: userOrdersHandler takes
     * the user's own order updates ("Orders_<PublicKey>", into cancelEvent), orderBookSellHandler
     * the sell side of the order book (into sellOrders), tradingViewHandler the pair's TradingView
     * ticks (into marketInfo), orderBookBuyHandler the buy side of the order book (into
     * buyOrders), usdtPricesLiveData the USDT prices (into assetsLiveData) and irtPricesLiveData
     * the IRT prices (into coinsLiveData). The two price handlers are Action1s, not LiveData.
     */
    public final Action1<Object> userOrdersHandler = ResponseDispatcher.USER_OPEN_ORDERS;
    public final Action1<Object> orderBookSellHandler = OrderBookSellHandler.ORDER_BOOK_SELL_RESPONSE;
    public final Action1<Object> tradingViewHandler = new CallbackHandler(this);
    public final Action1<Object> orderBookBuyHandler = OrderBookBuyHandler.ORDER_BOOK_BUY_STREAM;
    public final Action1<Object> usdtPricesLiveData = PricesUsdtHandler.PRICES_STREAM;
    public final Action1<Object> irtPricesLiveData = ResponseDispatcher.IRT_PRICES;
    public final ApiHolder repository;

    static {
        // All shared LiveData objects are created once, when the class loads. onCleared sets some
        // of their values to null but never replaces the objects, so observers attached through
        // one instance keep working with later ones.
        identificationState = new MutableLiveData<>();
        coinsLoading = new MutableLiveData<>();
        refreshing = new MutableLiveData<>();
        placeholderEvent = new EventLiveData<>();
        renewTokenResult = new EventLiveData<>();
        stringResultEvent = new EventLiveData<>();
        withdrawalResultEvent = new EventLiveData<>();
        boolEvent = new EventLiveData<>();
        genericResult = new EventLiveData<>();
        floatEvent = new EventLiveData<>();
        pairsResult = new EventLiveData<>();
        stringEvent = new EventLiveData<>();
        new EventLiveData<>();
        emptyResult = new EventLiveData<>();
        ordersList = new EventLiveData<>();
        orderResult = new EventLiveData<>();
        tradesResult = new EventLiveData<>();
        cancelResult = new EventLiveData<>();
        verificationResult = new EventLiveData<>();
        coinAbbreviations = new ArrayList<>();
        profile = new MutableLiveData<>();
        profileUpdateResult = new EventLiveData<>();
        profileClearEvent = new EventLiveData<>();
        verificationCodeResult = new EventLiveData<>();
        tokenResult = new EventLiveData<>();
        depositResult = new EventLiveData<>();
        withdrawResult = new EventLiveData<>();
        stopResult = new EventLiveData<>();
        marketInfo = new MutableLiveData<>();

        sellOrders = new MutableLiveData<>();
        buyOrders = new MutableLiveData<>();
        assetsLiveData = new MutableLiveData<>();
        coinsLiveData = new MutableLiveData<>();

        orderStateEvent = new EventLiveData<>();
        openOrdersResult = new EventLiveData<>();
        ordersHistoryResult = new EventLiveData<>();
        new EventLiveData<>();
        openOrdersEvent = new EventLiveData<>();
        ordersHistoryEvent = new EventLiveData<>();
        cancelEvent = new EventLiveData<>();
        tradesEvent = new EventLiveData<>();
        transactionsEvent = new EventLiveData<>();
        depositsEvent = new EventLiveData<>();
        withdrawalsEvent = new EventLiveData<>();
        instructionsReady = new EventLiveData<>();
        versionCheckEvent = new EventLiveData<>();
        loadingLiveData = new MutableLiveData<>();
        isFirstLoad = true;
        scoresLiveData = new MutableLiveData<>();
        withdrawalBoundaries = new HashMap<>();
        feeEvent = new EventLiveData<>();
        balanceEvent = new EventLiveData<>();
        pricesEvent = new EventLiveData<>();
        ratesEvent = new EventLiveData<>();
        addressEvent = new EventLiveData<>();
        bankEvent = new EventLiveData<>();
        limitsEvent = new EventLiveData<>();
        hubBindings = new ArrayList<>();
    }

    /**
     * Creates the shared OrderForm and main-thread Handler only when they do not exist yet, so
     * later instances reuse the first instance's form unless onCleared has nulled it.
     */
    public WalletViewModel(ApiHolder apiHolder) {
        Log.i("WalletViewModel", "Constructor");
        repository = apiHolder;
        // onCleared sets marketInfo to null, which makes the next instance build a fresh, empty
        // OrderForm here.
        if (marketInfo.getValue() == null) {
            Log.i("WalletViewModel", "MarketInfo is Null. getting to Create New One....");
            marketInfo.setValue(new OrderForm());
        }
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Replays every queued call after a token renewal. getAssetsFromServer and getCoinsFromServer
     * go straight to the fetch methods without the request flags. getUserScores and getOpenOrders
     * get their stored arguments back. Keys that match no case are dropped by the final clear.
     * HashMap gives no replay order.
     */
    public static void executePendingCalls(final WalletViewModel viewModel) {
        // Iterating over a copy of the keys lets a replayed call change pendingCalls without
        // causing a ConcurrentModificationException in the loop.
        for (String method : pendingCalls.keySet().toArray(new String[0])) {
            switch (method) {
                case "getAssetsFromServer":
                    viewModel.fetchAssetsFromServer();
                    break;
                case "getCoinsFromServer":
                    viewModel.fetchCoinsFromServer();
                    break;
                case "getProfile":
                    viewModel.getProfile();
                    break;
                case "getUserScores":
                    // Matches ensureValidToken("getUserScores", errorListener): the single stored
                    // argument is the listener.
                    viewModel.getUserScores((StringCallback) pendingCalls.get(method)[0]);
                    break;
                case "getOpenOrders":
                    Object[] params = pendingCalls.get(method);
                    // The casts depend on the exact argument order given to ensureValidToken in
                    // getOpenOrders2. The ints were boxed to Integer by the varargs call, and they
                    // unbox here.
                    viewModel.getOpenOrders2((Integer)params[0], (Integer)params[1], (String)params[2], (String)params[3], (StringCallback)params[4]);
                    break;
            }
        }
        // Empties the queue after the loop, so any entry added during the replay is removed as
        // well.
        pendingCalls.clear();
    }

    /**
     * A null or empty state means not verified. Any other string must be the exact name of a
     * VerificationStatus constant, or valueOf throws IllegalArgumentException.
     */
    public static boolean isVerified(String state) {
        if (state == null || state.isEmpty()) return false;
        return VerificationStatus.valueOf(state).equals(VerificationStatus.Verified);
    }

    /**
     * Picks the precision of the first token when the amount is below 100 and the second token is
     * exactly "IRT", and the second token's precision otherwise. Example: an amount of 50 on a
     * BTC/IRT order gives the BTC precision, while 150 gives the IRT precision. A token missing
     * from the local coin table gives 0.
     */
    public int getPrecisionForOrder(String token1Abb, String token2Abb, double Amount) {
        // new BigDecimal(double) takes the exact binary value of the double and throws
        // NumberFormatException for NaN or infinity.
        BigDecimal amount = new BigDecimal(Amount);
        BigDecimal minOrderValue = new BigDecimal("100.0");
        if (amount.compareTo(minOrderValue) < 0 && token2Abb.equals("IRT")) {
            return getCoinPrecision(token1Abb);
        }
        return getCoinPrecision(token2Abb);
    }

    /**
     * Loads one page of the user's Pending orders, newest or oldest first as the Sort flag on
     * initMoment decides, into openOrdersEvent. This is the only list loader here that checks the
     * token first and can be queued for replay.
     */
    public void getOpenOrders2(int page, int size, String pToken, String sToken, StringCallback errorListener) {
        // The argument order must stay page, size, pToken, sToken, errorListener, because
        // executePendingCalls casts the stored array in that order.
        if (!ensureValidToken("getOpenOrders", page, size, pToken, sToken, errorListener)) return;
        // A fresh nonce and signature pair is made for each request and sent with the token in the
        // request headers.
        HashMap<String, String> keyHash = AppUtils.createSignedNonce();
        ListRequestObject x = new ListRequestObject();
        Pagination p = new Pagination(page, size);
        Filter f = new Filter("state", "Equal", "Pending");
        Sort s = new Sort("initMoment", true);
        x.setPagination(p);
        x.setSort(s);
        x.addFilter(f);
        // Both tokens must be non-empty to filter by pair. If either is an empty string, orders of
        // every pair are listed.
        if (!pToken.isEmpty() && !sToken.isEmpty()) {
            Filter pf = new Filter("primaryToken", "Equal", pToken);
            Filter sf = new Filter("secondaryToken", "Equal", sToken);
            x.addFilter(pf);
            x.addFilter(sf);
        }
        repository.apiService.getOrders(
                        x
                        , repository.getToken(), "android.exchange.example", keyHash.get("NONCE"), keyHash.get("SIGNATURE"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResult<PageResponse<Order>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ApiResult<PageResponse<Order>> v) {
                        // Only the page is published. An ApiResult that carries no page sets null.
                        openOrdersEvent.setValue(v.getResult());
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorHandler.handle(e, errorListener, "getOpenOrders(" + page + "," + size + "," + pToken + "," + sToken + ")");
                    }
                });
    }

    /**
     * Same request shape as getOrdersHistory2's open-order counterpart, but with the state filter
     * inverted to NotEqual Pending, so every finished order is listed. No token check is made, and
     * results go to ordersHistoryEvent.
     */
    public void getOrdersHistory2(int page, int size, String pToken, String sToken, StringCallback errorListener) {
        HashMap<String, String> keyHash = AppUtils.createSignedNonce();
        ListRequestObject x = new ListRequestObject();
        Pagination p = new Pagination(page, size);
        Filter f = new Filter("state", "NotEqual", "Pending");
        Sort s = new Sort("initMoment", true);
        x.setPagination(p);
        x.setSort(s);
        x.addFilter(f);
        if (!pToken.isEmpty() && !sToken.isEmpty()) {
            Filter pf = new Filter("primaryToken", "Equal", pToken);
            Filter sf = new Filter("secondaryToken", "Equal", sToken);
            x.addFilter(pf);
            x.addFilter(sf);
        }
        repository.apiService.getOrders(
                        x
                        , repository.getToken(), "android.exchange.example", keyHash.get("NONCE"), keyHash.get("SIGNATURE"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResult<PageResponse<Order>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ApiResult<PageResponse<Order>> v) {
                        ordersHistoryEvent.setValue(v.getResult());
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorHandler.handle(e, errorListener, "getOrdersHistory(" + page + "," + size + "," + pToken + "," + sToken + ")");
                    }
                });
    }

    /**
     * Fetches the profile through the repository, converts its birth date, and publishes it to the
     * shared profile LiveData. It checks only renewInProgress, not token age, so it is queued only
     * while a renewal is already running.
     */
    public void getProfile() {
        // While a token renewal is running, the call is queued and replayed afterwards
        if (renewInProgress) {
            pendingCalls.put("getProfile", new Object[0]);
            return;
        }
        repository.getProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResult<Profile>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ApiResult<Profile> result) {
                        Profile profile = result.getResult();
                        if (profile != null) {
                            Log.i("BirthDatePerServerTime", "received birthdate : " + profile.getBirthDate());
                            // The server birth date is replaced by AppUtils.toTehranDate before
                            // anyone observes it. Null dates are left as they are.
                            if (profile.getBirthDate() != null)
                                profile.setBirthDate(AppUtils.toTehranDate(profile.getBirthDate()));
                            WalletViewModel.profile.setValue(profile);
                            // profileClearEvent fires only after profile holds the new value, so
                            // its observers can read the new profile.
                            WalletViewModel.profileClearEvent.setValue(null);
                        } else {
                            // A success response with no profile is reported through the
                            // errorListener field as an error string.
                            errorListener.onResult("Null Profile Result");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorHandler.handle(e, errorListener, "getProfile");
                    }
                });
    }

    /**
     * Reads a stored preference, which defaults to true when it was never set.
     */
    public boolean isShowOtherPairs() {
        return repository.preferencesHelper.getPreferences().getBoolean("showOtherPairs", true);
    }

    /**
     * The server answers with a map keyed by coin name, and only the entry for coinName is saved
     * before instructionsReady fires. If that entry is absent, nothing is saved or emitted.
     */
    public void loadCoinDetails(final String coinName) {
        repository.getCoinDetails(coinName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResult<HashMap<String, Asset>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ApiResult<HashMap<String, Asset>> result) {
                        HashMap<String, Asset> resultHash = result.getResult();
                        Asset asset = resultHash.get(coinName);
                        if (asset != null) {
                            repository.saveCoinDetails(asset);
                            instructionsReady.setValue(true);
                        }
                    }

                    // Failures are dropped, with no event and no error callback, so
                    // instructionsReady does not fire.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * The cached balance of the token whose abbreviation is key.
     */
    public String getLocalizedText(String key) {
        return repository.balanceSource.getBalance(key);
    }

    /**
     * Loads one page of the user's matched trades, not orders, from the getTrades endpoint. It
     * uses the same NotEqual Pending state filter and optional pair filter as getOrdersHistory2,
     * and publishes the page to tradesEvent.
     */
    public void getTrades2(int page, int size, String pToken, String sToken, StringCallback errorListener) {
        HashMap<String, String> keyHash = AppUtils.createSignedNonce();
        ListRequestObject x = new ListRequestObject();
        Pagination p = new Pagination(page, size);
        Filter f = new Filter("state", "NotEqual", "Pending");
        Sort s = new Sort("initMoment", true);
        x.setPagination(p);
        x.setSort(s);
        x.addFilter(f);
        if (!pToken.isEmpty() && !sToken.isEmpty()) {
            Filter pf = new Filter("primaryToken", "Equal", pToken);
            Filter sf = new Filter("secondaryToken", "Equal", sToken);
            x.addFilter(pf);
            x.addFilter(sf);
        }
        repository.apiService.getTrades(
                        x
                        , repository.getToken(), "android.exchange.example", keyHash.get("NONCE"), keyHash.get("SIGNATURE"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResult<PageResponse<MatchRequest>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ApiResult<PageResponse<MatchRequest>> v) {
                        tradesEvent.setValue(v.getResult());
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorHandler.handle(e, errorListener, "getTrades(" + page + "," + size + "," + pToken + "," + sToken + ")");
                    }
                });
    }

    /**
     * Fetches the daily and monthly trade scores in parallel and merges them into one result.
     * scoresLiveData shows loading before the token check, so the loading state is also shown
     * while the call waits in pendingCalls.
     */
    public void getUserScores(StringCallback errorListener) {
        scoresLiveData.setValue(new LoadingState(true));
        if (!ensureValidToken("getUserScores", errorListener)) return;
        HashMap<String, String> keyHash = AppUtils.createSignedNonce();
        Single<ApiResult<Integer>> buyTimesSingle = repository.apiService.getDailyTradeScore(
                        repository.getToken(), "android.exchange.example", keyHash.get("NONCE"), keyHash.get("SIGNATURE"))
                .subscribeOn(Schedulers.io());
        keyHash = AppUtils.createSignedNonce();
        Single<ApiResult<Integer>> sellTimesSingle = repository.apiService.getMonthlyTradeScore(
                        repository.getToken(), "android.exchange.example", keyHash.get("NONCE"), keyHash.get("SIGNATURE"))
                .subscribeOn(Schedulers.io());
        OrderBookBuyHandler combiner = OrderBookBuyHandler.API_RESULT_MERGER;
        // zip emits only when both requests succeed. If either fails,
        // ScoresNotificationsErrorHandler receives the error and no merged result is delivered.
        Single.zip(buyTimesSingle, sellTimesSingle, combiner::combineResults)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(WalletResultDispatcher.errorDispatcher, new ScoresNotificationsErrorHandler(errorListener, 0));
    }

    /**
     * Publishes the whole ApiResult, success flag and message included, to verificationCodeResult.
     */
    public void getVerificationIdentificationCode() {
        HashMap<String, String> keyHash = AppUtils.createSignedNonce();
        repository.apiService.getVerificationIdentificationCode(
                        repository.getToken(), "android.exchange.example", keyHash.get("NONCE"), keyHash.get("SIGNATURE"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ApiResult<String> data) {
                        verificationCodeResult.setValue(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorHandler.handle(e, errorListener, "getVerificationIdentificationCode");
                    }
                });
    }

    /**
     * Uses the public API without token or nonce headers, so it works before login. The response
     * is a bare AppConfig rather than an ApiResult.
     */
    public void checkVersion(final StringCallback errorListener) {
        Log.i("CheckVersion", "getVersionCheckApi");
        repository.publicApi.getVersionCheck()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<AppConfig>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(AppConfig versionCheckResult) {
                        versionCheckEvent.setValue(versionCheckResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("CheckVersion", "onError : " + e.getLocalizedMessage());
                        ErrorHandler.handle(e, errorListener, "getVersionCheckApi");
                    }
                });
    }

    /**
     * Rebuilds the abbreviation list and the withdrawal boundary map from coins, in array order.
     * When needToFetch is true it also requests assets, which does nothing while assetsRequested
     * is set. Otherwise it just ends the coins loading state.
     */
    public final void updateCoinLists(Coin[] coins, boolean needToFetch) {
        if (needToFetch)
            getAssets();
        else
            coinsLoading.setValue(false);
        // Clearing first means abbreviations from a previous coin list never remain next to the
        // new ones.
        coinAbbreviations.clear();
        for (Coin x : coins) {
            coinAbbreviations.add(x.getAbbrivation());
        }
        withdrawalBoundaries.clear();
        for (Coin x : coins) {
            withdrawalBoundaries.put(x.getAbbrivation(), x.getWithdrawalBoundaries());
        }
    }

    /**
     * Reads claims from the stored token: BaseToken and PublicKey go to preferences, and the
     * verification state goes to identificationState. The LiveData is set with setValue, so this
     * must run on the main thread, as the renewal callbacks do.
     */
    public void loadToken() {
        try {
            JWT decodedToken;
            // Runs after saveToken in both renewal paths, because it decodes whatever
            // repository.getToken() returns at that moment.
            decodedToken = new JWT(repository.getToken());
            String baseToken = decodedToken.getClaim("BaseToken").asString();
            // A claim that is absent gives null, and putString with null removes that preference
            // key.
            repository.preferencesHelper.getPreferences().edit().putString("BaseToken", baseToken).apply();
            String PublicToken = decodedToken.getClaim("PublicKey").asString();
            repository.preferencesHelper.getPreferences().edit().putString("PublicKey", PublicToken).apply();
            String state = decodedToken.getClaim("IdentificationVerificationState").asString();
            identificationState.setValue(state);
            Log.i("Profile", "state : " + decodedToken.getClaim("IdentificationVerificationState").asString());
        } catch (Exception e) {
            Sentry.captureMessage("loadToken exception : " + e.getLocalizedMessage());
        }
    }

    /**
     * On success, profile is updated only when the response holds one. profileUpdateResult always
     * gets the full result, so screens learn of the outcome even when no profile came back.
     */
    public void putProfile(final ProfileObject profileObject) {
        repository.updateProfile(profileObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResult<Profile>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ApiResult<Profile> result) {
                        Profile profile = result.getResult();
                        if (profile != null) {
                            Log.i("BirthDatePerServerTime", "received birthdate : " + profile.getBirthDate());
                            if (profile.getBirthDate() != null)
                                profile.setBirthDate(AppUtils.toTehranDate(profile.getBirthDate()));
                            WalletViewModel.profile.setValue(profile);
                        }
                        profileUpdateResult.setValue(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorHandler.handle(e, errorListener, "putProfile : " + profileObject.toString());
                    }
                });
    }

    /**
     * Renews the token and publishes the result to renewTokenResult. Unlike
     * executeRenewTokenProcess, it leaves renewInProgress and pendingCalls alone.
     */
    public void renewToken() {
        repository.renewToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResult<LoginResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ApiResult<LoginResult> result) {
                        String token = result.getResult().getToken();
                        Log.i("RenewTokenResponse", "newToken received");
                        // The token must be saved before loadToken, which decodes the stored
                        // value.
                        repository.saveToken(token);
                        WalletViewModel.this.loadToken();
                        renewTokenResult.setValue(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorHandler.handle(e, errorListener, "renewToken");
                    }
                });
    }

    /**
     * Changes the OrderForm held by marketInfo in place, so marketInfo must hold a value. The
     * constructor creates one when none exists. The order total is recalculated only when
     * needCalculation is true.
     */
    public void setOrderSide(OrderSide side, boolean needCalculation) {
        OrderForm temp_info = marketInfo.getValue();
        temp_info.side = side;
        marketInfo.setValue(temp_info);
        if (needCalculation)
            calculateOrderTotal("ChangeDirection");
    }

    /**
     * Switches the form to a new pair. Market figures are blanked, lastPrice shows "--", the
     * user's price and amount are cleared, and total returns to "0", so no value from the old pair
     * remains.
     */
    public void setMarketPair(TokenPair pair) {
        OrderForm temp_info = marketInfo.getValue();
        temp_info.primaryCurrency = pair.getPrimaryToken();
        temp_info.secondaryCurrency = pair.getSecondaryToken();
        temp_info.lastPrice = "--";
        temp_info.changePercentage = AppUtils.formatChangePercentage(pair.getChanges());
        temp_info.highPrice = "";
        temp_info.lowPrice = "";
        temp_info.volume = "";
        temp_info.price = "";
        temp_info.amount = "";
        temp_info.total = "0";
        marketInfo.setValue(temp_info);
    }

    /**
     * setPrice and setQuantity store the raw text only. The total changes only when
     * calculateOrderTotal runs.
     */
    public void setPrice(String theValue) {
        OrderForm marketValue = marketInfo.getValue();
        marketValue.price = theValue;
        marketInfo.setValue(marketValue);
    }

    public void setQuantity(String theValue) {
        OrderForm marketValue = marketInfo.getValue();
        marketValue.amount = theValue;
        marketInfo.setValue(marketValue);
    }

    /**
     * Starts the hub when it is disconnected, and binds groups at once when it is already
     * connected. In any other state it does nothing and relies on the start already in flight,
     * whose observer binds the groups.
     */
    public final void startHub() {
        Log.i("HubConnectionTag", "startHub -> hub state : " + hubConnection.getConnectionState().toString());
        // Each start resets hubStartTimer, so the logged time covers only the latest attempt,
        // retries included.
        if (hubConnection.getConnectionState() == HubConnectionState.DISCONNECTED) {
            hubStartTimer.startTime = System.currentTimeMillis();
            hubConnection.start().subscribe(hubStartObserver);
        } else if (hubConnection.getConnectionState() == HubConnectionState.CONNECTED) {
            executeHubBindings();
        }
    }

    /**
     * Asks the getFee endpoint for the fee of moving amount of coin to address on network, and
     * sends the answer to feeDispatcher. The error handler gets the same arguments plus a number
     * that differs per call site: 1 here, 0 in getWithdrawFee, 2 in validateTransfer and 3 in
     * transfer.
     */
    public void getTradeFee(String coin, String network, String address, double amount) {
        FeeObject feeObject = new FeeObject(coin, network, address, amount);
        HashMap<String, String> keyHash = AppUtils.createSignedNonce();
        repository.apiService.getFee(
                        feeObject
                        , repository.getToken(), "android.exchange.example", keyHash.get("NONCE"), keyHash.get("SIGNATURE"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(WalletResultDispatcher.feeDispatcher, new AmountErrorHandler(this, coin, network, address, amount, 1));
    }

    /**
     * The local handler is always removed. The server is told to drop the group only while
     * connected, because send needs an open connection.
     */
    public final void unbindGroup(String group) {
        Log.i("Hub_UnBind", "unBind : " + group);
        hubConnection.remove(group);
        if (hubConnection.getConnectionState() == HubConnectionState.CONNECTED) {
            hubConnection.send("RemoveFromGroup", group);
        }
    }

    /**
     * Only unsubscribes groups. The connection itself stays open, and hubStopObserver is not used
     * here.
     */
    public void stopHub() {
        Log.i("WalletViewModel", "Getting to Stop Hub -> Hub State : " + hubConnection.getConnectionState().toString());
        // The list is copied and emptied before unbinding, so a later connect or startHub does not
        // bind these groups again.
        ArrayList<HubHandler> bindings = new ArrayList<>(hubBindings);
        hubBindings.clear();
        for (int i = 0; i < bindings.size(); i++) {
            unbindGroup(bindings.get(i).method);
        }
    }

    /**
     * Same request as getTradeFee, but sent to the checkFee endpoint and with error kind 0.
     * Results also go to feeDispatcher.
     */
    public void getWithdrawFee(String coin, String network, String address, double amount) {
        FeeObject feeObject = new FeeObject(coin, network, address, amount);
        HashMap<String, String> keyHash = AppUtils.createSignedNonce();
        repository.apiService.checkFee(
                        feeObject
                        , repository.getToken(), "android.exchange.example", keyHash.get("NONCE"), keyHash.get("SIGNATURE"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(WalletResultDispatcher.feeDispatcher, new AmountErrorHandler(this, coin, network, address, amount, 0));
    }

    /**
     * Resets the static request flags and nulls several shared values so the next instance starts
     * fresh. pendingCalls, hubBindings, the profile and the event LiveData keep their contents.
     */
    @Override
    public void onCleared() {
        renewInProgress = false;
        assetsRequested = false;
        coinsRequested = false;
        overviewRequested = false;
        coinsLoading.setValue(null);
        refreshing.setValue(null);
        // A null form here is replaced with a new OrderForm by the next constructor.
        marketInfo.setValue(null);
        loadingLiveData.setValue(null);
        scoresLiveData.setValue(null);
        isFirstLoad = true;
    }

    /**
     * Registers the handler for server messages named binding.method, passed on as plain Object,
     * and then joins the server group of the same name. It is expected to run on a connected hub,
     * as executeHubBindings does.
     */
    public final void bindGroup(HubHandler binding) {
        hubConnection.on(binding.method, binding.handler, Object.class);
        hubConnection.send("AddToGroup", binding.method);
    }

    /**
     * Stores price × amount in the OrderForm, formatted by AppUtils.formatDecimal with the
     * secondary token's precision, and then asks the server to calculate the order. Example: a
     * price of 2.5 and an amount of 4 give 10, formatted to that precision. Text that is not
     * numeric after normalizeNumber makes new BigDecimal throw NumberFormatException.
     */
    public void calculateOrderTotal(String source) {
        Log.i("TextWatcher", "calculateOrderTotal (Source : " + source + ")");
        // Commas are removed and whitespace is trimmed before parsing, so "1,250.5" becomes
        // "1250.5".
        String price = AppUtils.removeCommas(marketInfo.getValue().price.trim());
        String amount = AppUtils.removeCommas(marketInfo.getValue().amount.trim());
        if (!price.isEmpty() && !amount.isEmpty()) {
            BigDecimal priceDecimal = new BigDecimal(price);
            BigDecimal amountDecimal = new BigDecimal(amount);
            // Example: a price of "1,250.5" and an amount of "2" give 2501.0, which
            // AppUtils.floorDecimal cuts to the secondary coin's precision. A coin missing from
            // the local table gives precision 0.
            String total = AppUtils.floorDecimal(priceDecimal.multiply(amountDecimal), getCoinPrecision(marketInfo.getValue().secondaryCurrency));
            OrderForm info = marketInfo.getValue();
            info.total = total;
            marketInfo.setValue(info);
            // The request uses the parsed values floored to 8 decimal places, so 0.123456789 is
            // sent as 0.12345678. The displayed total still comes from the unscaled values.
            BigDecimal scaledPrice = priceDecimal.setScale(8, RoundingMode.FLOOR);
            BigDecimal scaledAmount = amountDecimal.setScale(8, RoundingMode.FLOOR);
            // The expiry time comes from the hour count of the selected expireOption.
            String orderMode = AppUtils.utcTimestampAfterHours(info.expireOption.getValue());
            CreateOrderObject orderObject = new CreateOrderObject(orderMode, info.orderType.name(), info.primaryCurrency, info.secondaryCurrency, info.side.name(),
                    scaledAmount.doubleValue(), scaledPrice.doubleValue());
            // Marks the fee as loading before the request. OrderSuggestedFeeObserver receives the
            // server's answer together with the order that was sent.
            orderStateEvent.setValue(new FeeState(true, null));
            HashMap<String, String> keyHash = AppUtils.createSignedNonce();
            repository.apiService.getOrderSuggestedFee(
                            orderObject
                            , repository.getToken(), "android.exchange.example", keyHash.get("NONCE"), keyHash.get("SIGNATURE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new OrderSuggestedFeeObserver(this, orderObject));
            return;
        }
        // When price or amount is empty, no request is sent and the previous total stays in the
        // OrderForm.
        Log.i("TextWatcher", "calculateOrderTotal : amount or price empty ! return... (Source : " + source + ")");
    }

    /**
     * Sets the flag before checking the token, so a call queued for renewal also blocks new
     * requests. The replay then fetches without looking at the flag.
     */
    public void getAssets() {
        if (assetsRequested) {
            Log.i(logTag, "getAssets from Server : rejected");
            Log.i("GetAssets", "getAssetsFromServer : rejected");
            return;
        }
        Log.i("GetAssets", "getAssetsFromServer : get ....");
        assetsRequested = true;
        if (!ensureValidToken("getAssetsFromServer")) {
            Log.i(logTag, "getAssets from Server : renew process -> rejected");
            return;
        }
        fetchAssetsFromServer();
    }

    /**
     * Same guard as getAssets, using coinsRequested and the fetchCoinsFromServer path.
     */
    public void getCoins() {
        if (coinsRequested) {
            Log.i("GetTokens", "getCoinsFromServer : rejected");
            Log.i(logTag, "getCoins from Server : rejected");
            return;
        }
        Log.i("GetTokens", "getCoinsFromServer : get ....");
        coinsRequested = true;
        if (!ensureValidToken("getCoinsFromServer")) {
            Log.i(logTag, "getCoins from Server : renew process -> rejected");
            return;
        }
        fetchCoinsFromServer();
    }

    // Queues the call and starts a token renewal when the stored token has expired
    public final boolean ensureValidToken(String method, Object... params) {
        // Returning false tells the caller to stop, because the call now waits in pendingCalls. A
        // renewal already running is not started a second time.
        if (!isTokenValid()) {
            pendingCalls.put(method, params);
            executeRenewTokenProcess();
            return false;
        }
        return true;
    }

    // A token counts as valid for 900 seconds after its last update
    public boolean isTokenValid() {
        // A missing timestamp reads as -1 and counts as expired, so a call made before any token
        // was saved triggers a renewal.
        long lastUpdateTime = repository.preferencesHelper.getPreferences().getLong("tokenLastUpdateTime", -1L);
        Log.i("TokenCheck", "TokenLastUpdateTime : " + lastUpdateTime);
        if (lastUpdateTime < 0L) {
            return false;
        }
        // Integer division cuts off partial seconds: 900,999 ms gives 900 and is still valid,
        // while 901,000 ms is not. A timestamp in the future gives a negative difference and
        // counts as valid.
        long diffSeconds = (System.currentTimeMillis() - lastUpdateTime) / 1000L;
        Log.i("TokenCheck", "TokenLastUpdateTime Diff(Second) : " + diffSeconds);
        return diffSeconds <= 900L;
    }

    /**
     * Sends the deposit details to depositIrt. Success goes to nullDispatcher, and failure goes to
     * the AmountErrorHandler constructor that takes the deposit fields.
     */
    public void depositIrt(double amount, String bank, String reference, String note) {
        IRTDeposit deposit = new IRTDeposit(amount, bank, reference, note);
        HashMap<String, String> keyHash = AppUtils.createSignedNonce();
        repository.apiService.depositIrt(
                        deposit
                        , repository.getToken(), "android.exchange.example", keyHash.get("NONCE"), keyHash.get("SIGNATURE"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(WalletResultDispatcher.nullDispatcher, new AmountErrorHandler(this, amount, bank, reference, note));
    }

    /**
     * Posts the request to createTransfer, with success handled by ResultConsumers.TRANSFER_CHECK
     * and errors by AmountErrorHandler kind 3.
     */
    public void transfer(String coin, String network, String address, double amount) {
        TransferObject transferObject = new TransferObject(coin, network, address, amount);
        HashMap<String, String> keyHash = AppUtils.createSignedNonce();
        repository.apiService.createTransfer(
                        transferObject
                        , repository.getToken(), "android.exchange.example", keyHash.get("NONCE"), keyHash.get("SIGNATURE"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResultConsumers.TRANSFER_CHECK, new AmountErrorHandler(this, coin, network, address, amount, 3));
    }

    /**
     * Sends the same TransferObject to the createWithdrawal endpoint instead, with the same
     * success consumer and error kind 2.
     */
    public void validateTransfer(String coin, String network, String address, double amount) {
        TransferObject transferObject = new TransferObject(coin, network, address, amount);
        HashMap<String, String> keyHash = AppUtils.createSignedNonce();
        repository.apiService.createWithdrawal(
                        transferObject
                        , repository.getToken(), "android.exchange.example", keyHash.get("NONCE"), keyHash.get("SIGNATURE"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResultConsumers.TRANSFER_CHECK, new AmountErrorHandler(this, coin, network, address, amount, 2));
    }

    /**
     * Binds the entries in list order only while connected. Otherwise it only logs, and binding
     * waits for hubStartObserver to complete a start.
     */
    public final void executeHubBindings() {
        if (hubConnection.getConnectionState() == HubConnectionState.CONNECTED) {
            Log.i("HubConnectionTag", "executeHubBindings : Hub Connected -> Getting to Bind...");
            for (int i = 0; i < hubBindings.size(); i++) {
                bindGroup(hubBindings.get(i));
            }
        } else {
            Log.i("HubConnectionTag", "executeHubBindings : Hub Disconnected");
        }
    }

    /**
     * Renews the token at most once at a time, then replays pendingCalls whether the renewal
     * succeeded or failed.
     */
    public void executeRenewTokenProcess() {
        Log.i("ExecuteRenewToken", "executeRenewTokenProcess -> RenewIsProcess : " + renewInProgress);
        // A renewal is already running. Its callback replays the queue, which includes the call
        // that brought us here.
        if (renewInProgress) {
            return;
        }
        renewInProgress = true;
        repository.renewToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResult<LoginResult>>() {
                    @Override
                    public void onError(Throwable e) {
                        // The flag must be cleared before the replay. Otherwise getProfile would
                        // see a renewal still running, queue itself again, and be removed by the
                        // clear in executePendingCalls.
                        renewInProgress = false;
                        executePendingCalls(WalletViewModel.this);
                    }

                    @Override
                    public void onSuccess(ApiResult<LoginResult> result) {
                        String token = result.getResult().getToken();
                        Log.i("RenewTokenResponse", "newToken received");
                        // Saving, then decoding, then clearing the flag means the replayed calls
                        // see the new token and its claims.
                        repository.saveToken(token);
                        WalletViewModel.this.loadToken();
                        renewInProgress = false;
                        executePendingCalls(WalletViewModel.this);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    /**
     * Reads all coins from the local database on the calling thread. getCoinLightUrl and
     * getCoinPrecision scan this array on each call.
     */
    public Coin[] getAllCoins() {
        return repository.coinDao.getAll();
    }

    public boolean isAmountVisible() {
        return repository.preferencesHelper.getPreferences().getBoolean("amountVisibility", true);
    }

    /**
     * Both consumers are WalletResponseHandler: kind 2 takes the result and kind 3 takes the
     * error.
     */
    public void fetchAssetsFromServer() {
        repository.getAssets()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WalletResponseHandler(this, 2), new WalletResponseHandler(this, 3));
    }

    /**
     * The cached total value of the token whose abbreviation is key.
     */
    public String getSecondaryText(String key) {
        return repository.balanceSource.getTotalValue(key);
    }

    /**
     * Requests the user's bank accounts, with success handled by ResultConsumers.USER_DATA and
     * errors by WalletResponseHandler kind 9.
     */
    public void fetchUserData() {
        HashMap<String, String> keyHash = AppUtils.createSignedNonce();
        repository.apiService.getBankAccounts(
                        repository.getToken(), "android.exchange.example", keyHash.get("NONCE"), keyHash.get("SIGNATURE"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResultConsumers.USER_DATA, new WalletResponseHandler(this, 9));
    }

    /**
     * Returns the BaseToken claim that loadToken saved, or null when it has not saved one.
     */
    public String getBaseToken() {
        return repository.preferencesHelper.getPreferences().getString("BaseToken", null);
    }

    /**
     * Linear scan by exact abbreviation. The first match wins, and an unknown abbreviation gives
     * an empty string.
     */
    public String getCoinLightUrl(String abbreviation) {
        for (Coin coin : getAllCoins()) {
            if (coin.getAbbrivation().equals(abbreviation)) {
                return coin.getLightURL();
            }
        }
        return "";
    }

    /**
     * An unknown abbreviation gives precision 0, so formatting and order precision fall back to
     * whole units.
     */
    public int getCoinPrecision(String abbreviation) {
        for (Coin coin : getAllCoins()) {
            if (abbreviation.equals(coin.getAbbrivation())) {
                return coin.getPrecision();
            }
        }
        return 0;
    }

    /**
     * Uses the public API without token headers. WalletResponseHandler kind 0 takes the result and
     * kind 1 takes the error.
     */
    public void fetchCoinsFromServer() {
        repository.publicApi.getCoins()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WalletResponseHandler(this, 0), new WalletResponseHandler(this, 1));
    }

    /**
     * Reads a preference that defaults to false, so zero balances show until the user changes it.
     */
    public boolean isHideZeroBalance() {
        return repository.preferencesHelper.getPreferences().getBoolean("hideZeroBalance", false);
    }

    /**
     * The only preference reader here that handles null preferences, returning false in that case
     * as well as when the key is unset.
     */
    public boolean isIdentityRequired() {
        SharedPreferences preferences = repository.preferencesHelper.getPreferences();
        return preferences != null ? preferences.getBoolean("identityRequire", false) : false;
    }

}
