/*
 * Declares access to stored Asset rows: read all, look up one column by token, update balances,
 * insert a batch, delete everything.
 */
package app.data.dao;

import app.dto.stats.Asset;

import java.util.List;

public interface AssetDao {
    List<Asset> getAll();

    String getBalance(String token);

    String getAvailableBalance(String token);

    String getTotalValue(String token);

    void updateBalances(String token, String balance, String availableBalance, String totalValue);

    void insertAll(List<Asset> assets);

    void deleteAll();
}
