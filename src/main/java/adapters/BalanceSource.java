/*
 * Supplies per-asset balance, total value, price strings and decimal precision, all looked up by
 * abbreviation.
 */
package adapters;

public interface BalanceSource {
    String getBalance(String abbreviation);
    String getTotalValue(String abbreviation) ;
    String getPrice(String abbreviation) ;
    int getPrecision(String abbreviation) ;
}
