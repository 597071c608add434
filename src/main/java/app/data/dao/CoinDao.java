/*
 * Declares batch insert, delete-all and read-all operations for Coin rows.
 */
package app.data.dao;

import market.neel.app.data.local.db.entities.Coin;

public interface CoinDao {

    void insertAll(Coin[] coins);

    void deleteAll();


    Coin[] getAll();

}
