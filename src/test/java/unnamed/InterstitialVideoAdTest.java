/*
 * Drives InterstitialVideoAd.load under Robolectric and reads its effects from
 * RecordingAdCallback, the static AdCache and EventReporter holders, and the ad's own fields.
 * setUp empties both holders and wires a new ad to a real activity, an entry for LuckIds.luckIdOne
 * and the recorder. Each test idles the main looper after load, so posted work runs before events
 * are read. tearDown clears the ecpm property and the global preload flag, so tests do not leak
 * state into each other.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.androidx.basis.fore.ent.BasisBuilder;
import com.androidx.basis.fore.ent.BasisEntry;
import com.androidx.utils.PlateContextUtils;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InterstitialVideoAdTest {
    private final RecordingAdCallback callback = new RecordingAdCallback();
    private InterstitialVideoAd ad;

    @Before
    public void setUp() {
        PlateContextUtils.setContext(RuntimeEnvironment.getApplication());
        // The 1234 set here appears as 12.3 in the show event and in the report.
        System.setProperty("openadsdk.ecpm", "1234");
        AdCache.Holder.INSTANCE.ads.clear();
        EventReporter.Holder.INSTANCE.shows.clear();
        ad = new InterstitialVideoAd();
        ad.activity = Robolectric.buildActivity(Activity.class).setup().get();
        ad.adInfo = new BasisEntry(LuckIds.luckIdOne);
        ad.callback = callback;
    }

    @After
    public void tearDown() {
        System.clearProperty("openadsdk.ecpm");
        BasisBuilder.instance().isNeedPreload = false;
    }

    @Test
    public void loadRequestsShowsOnceCachedReportsEcpmReleasesOnCloseAndPreloads() {
        // Both the global preload flag and the ad's own autoPreload are on, so a replacement ad is
        // expected in the cache after close.
        BasisBuilder.instance().isNeedPreload = true;
        ad.autoPreload = true;

        ad.load();
        shadowOf(Looper.getMainLooper()).idle();

        // Expected sequence: request, then show with the SDK name, slot and ecpm, then close, with
        // no click or error in between.
        assertEquals(Arrays.asList("request basis_one", "show basis_one pangle basis_one 12.3", "close basis_one"),
                callback.events);
        // Exactly one show report is made, holding 2 and the same ecpm.
        assertEquals(Arrays.asList("2:12.3"), EventReporter.Holder.INSTANCE.shows);
        // After close, the shown ad is no longer ready and the ad drops its callback.
        assertFalse(ad.fullScreenVideoAd.getMediationManager().isReady());
        assertNull(ad.callback);
        Object next = AdCache.Holder.INSTANCE.ads.get(LuckIds.luckIdOne);
        // Preloading put a different, ready instance in the cache.
        assertNotSame(ad.fullScreenVideoAd, next);
        assertTrue(((TTFullScreenVideoAd) next).getMediationManager().isReady());
    }

    @Test
    public void readyCachedAdIsShownAndItsEntryCleared_notReadyOneStaysAndIsReplaced() {
        // A cached ad for the same id is used instead of a new request.
        TTFullScreenVideoAd cached = new TTFullScreenVideoAd(LuckIds.luckIdOne);
        AdCache.Holder.INSTANCE.ads.put(LuckIds.luckIdOne, cached);

        ad.load();
        assertSame(cached, ad.fullScreenVideoAd);
        // Taking the cached ad leaves the key in the map with a null value rather than removing
        // the key.
        assertTrue(AdCache.Holder.INSTANCE.ads.containsKey(LuckIds.luckIdOne));
        assertNull(AdCache.Holder.INSTANCE.ads.get(LuckIds.luckIdOne));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, callback.events.size());
        assertNull(AdCache.Holder.INSTANCE.ads.get(LuckIds.luckIdOne));

        // The same ad is put back after it has been shown. It is no longer ready, so load gets a
        // new one and leaves the cached entry untouched.
        AdCache.Holder.INSTANCE.ads.put(LuckIds.luckIdOne, cached);
        RecordingAdCallback second = new RecordingAdCallback();
        ad.callback = second;
        ad.activity = Robolectric.buildActivity(Activity.class).setup().get();
        ad.load();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotSame(cached, ad.fullScreenVideoAd);
        assertSame(cached, AdCache.Holder.INSTANCE.ads.get(LuckIds.luckIdOne));
        // The new callback's third event is still close, so the request and show ran in full for
        // the new ad.
        assertEquals("close basis_one", second.events.get(2));
    }

    @Test
    public void loadErrorIsReportedAndReleasesTheAd() {
        // An empty id makes load fail. The error event carries the empty id and the message, and
        // both the callback and the activity are released.
        ad.adInfo = new BasisEntry("");

        ad.load();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("request ", "error  VideoError code id is empty"), callback.events);
        assertNull(ad.callback);
        assertNull(ad.activity);
    }
}
