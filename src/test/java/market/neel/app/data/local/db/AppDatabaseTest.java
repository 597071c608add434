/*
 * Covers the Room database singleton through CoinDao and AssetDao. A coin with array and map
 * fields is written and read back, and asset balances are inserted, updated and deleted. The
 * before and after hooks close the static instance and set it to null, so each test gets a new
 * database from getInstance.
 */
package market.neel.app.data.local.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;

import app.data.dao.AssetDao;
import app.data.dao.CoinDao;
import app.dto.stats.Asset;
import market.neel.app.data.local.db.entities.Coin;

/**
 * The local cache as the wallet uses it: the coin catalogue and the balances, through the Room
 * database and its DAOs.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** The database is a static singleton: an earlier class's app may have left one filled. */
    @org.junit.Before
    public void fresh() {
        // Closing the instance and setting it to null makes the next getInstance build a new
        // database instead of returning one that is closed or already filled.
        if (AppDatabase.instance != null) {
            AppDatabase.instance.close();
            AppDatabase.instance = null;
        }
    }

    @After
    public void close() {
        // getInstance makes a database if none is left, so this close always has one to act on.
        AppDatabase.getInstance(context).close();
        AppDatabase.instance = null;
    }

    @Test
    public void coinsKeepTheirNetworksAndBoundaries() {
        CoinDao coins = AppDatabase.getInstance(context).coinDao();
        Coin usdt = new Coin();
        usdt.setName("Tether");
        usdt.setAbbrivation("USDT");
        usdt.setPrecision(2);
        // The networks array and the boundaries map are not plain columns; reading them back
        // checks that they survive storage, order included.
        usdt.setNetworks(new String[]{"TRC20", "BEP2"});
        HashMap<String, Double> boundaries = new HashMap<>();
        boundaries.put("TRC20", 10.5);
        usdt.setWithdrawalBoundaries(boundaries);
        coins.insertAll(new Coin[]{usdt});

        Coin[] stored = coins.getAll();
        assertEquals(1, stored.length);
        assertEquals("USDT", stored[0].getAbbrivation());
        assertEquals(2, stored[0].getPrecision());
        assertArrayEquals(new String[]{"TRC20", "BEP2"}, stored[0].getNetworks());
        // A delta of 0 works because 10.5 is exact in binary floating point.
        assertEquals(10.5, stored[0].getWithdrawalBoundaries().get("TRC20"), 0);

        coins.deleteAll();
        assertEquals(0, coins.getAll().length);
    }

    @Test
    public void balancesAreStoredUpdatedAndCleared() {
        AssetDao assets = AppDatabase.getInstance(context).assetDao();
        // The IRT row with all zeros makes two rows, so getAll has to count more than the one row
        // being updated.
        assets.insertAll(Arrays.asList(asset("BTC", "1.5", "1.0", "90000"), asset("IRT", "0", "0", "0")));
        assertEquals("1.5", assets.getBalance("BTC"));
        assertEquals(2, assets.getAll().size());

        // The arguments are token, balance, available balance and total value, as the three reads
        // below show.
        assets.updateBalances("BTC", "2", "1.75", "120000");
        assertEquals("2", assets.getBalance("BTC"));
        assertEquals("1.75", assets.getAvailableBalance("BTC"));
        assertEquals("120000", assets.getTotalValue("BTC"));
        // A token with no row gives null, not an exception.
        assertNull(assets.getBalance("ETH"));

        assets.deleteAll();
        assertEquals(0, assets.getAll().size());
    }

    private static Asset asset(String token, String balance, String available, String total) {
        Asset asset = new Asset();
        asset.setToken(token);
        asset.setBalance(balance);
        asset.setAvailableBalance(available);
        asset.setTotalValue(total);
        return asset;
    }
}
