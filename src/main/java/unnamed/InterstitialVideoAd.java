/*
 * Loads and shows a full-screen video ad for the slot id in adInfo through the TTAdSdk mediation
 * SDK, and reports each step to the shared callback. load() first reuses a ready ad stored in
 * AdCache under that slot id and shows it at once. Otherwise loadAd() starts a request, and the ad
 * is shown from its cached callback. A close, an error or a not-ready ad ends in destroy2().
 * fullScreenVideoAd is the state that the load callbacks, showAd() and destroy2() all share.
 */
package unnamed;

import android.util.Log;

import com.androidx.basis.BasisTask;
import com.androidx.provider.R;
import com.androidx.utils.PlateStringUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class InterstitialVideoAd extends BaseAd {

    public String logTag = "GMLoadInter";
    /**
     * Set either from the AdCache entry in load() or from the SDK load callbacks; showAd() does
     * nothing while it is null.
     */
    public TTFullScreenVideoAd fullScreenVideoAd;

    /**
     * The listener is attached again on every call before showing, so show, click and close events
     * go to whatever callback is current at that moment.
     */
    public final void showAd() {
        if (fullScreenVideoAd == null) {
            Log.d(logTag, "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }

        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d(logTag, "InterstitialFull onAdShow");
                // A missing callback, mediation manager or show eCPM skips both the show report
                // and the preload below.
                if (callback == null) return;
                MediationBaseManager mediationManager = fullScreenVideoAd.getMediationManager();
                if (null == mediationManager) return;
                MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                if (showEcpm == null) return;
                // The raw eCPM goes through NumberUtils.divide2 with "100" before it reaches the
                // callback and EventReporter, and the SDK name is passed in two argument
                // positions.
                callback.onAdShow(PlateStringUtils
                    .getString(R.string.tclvwi_qnvr), adInfo.getLuckId(), showEcpm.getSdkName(), showEcpm.getSlotId(), NumberUtils.divide2(showEcpm.getEcpm(), "100", 1), showEcpm.getSdkName());
                EventReporter.Holder.INSTANCE.reportShow(2, NumberUtils.divide2(showEcpm.getEcpm(), "100", 1));
                // preload the next ad once this one is on screen
                if (BasisTask.obBasisBuilder().isNeedPreload() && autoPreload) {
                    // Runs only after a show was reported, so a show without eCPM info never
                    // preloads.
                    AdPreloader.preload(activity, adInfo, null);
                }
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d(logTag, "InterstitialFull onAdVideoBarClick");
                System.currentTimeMillis();
                if (callback != null) {
                    callback.onAdVideoBarClick(PlateStringUtils
                        .getString(R.string.tclvwi_qnvr), adInfo.getLuckId());
                }
            }

            @Override
            public void onAdClose() {
                Log.d(logTag, "InterstitialFull onAdClose");
                if (callback != null) {
                    callback.onAdClose(PlateStringUtils
                        .getString(R.string.tclvwi_qnvr), adInfo.getLuckId());
                }
                // Closing also releases the ad's mediation manager through destroy2().
                destroy2();
            }

            @Override
            public void onVideoComplete() {
                Log.d(logTag, "InterstitialFull onVideoComplete");
            }

            @Override
            public void onSkippedVideo() {
                Log.d(logTag, "InterstitialFull onSkippedVideo");
            }
        });
        // When the activity is gone or finishing, nothing is shown and no error is reported,
        // although the listener stays attached.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
    }

    @Override
    public void destroy2() {
        // Both null checks let this run whether or not a load ever succeeded, and the base cleanup
        // always follows.
        if (fullScreenVideoAd != null && fullScreenVideoAd.getMediationManager() != null) {
            //原生广告使用注意销毁广告
            fullScreenVideoAd.getMediationManager().destroy();
        }
        super.destroy2();
    }

    /**
     * Every call first reports onAdDismiss and a request event, then either shows a cached ready
     * ad or falls through to loadAd().
     */
    @Override
    public void load() {
        try {
            if (callback != null) {
                callback.onAdDismiss(PlateStringUtils
                    .getString(R.string.tclvwi_qnvr), adInfo.getLuckId());
            }
            EventReporter.Holder.INSTANCE.reportRequest();

            // reuse a cached ad for this slot if one is ready
            if (AdCache.Holder.INSTANCE.ads.get(adInfo.getLuckId()) != null && AdCache.Holder.INSTANCE.ads.get(adInfo.getLuckId()) instanceof TTFullScreenVideoAd) {
                fullScreenVideoAd = (TTFullScreenVideoAd) AdCache.Holder.INSTANCE.ads.get(adInfo.getLuckId());
                if (fullScreenVideoAd != null && fullScreenVideoAd.getMediationManager().isReady()) {
                    Log.e(logTag, "有缓存 to show");
                    // The cache slot is cleared before showing, so the same ad object is not
                    // handed out twice.
                    AdCache.Holder.INSTANCE.ads.put(adInfo.getLuckId(), null);
                    showAd();
                    return;
                } else {

                    // A cached ad that is not ready stays in AdCache while a fresh request starts.
                    Log.e(logTag, "无缓存 isReady false");
                }
            } else {
                Log.e(logTag, "无缓存  TTFullScreenVideoAd null");
            }
            loadAd();
        } catch (Exception e) {
            // Any exception thrown in the try, including one from showAd(), is reported as
            // onAdError with its message, and destroy2() runs after it.
            if (callback != null) {
                callback.onAdError(PlateStringUtils
                    .getString(R.string.tclvwi_qnvr), adInfo.getLuckId(), e.getMessage());
            }
            destroy2();
        }
    }

    /**
     * Requests orientation 1 with muted playback at volume 0 and bid notify on, and waits to show
     * until the video is cached.
     */
    public final void loadAd() {
        AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(adInfo.getLuckId())
            .setOrientation(1)
            .setMediationAdSlot(new MediationAdSlot.Builder()
                .setMuted(true)
                .setVolume(0)
                .setBidNotify(true)
                .build())
            .build();

        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.d(logTag, "InterstitialFull onError code = " + code + " msg = " + msg);
                if (callback != null) {
                    callback.onAdError(PlateStringUtils
                        .getString(R.string.tclvwi_qnvr), adInfo.getLuckId(), MapFactory.concat("VideoError ", msg));
                }
                destroy2();

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                Log.d(logTag, "onFullScreenVideoAdLoad 加载成功");
                fullScreenVideoAd = ttFullScreenVideoAd;
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.d(logTag, "onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                Log.d(logTag, "onFullScreenVideoCached  缓存成功 ");
                fullScreenVideoAd = ttFullScreenVideoAd;

                // A null or not-ready cached ad is reported as onAdClose rather than as an error,
                // and is then released.
                if (null != ttFullScreenVideoAd && ttFullScreenVideoAd.getMediationManager().isReady()) {
                    showAd();
                } else {
                    if (callback != null) {
                        callback.onAdClose(PlateStringUtils
                            .getString(R.string.tclvwi_qnvr), adInfo.getLuckId());
                    }
                    destroy2();
                }

            }
        });
        // Runs as soon as the request is issued, without waiting for either callback.
        BasisTask.uploadJhCountEvent();

    }
}
