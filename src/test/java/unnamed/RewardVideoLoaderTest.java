/*
 * Drives RewardVideoLoader under Robolectric and checks the ordered events it reports to a
 * RecordingAdCallback. setUp points the context utilities at the test application, sets the
 * openadsdk.ecpm property and empties the shared AdCache and EventReporter state, so each test
 * starts with no cached ad. showCached puts a hand-made reward ad into AdCache and loads. It
 * confirms that the loader took that ad and removed it from the cache, then replays a script of
 * listener callbacks when the ad is shown. The tests then assert the reward outcome, the show
 * report and the release of references on error.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.androidx.basis.fore.ent.BasisEntry;
import com.androidx.utils.PlateContextUtils;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RewardVideoLoaderTest {
    private final RecordingAdCallback callback = new RecordingAdCallback();

    @Before
    public void setUp() {
        PlateContextUtils.setContext(RuntimeEnvironment.getApplication());
        // With this set to 250, the expected show and reward events carry 2.5.
        System.setProperty("openadsdk.ecpm", "250");
        AdCache.Holder.INSTANCE.ads.clear();
        EventReporter.Holder.INSTANCE.shows.clear();
    }

    @After
    public void tearDown() {
        System.clearProperty("openadsdk.ecpm");
    }

    private RewardVideoLoader loader() {
        RewardVideoLoader loader = new RewardVideoLoader();
        loader.activity = Robolectric.buildActivity(Activity.class).setup().get();
        loader.adInfo = new BasisEntry(LuckIds.luckIdFour);
        loader.callback = callback;
        return loader;
    }

    private RewardVideoLoader showCached(Consumer<TTRewardVideoAd.RewardAdInteractionListener> script) {
        return showCached(true, script);
    }

    /** Plays what the given script does with the listener when the cached ad is shown. */
    private RewardVideoLoader showCached(boolean withEcpm, Consumer<TTRewardVideoAd.RewardAdInteractionListener> script) {
        // Cleared first because several calls in one test record into the same callback, and each
        // assertion must see only that run's events.
        callback.events.clear();
        TTRewardVideoAd cached = new TTRewardVideoAd(LuckIds.luckIdFour) {
            private RewardAdInteractionListener listener;

            @Override
            public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
                this.listener = listener;
            }

            @Override
            public void showRewardVideoAd(Activity activity) {
                // Marks the mediation manager as shown before the script runs; with withEcpm false
                // it stays unmarked and the reward event carries null instead of 2.5.
                if (withEcpm) getMediationManager().setShown();
                script.accept(listener);
            }
        };
        AdCache.Holder.INSTANCE.ads.put(LuckIds.luckIdFour, cached);
        RewardVideoLoader loader = loader();
        loader.load();
        assertSame(cached, loader.rewardVideoAd);
        assertNull(AdCache.Holder.INSTANCE.ads.get(LuckIds.luckIdFour));
        return loader;
    }

    @Test
    public void loadRequestsShowsAndGrantsTheRewardOnClose() {
        int requests = EventReporter.Holder.INSTANCE.requests;

        loader().load();
        // Runs the tasks pending on the main looper; the asserted events are expected only after
        // this.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("request basis_four", "show basis_four pangle basis_four 2.5",
                "close basis_four", "reward 0 2.5"), callback.events);
        // One load adds exactly one request to the shared counter, and one show is logged as slot
        // 4 with 2.5.
        assertEquals(requests + 1, EventReporter.Holder.INSTANCE.requests);
        assertEquals(Arrays.asList("4:2.5"), EventReporter.Holder.INSTANCE.shows);
    }

    @Test
    public void rewardNeedsCompletionOrArrivalAndTheBarClickSetsItsType() {
        showCached(l -> {
            l.onAdShow();
            l.onSkippedVideo();
            l.onAdClose();
        });
        // A skip with no completion and no reward arrival gives "no reward" as the fourth event,
        // after request, show and close.
        assertEquals("no reward", callback.events.get(3));

        showCached(l -> {
            l.onAdShow();
            l.onAdVideoBarClick();
            l.onRewardArrived(true, 0, new Bundle());
            l.onAdClose();
        });
        // The bar click appears as a click event and changes the reward type from 0 to 1.
        assertEquals(Arrays.asList("request basis_four", "show basis_four pangle basis_four 2.5",
                "click basis_four", "close basis_four", "reward 1 2.5"), callback.events);

        showCached(l -> {
            l.onVideoComplete();
            l.onRewardArrived(false, 0, new Bundle());
            l.onAdClose();
        });
        // A completed video followed by a reward arrival reported as false still ends with no
        // reward, and without onAdShow no show event is listed.
        assertEquals(Arrays.asList("request basis_four", "close basis_four", "no reward"), callback.events);
    }

    @Test
    public void aVerifiedRewardFinishesWithoutAShowEcpm() {
        showCached(false, l -> {
            l.onVideoComplete();
            l.onAdClose();
        });
        // Completion alone grants a type 0 reward, but because the ad was never marked shown no
        // show event appears and the eCPM is null.
        assertEquals(Arrays.asList("request basis_four", "close basis_four", "reward 0 null"), callback.events);
    }

    @Test
    public void videoErrorFailsAndReleases() {
        RewardVideoLoader loader = showCached(l -> l.onVideoError());
        assertEquals("error basis_four onVideoError", callback.events.get(1));
        // After a video error the loader drops its callback and activity references.
        assertNull(loader.callback);
        assertNull(loader.activity);
    }
}
