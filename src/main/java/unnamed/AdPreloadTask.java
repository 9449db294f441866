/*
 * Keeps a fixed set of ad slots preloaded by checking a shared ad cache and asking for a new load
 * for each slot whose cached ad is missing or not ready. run walks the slots in a fixed order:
 * splash first, then full-screen video slots, one feed slot, and reward video slots last. Some
 * slots are only checked when a BasisTask switch equals 1 or when isOutLuckPositon is true. Each
 * check reads AdCache.Holder.INSTANCE.ads keyed by a LuckIds field. Each load hands AdLoader the
 * entry that BasisTask resolves from the matching decrypted BASIS constant, with a null callback.
 */
package unnamed;

import android.content.Context;

import com.androidx.basis.BasisTask;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * 预加载广告位
 */
public class AdPreloadTask implements Runnable {

    /**
     * Used for every AdLoader call made by run.
     */
    public final Context context;

    public AdPreloadTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // The splash slot is considered only when this switch is exactly 1, and only when its id
        // is not empty.
        if (BasisTask.getPreKaiPSwitch() == 1) {
            if (NumberUtils.isNotEmpty(LuckIds.luckIdZero)) {
                // Three cases per slot: no cached object starts a load; a cached object of the
                // expected type starts a load only when its mediation manager is not ready; a
                // cached object of any other type starts no load at all.
                if (AdCache.Holder.INSTANCE.ads.get(LuckIds.luckIdZero) != null) {
                    if (AdCache.Holder.INSTANCE.ads.get(LuckIds.luckIdZero) instanceof CSJSplashAd) {
                        // A cached splash that is already ready is left alone, so calling run
                        // twice in a row does not request it again.
                        if (!((CSJSplashAd)AdCache.Holder.INSTANCE.ads.get(LuckIds.luckIdZero)).getMediationManager().isReady()) {
                            AdLoader.loadSplashAd(context, BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_ZERO)), null);
                        }
                    }
                } else {
                    // No entry under this id counts the same as a stale ad, so a first run loads
                    // every enabled slot.
                    AdLoader.loadSplashAd(context, BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_ZERO)), null);
                }
            }
        }
        // This flag gates the eleven, twelve and thirteen slots, and each of them also needs a
        // non-empty id.
        if (BasisTask.obBasisBuilder().isOutLuckPositon()) {
            if (NumberUtils.isNotEmpty(LuckIds.luckIdEleven)) {
                if (AdCache.Holder.INSTANCE.ads.get(LuckIds.luckIdEleven) != null) {
                    if (AdCache.Holder.INSTANCE.ads.get(LuckIds.luckIdEleven) instanceof TTFullScreenVideoAd) {
                        if (!((TTFullScreenVideoAd)AdCache.Holder.INSTANCE.ads.get(LuckIds.luckIdEleven)).getMediationManager().isReady()) {
                            AdLoader.loadFullScreenVideoAd(context, BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_ELEVEN)), null);
                        }
                    }
                } else {
                    AdLoader.loadFullScreenVideoAd(context, BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_ELEVEN)), null);
                }
            }
        }
        // The one, two, three and four slots run on every call: no flag and no empty-id check.
        if (AdCache.Holder.INSTANCE.ads.get(LuckIds.luckIdOne) != null) {
            if (AdCache.Holder.INSTANCE.ads.get(LuckIds.luckIdOne) instanceof TTFullScreenVideoAd) {
                if (!((TTFullScreenVideoAd)AdCache.Holder.INSTANCE.ads.get(LuckIds.luckIdOne)).getMediationManager().isReady()) {
                    AdLoader.loadFullScreenVideoAd(context, BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_ONE)), null);
                }
            }
        } else {
            AdLoader.loadFullScreenVideoAd(context, BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_ONE)), null);
        }
        if (BasisTask.obBasisBuilder().isOutLuckPositon()) {
            if (NumberUtils.isNotEmpty(LuckIds.luckIdTwelve)) {
                if (AdCache.Holder.INSTANCE.ads.get(LuckIds.luckIdTwelve) != null) {
                    if (AdCache.Holder.INSTANCE.ads.get(LuckIds.luckIdTwelve) instanceof TTFullScreenVideoAd) {
                        if (!((TTFullScreenVideoAd)AdCache.Holder.INSTANCE.ads.get(LuckIds.luckIdTwelve)).getMediationManager().isReady()) {
                            AdLoader.loadFullScreenVideoAd(context, BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_TWELVE)), null);
                        }
                    }
                } else {
                    AdLoader.loadFullScreenVideoAd(context, BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_TWELVE)), null);
                }
            }
        }
        if (AdCache.Holder.INSTANCE.ads.get(LuckIds.luckIdTwo) != null) {
            if (AdCache.Holder.INSTANCE.ads.get(LuckIds.luckIdTwo) instanceof TTFullScreenVideoAd) {
                if (!((TTFullScreenVideoAd)AdCache.Holder.INSTANCE.ads.get(LuckIds.luckIdTwo)).getMediationManager().isReady()) {
                    AdLoader.loadFullScreenVideoAd(context, BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_TWO)), null);
                }
            }
        } else {
            AdLoader.loadFullScreenVideoAd(context, BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_TWO)), null);
        }
        if (AdCache.Holder.INSTANCE.ads.get(LuckIds.luckIdThree) != null) {
            // The feed slot is tested against TTFeedAd, and loadFeedAd takes no third callback
            // argument, unlike the other loaders.
            if (AdCache.Holder.INSTANCE.ads.get(LuckIds.luckIdThree) instanceof TTFeedAd) {
                if (!((TTFeedAd)AdCache.Holder.INSTANCE.ads.get(LuckIds.luckIdThree)).getMediationManager().isReady()) {
                    AdLoader.loadFeedAd(context, BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_THREE)));
                }
            }
        } else {
            AdLoader.loadFeedAd(context, BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_THREE)));
        }
        // Reward video slots are checked against TTRewardVideoAd, not the full-screen video type.
        if (BasisTask.obBasisBuilder().isOutLuckPositon()) {
            if (NumberUtils.isNotEmpty(LuckIds.luckIdThirteen)) {
                if (AdCache.Holder.INSTANCE.ads.get(LuckIds.luckIdThirteen) != null) {
                    if (AdCache.Holder.INSTANCE.ads.get(LuckIds.luckIdThirteen) instanceof TTRewardVideoAd) {
                        if (!((TTRewardVideoAd)AdCache.Holder.INSTANCE.ads.get(LuckIds.luckIdThirteen)).getMediationManager().isReady()) {
                            AdLoader.loadRewardVideoAd(context, BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_THIRTEEN)), null);
                        }
                    }
                } else {
                    AdLoader.loadRewardVideoAd(context, BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_THIRTEEN)), null);
                }
            }
        }
        // The last slot, so reward slot thirteen is requested before slot four when both need
        // loading.
        if (AdCache.Holder.INSTANCE.ads.get(LuckIds.luckIdFour) != null) {
            if (AdCache.Holder.INSTANCE.ads.get(LuckIds.luckIdFour) instanceof TTRewardVideoAd) {
                if (!((TTRewardVideoAd)AdCache.Holder.INSTANCE.ads.get(LuckIds.luckIdFour)).getMediationManager().isReady()) {
                    AdLoader.loadRewardVideoAd(context, BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_FOUR)), null);
                }
            }
        } else {
            AdLoader.loadRewardVideoAd(context, BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_FOUR)), null);
        }
    }
}
