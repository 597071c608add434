package app.api;

import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.Collections;
import java.util.HashMap;

import io.reactivex.rxjava3.core.Single;

import adapters.BalanceSource;

import app.api.model.LoginResult;
import app.api.model.TwoStepVerification;
import app.data.dao.AssetDao;
import app.data.dao.CoinDao;
import app.dto.profile.Profile;
import app.dto.stats.Asset;
import app.secure.EncryptedPrefs;
import app.secure.PrefsProvider;
import app.util.AppUtils;

import market.neel.app.NeelApp;
import market.neel.app.data.local.db.entities.Coin;
import market.neel.app.data.model.ApiResult;
import market.neel.app.data.model.User;
import market.neel.app.data.model.sent.ProfileObject;

/**
 * The repository: holds the REST and static-file services, the default and encrypted preferences,
 * the Room DAOs and a balance source over the cached assets. The session token lives in the
 * encrypted preferences when they could be created, else in the default preferences; the flags the
 * screens read ("Login", "identityRequire", "identityPassword", "amountVisibility",
 * "hideZeroBalance", "showOtherPairs", "tokenLastUpdateTime") live in the default preferences.
 */
public class ApiHolder {

    /**
     * ApplicationId header sent by the requests this class signs itself.
     */
    public static final String APPLICATION_ID = "android.exchange.example";

    public final ApiService apiService;

    public final StaticFileApi publicApi;

    public final PrefsProvider preferencesHelper;

    public final EncryptedPrefs encryptedPrefs;

    /**
     * Set by the component after construction.
     */
    public AssetDao assetDao;

    /**
     * Set by the component after construction.
     */
    public CoinDao coinDao;

    /**
     * Answers from the cached Asset table: balance, total value and, as "price", the available
     * balance of a token; the precision comes from the cached Coin table (0 when unknown).
     */
    public final BalanceSource balanceSource = new BalanceSource() {
        @Override
        public String getBalance(String abbreviation) {
            return assetDao.getBalance(abbreviation);
        }

        @Override
        public String getTotalValue(String abbreviation) {
            return assetDao.getTotalValue(abbreviation);
        }

        @Override
        public String getPrice(String abbreviation) {
            return assetDao.getAvailableBalance(abbreviation);
        }

        @Override
        public int getPrecision(String abbreviation) {
            for (Coin coin : coinDao.getAll()) {
                if (abbreviation.equals(coin.getAbbrivation())) {
                    return coin.getPrecision();
                }
            }
            return 0;
        }
    };

    public ApiHolder(ApiService apiService, StaticFileApi publicApi, PrefsProvider preferencesHelper,
                     EncryptedPrefs encryptedPrefs) {
        this.apiService = apiService;
        this.publicApi = publicApi;
        this.preferencesHelper = preferencesHelper;
        this.encryptedPrefs = encryptedPrefs;
    }

    /**
     * The preferences that hold the token: the encrypted ones, or the default ones when the
     * encrypted preferences could not be created.
     */
    private SharedPreferences tokenPreferences() {
        SharedPreferences prefs = encryptedPrefs != null ? encryptedPrefs.prefs : null;
        return prefs != null ? prefs : preferencesHelper.getPreferences();
    }

    /**
     * The stored session token (a JWT), sent as it is in the Authorization header; null before the
     * first login.
     */
    public String getToken() {
        return tokenPreferences().getString("token", null);
    }

    /**
     * Stores the token and records the time of the update ("tokenLastUpdateTime").
     */
    public void saveToken(String token) {
        tokenPreferences().edit().putString("token", token).apply();
        preferencesHelper.getPreferences().edit().putLong("tokenLastUpdateTime", System.currentTimeMillis()).apply();
    }

    public void setLoggedIn(boolean loggedIn) {
        preferencesHelper.getPreferences().edit().putBoolean("Login", loggedIn).apply();
    }

    /**
     * Turns the PIN lock on or off ("identityRequire").
     */
    public void setLockEnabled(boolean enabled) {
        preferencesHelper.getPreferences().edit().putBoolean("identityRequire", enabled).apply();
    }

    /**
     * Stores the PIN the lock screen compares with ("identityPassword").
     */
    public void setPasscode(String passcode) {
        preferencesHelper.getPreferences().edit().putString("identityPassword", passcode).apply();
    }

    public void setHideZeroBalance(boolean hide) {
        preferencesHelper.getPreferences().edit().putBoolean("hideZeroBalance", hide).apply();
    }

    public void setAmountVisible(boolean visible) {
        preferencesHelper.getPreferences().edit().putBoolean("amountVisibility", visible).apply();
    }

    public void setShowOtherPairs(boolean show) {
        preferencesHelper.getPreferences().edit().putBoolean("showOtherPairs", show).apply();
    }

    public void setFirstRun(boolean firstRun) {
        preferencesHelper.getPreferences().edit().putBoolean("firstRun", firstRun).apply();
    }

    /**
     * GET transaction/Wallet/Stats: every asset of the user keyed by token. The callers store the
     * values into the Asset table through assetDao.
     */
    public Single<ApiResult<HashMap<String, Asset>>> getAssets() {
        HashMap<String, String> keyHash = AppUtils.createSignedNonce();
        return apiService.getWalletStats(getToken(), APPLICATION_ID, keyHash.get("NONCE"), keyHash.get("SIGNATURE"));
    }

    /**
     * POST transaction/Wallet/Stats for one token: the result map holds that token's asset.
     */
    public Single<ApiResult<HashMap<String, Asset>>> getCoinDetails(String token) {
        HashMap<String, String> keyHash = AppUtils.createSignedNonce();
        return apiService.getWalletStatsByTokens(Collections.singletonList(token), getToken(), APPLICATION_ID,
                keyHash.get("NONCE"), keyHash.get("SIGNATURE"));
    }

    /**
     * Writes one asset's balances into its cached row.
     */
    public void saveCoinDetails(Asset asset) {
        assetDao.updateBalances(asset.getToken(), asset.getBalance(), asset.getAvailableBalance(), asset.getTotalValue());
    }

    public Single<ApiResult<Profile>> getProfile() {
        HashMap<String, String> keyHash = AppUtils.createSignedNonce();
        return apiService.getProfile(getToken(), APPLICATION_ID, keyHash.get("NONCE"), keyHash.get("SIGNATURE"));
    }

    public Single<ApiResult<Profile>> updateProfile(ProfileObject profileObject) {
        HashMap<String, String> keyHash = AppUtils.createSignedNonce();
        return apiService.updateProfile(profileObject, getToken(), APPLICATION_ID, keyHash.get("NONCE"), keyHash.get("SIGNATURE"));
    }

    /**
     * POST RenewToken with the device's ANDROID_ID as the body ("android" when the device has
     * none) and the current token.
     */
    public Single<ApiResult<LoginResult>> renewToken() {
        String deviceId = Settings.Secure.getString(NeelApp.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
        HashMap<String, String> keyHash = AppUtils.createSignedNonce();
        return apiService.renewToken(deviceId != null ? deviceId : "android", getToken(), APPLICATION_ID,
                keyHash.get("NONCE"), keyHash.get("SIGNATURE"));
    }

    /**
     * POST identity/Authenticate with the user's credentials.
     */
    public Single<ApiResult<TwoStepVerification>> login(User user) {
        HashMap<String, String> keyHash = AppUtils.createSignedNonce();
        return apiService.authenticate(user, APPLICATION_ID, keyHash.get("NONCE"), keyHash.get("SIGNATURE"));
    }
}
