/*
 * Starts loading the next ad for a slot by picking an AdLoader method from the slot's luck id. Ids
 * matching neither the splash, feed nor reward constants fall through to the full-screen video
 * loader.
 */
package unnamed;

import android.content.Context;

import com.androidx.basis.fore.ent.BasisEntry;

/** Loads the next ad of a slot into AdCache, of the kind that slot shows. */
public class AdPreloader {

    public static void preload(Context context, BasisEntry entry, Runnable onCached) {
        if (entry == null) {
            return;
        }
        String luckId = entry.getLuckId();
        // The entry must carry a non-null luck id, since equals is called on it.
        if (luckId.equals(LuckIds.luckIdZero)) {
            AdLoader.loadSplashAd(context, entry, onCached);
        } else if (luckId.equals(LuckIds.luckIdThree)) {
            // Only this branch is not handed onCached.
            AdLoader.loadFeedAd(context, entry);
        } else if (luckId.equals(LuckIds.luckIdFour) || luckId.equals(LuckIds.luckIdThirteen)) {
            AdLoader.loadRewardVideoAd(context, entry, onCached);
        } else {
            AdLoader.loadFullScreenVideoAd(context, entry, onCached);
        }
    }
}
