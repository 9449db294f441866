package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ad SDK's ad requester. Each request answers on the main thread with an ad for
 * the requested slot, through the listener calls the SDK makes, in its order; a slot without a
 * code id fails through onError.
 */
public class TTAdNative {
    /**
     * Unlike the SDK, which fetches ads over the network and can report no fill or network errors,
     * each load here fails only for an empty code id and otherwise succeeds at once.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final int ERROR_CODE_ID = -1;
    private static final String ERROR_MSG = "code id is empty";
    private final Context context;

    public TTAdNative(Context context) {
        this.context = context;
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(slot.getCodeId())) {
                listener.onError(ERROR_CODE_ID, ERROR_MSG);
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot.getCodeId());
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(slot.getCodeId())) {
                listener.onError(ERROR_CODE_ID, ERROR_MSG);
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd(slot.getCodeId());
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(slot.getCodeId())) {
                listener.onError(ERROR_CODE_ID, ERROR_MSG);
                return;
            }
            listener.onFeedAdLoad(Collections.singletonList(new TTFeedAd(slot.getCodeId())));
        });
    }

    /**
     * The timeout is ignored here, though in the SDK it limits the splash load time in
     * milliseconds; this stub also never calls onSplashRenderFail.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(slot.getCodeId())) {
                listener.onSplashLoadFail(new CSJAdError(ERROR_CODE_ID, ERROR_MSG));
                return;
            }
            CSJSplashAd ad = new CSJSplashAd(slot.getCodeId());
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }
}
