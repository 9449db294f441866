/*
 * Runs AdPreloadTask against the shared AdCache map and checks which ad kind ends up in each
 * LuckIds slot and which existing entries get replaced. run() executes the task, then idles the
 * main looper so loads posted there finish before the assertions. The map belongs to a singleton,
 * so setUp clears it and tearDown resets the two switches that widen the slot set.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.androidx.basis.fore.ent.BasisBuilder;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdPreloadTaskTest {
    /**
     * This is the same map instance the task writes, so assertions see its results directly.
     */
    private final Map<String, Object> ads = AdCache.Holder.INSTANCE.ads;

    @Before
    public void setUp() {
        ads.clear();
    }

    @After
    public void tearDown() {
        System.clearProperty("basis.preKaiP");
        BasisBuilder.instance().outLuckPositon = false;
    }

    private void run() {
        new AdPreloadTask(RuntimeEnvironment.getApplication()).run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void runFillsEverySlotWithItsKindUnderItsSwitches() {
        run();
        // Default switches fill four slots.
        assertEquals(4, ads.size());

        ads.clear();
        // The preload property and outLuckPositon together raise the count to eight, with each
        // slot holding its own ad kind.
        System.setProperty("basis.preKaiP", "1");
        BasisBuilder.instance().outLuckPositon = true;
        run();

        assertEquals(8, ads.size());
        assertTrue(ads.get(LuckIds.luckIdZero) instanceof CSJSplashAd);
        for (String id : new String[]{LuckIds.luckIdEleven, LuckIds.luckIdOne, LuckIds.luckIdTwelve, LuckIds.luckIdTwo}) {
            assertTrue(id, ads.get(id) instanceof TTFullScreenVideoAd);
        }
        assertTrue(ads.get(LuckIds.luckIdThree) instanceof TTFeedAd);
        assertTrue(ads.get(LuckIds.luckIdThirteen) instanceof TTRewardVideoAd);
        assertTrue(ads.get(LuckIds.luckIdFour) instanceof TTRewardVideoAd);
    }

    @Test
    public void onlyMissingOrNotReadyAdsOfTheSlotsKindAreReloaded() {
        TTFullScreenVideoAd ready = new TTFullScreenVideoAd(LuckIds.luckIdOne);
        TTFullScreenVideoAd spent = new TTFullScreenVideoAd(LuckIds.luckIdTwo);
        // A destroyed full-screen ad in a full-screen slot is not ready, so it is replaced by a
        // ready one.
        spent.getMediationManager().destroy();
        // A feed ad under a reward slot is of another kind; even though destroyed, it is left in
        // place.
        TTFeedAd otherKind = new TTFeedAd(LuckIds.luckIdFour);
        otherKind.getMediationManager().destroy();
        ads.put(LuckIds.luckIdOne, ready);
        ads.put(LuckIds.luckIdTwo, spent);
        ads.put(LuckIds.luckIdFour, otherKind);

        run();

        // A ready ad of the slot's kind keeps its instance.
        assertSame(ready, ads.get(LuckIds.luckIdOne));
        assertNotSame(spent, ads.get(LuckIds.luckIdTwo));
        assertTrue(((TTFullScreenVideoAd) ads.get(LuckIds.luckIdTwo)).getMediationManager().isReady());
        assertSame(otherKind, ads.get(LuckIds.luckIdFour));
    }
}
