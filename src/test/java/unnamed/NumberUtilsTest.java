/*
 * Checks NumberUtils under Robolectric: arithmetic on decimal strings rounded to a given scale,
 * numeric comparison, the emptiness check, and screen size from Android resources.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NumberUtilsTest {

    @Test
    public void computesRoundedAndComparesAndMeasuresTheScreen() {
        // 1.25 * 3 = 3.75 rounds half up to 3.8; 0.1 + 0.2 is exactly 0.30 at two places; 1 / 3
        // rounds to 0.33.
        assertEquals("3.8", NumberUtils.multiply2("1.25", "3", 1));
        assertEquals("0.30", NumberUtils.add2("0.1", "0.2", 2));
        assertEquals("0.33", NumberUtils.divide2("1", "3", 2));
        // Comparison is numeric, not textual: 2 is not greater than 10, even though "2" sorts
        // after "10".
        assertFalse(NumberUtils.isGreaterThan("2", "10"));
        assertTrue(NumberUtils.isGreaterThan("10.01", "10"));

        Context context = RuntimeEnvironment.getApplication();
        Resources res = context.getResources();
        int statusBar = res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android"));
        assertTrue(statusBar > 0);
        // Screen height adds the platform status-bar dimen to the display height; width is the
        // display width alone.
        assertEquals(res.getDisplayMetrics().heightPixels + statusBar, NumberUtils.getScreenHeight(context));
        assertEquals(res.getDisplayMetrics().widthPixels, NumberUtils.getScreenWidth(context));
    }

    @Test
    public void roundsHalfUpAndRejectsAScaleBelowOne() {
        // 12.25 rounds half up to 12.3 at one place.
        assertEquals("12.3", NumberUtils.divide2("1225", "100", 1));
        // A scale of zero or below returns a fixed message string instead of a number, for divide
        // and multiply alike.
        assertEquals("保留的小数位数必须大于零", NumberUtils.divide2("1", "3", 0));
        assertEquals("保留的小数位数必须大于零", NumberUtils.multiply2("1", "3", -1));
        assertFalse(NumberUtils.isNotEmpty(""));
        // Only the empty string counts as empty; a single space does not.
        assertTrue(NumberUtils.isNotEmpty(" "));
    }
}
