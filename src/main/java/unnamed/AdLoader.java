package unnamed;

import android.content.Context;
import android.util.Log;

import com.androidx.basis.BasisTask;
import com.androidx.basis.fore.ent.BasisEntry;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.List;

/** Requests an ad of a slot and keeps it in AdCache under the slot's luck id until it is shown. */
public class AdLoader {

    private static final String TAG = "AdLoader";
    private static final int SPLASH_TIMEOUT = 3500;

    public static void loadSplashAd(Context context, BasisEntry entry, Runnable onCached) {
        if (entry == null) {
            return;
        }
        TTAdSdk.getAdManager().createAdNative(context).loadSplashAd(slot(entry), new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                cache(entry, ad, onCached);
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Log.d(TAG, "splash onError " + error.getMsg());
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                Log.d(TAG, "splash render onError " + error.getMsg());
            }
        }, SPLASH_TIMEOUT);
        BasisTask.uploadJhCountEvent();
    }

    public static void loadFullScreenVideoAd(Context context, BasisEntry entry, Runnable onCached) {
        if (entry == null) {
            return;
        }
        TTAdSdk.getAdManager().createAdNative(context).loadFullScreenVideoAd(slot(entry), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "full screen onError " + code + " " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                cache(entry, ad, onCached);
            }
        });
        BasisTask.uploadJhCountEvent();
    }

    public static void loadFeedAd(Context context, BasisEntry entry) {
        if (entry == null) {
            return;
        }
        TTAdSdk.getAdManager().createAdNative(context).loadFeedAd(slot(entry), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "feed onError " + code + " " + message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                if (ads != null && !ads.isEmpty()) {
                    cache(entry, ads.get(0), null);
                }
            }
        });
        BasisTask.uploadJhCountEvent();
    }

    public static void loadRewardVideoAd(Context context, BasisEntry entry, Runnable onCached) {
        if (entry == null) {
            return;
        }
        TTAdSdk.getAdManager().createAdNative(context).loadRewardVideoAd(slot(entry), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "reward onError " + code + " " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                cache(entry, ad, onCached);
            }
        });
        BasisTask.uploadJhCountEvent();
    }

    private static AdSlot slot(BasisEntry entry) {
        return new AdSlot.Builder().setCodeId(entry.getLuckId()).setOrientation(1).build();
    }

    private static void cache(BasisEntry entry, Object ad, Runnable onCached) {
        AdCache.Holder.INSTANCE.ads.put(entry.getLuckId(), ad);
        if (onCached != null) {
            onCached.run();
        }
    }
}
