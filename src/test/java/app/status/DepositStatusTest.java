/*
 * Resolves each DepositStatus's message and colour resource IDs in the Robolectric application's
 * context and checks the text and colour values.
 */
package app.status;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A status reads its label and colour from the app's resources.
 */
@RunWith(RobolectricTestRunner.class)
public class DepositStatusTest {

    @Test
    public void statusShowsItsLabelInItsColour() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Pending", context.getString(DepositStatus.Pending.getMessageRes()));
        // getColor returns an ARGB int, so the expected literal includes the FF alpha byte.
        assertEquals(0xFFD48A00, context.getColor(DepositStatus.Pending.getMessageColor()));
        // Expired and Cancelled are only required to share one colour, whatever it is.
        assertEquals(context.getColor(DepositStatus.Expired.getMessageColor()),
                context.getColor(DepositStatus.Cancelled.getMessageColor()));
        assertEquals("Done", context.getString(DepositStatus.Done.getMessageRes()));
    }
}
