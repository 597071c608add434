package market.neel.app.ui.wallet.fragment;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import app.util.AppUtils;

/**
 * The rounding the trading form rests on: amounts and prices are cut (never rounded up) to the
 * token's precision, and the +/- steps move by one and keep that precision.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeRoundingTest {

    @Test
    public void cutToPrecisionAndStepByOne() {
        // A buy of 250,000,000 IRT at 3,999,999,999 is 0.06250000001 BTC: cut to 6 decimals.
        assertEquals("0.0625", AppUtils.floorDecimal(new BigDecimal("0.06250000001"), 6));
        assertEquals("399,199,999", AppUtils.floorDecimal(new BigDecimal("399199999.96"), 0));
        assertEquals("0.000246", AppUtils.floorToString(0.000246914, 6));
        // Steps: one whole unit, cut to the precision; an IRT price under 100 keeps 4 decimals.
        assertEquals("1.1", AppUtils.addOneUnit("0.1", 6));
        assertEquals("3,999,999,999", AppUtils.subtractOneUnit("4000000000", 0));
        assertEquals("51.2345", AppUtils.addOneUnit("50.23456", 0));
        // The minus step stops above zero: 1 or less is left as it is.
        assertEquals("0.5", AppUtils.subtractOneUnit("0.5", 6));
    }
}
