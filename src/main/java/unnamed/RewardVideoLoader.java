/*
 * Loads and shows a rewarded video ad for the ad id in adInfo and reports each stage to callback.
 * load reuses a ready ad from AdCache and clears its slot; otherwise it requests a new ad. A new
 * ad is shown once the cached callback that carries the ad reports it ready. During playback,
 * video completion and reward arrival set rewardVerified. When the ad closes, that flag decides
 * between onRewardFinish and onError. Failures report onAdError and release the ad through
 * destroy2.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import com.androidx.basis.BasisTask;
import com.androidx.provider.R;
import com.androidx.utils.PlateStringUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/**
 * 激励视频广告加载类
 */
public class RewardVideoLoader extends BaseAd {


    /**
     * Starts at 0 and becomes 1 only when the video bar is clicked. onAdClose passes this value as
     * the reward amount.
     */
    public int rewardType;

    /**
     * onVideoComplete sets this to true, and onRewardArrived overwrites it with the reward's
     * validity. Whichever of the two runs last decides the value.
     */
    public boolean rewardVerified = false;

    public String tag = "GMLoadReward";
    public TTRewardVideoAd rewardVideoAd;

    @Override
    public void load() {
        try {
            // onAdDismiss is reported at the start of every load, before the cache lookup or any
            // request.
            if (callback != null) {
                callback.onAdDismiss(PlateStringUtils.getString(R.string.tclvwi_qnvr), adInfo.getLuckId());
            }

            // 加入广告事件上报
            EventReporter.Holder.INSTANCE.reportRequest();

            // A reused entry must exist and be a TTRewardVideoAd. An entry of any other type falls
            // through to a new request and stays in the cache.
            if (AdCache.Holder.INSTANCE.ads.get(adInfo.getLuckId()) != null
                    && AdCache.Holder.INSTANCE.ads.get(adInfo.getLuckId())   instanceof TTRewardVideoAd) {
                rewardVideoAd = (TTRewardVideoAd)  AdCache.Holder.INSTANCE.ads.get(adInfo.getLuckId());
                if (rewardVideoAd != null && rewardVideoAd.getMediationManager().isReady()) {
                    Log.e(tag, "有缓存 to show");
                    // The slot is emptied before showing, so a later load cannot get the same ad
                    // object back from the cache.
                    AdCache.Holder.INSTANCE.ads.put(adInfo.getLuckId(), null);
                    showAd();
                } else {
                    // The instanceof check above ensures a cached ad exists here, so this branch
                    // means the ad was not ready.
                    Log.e(tag, "无缓存" + " isReady " + rewardVideoAd.getMediationManager().isReady());
                    loadAd();
                }
            } else {
                Log.e(tag, "无缓存  mTTRewardVideoAd null");
                loadAd();
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onAdError(PlateStringUtils.getString(R.string.tclvwi_qnvr), adInfo.getLuckId(), e.getMessage());
            }
            destroy2();
        }
    }


    /**
     * Builds a request for the ad id and loads it asynchronously. The count event is uploaded
     * right after the request is issued, before any load callback arrives.
     */
    private void loadAd() {

        //step2:创建TTAdNative对象，用于调用广告请求接口
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        //step3:创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adInfo.getLuckId())
                .setOrientation(1)
                .build();
        //step4:请求广告，调用激励视频广告异步请求接口


        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {// 广告加载回调
            @Override
            public void onError(int code, String message) {
                Log.d(tag, "onError" + message);
                if (callback != null) {
                    callback.onAdError(PlateStringUtils.getString(R.string.tclvwi_qnvr), adInfo.getLuckId(), "VideoError " + message);
                }
                destroy2();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) { // 广告数据加载成功回调
                Log.d(tag, "onRewardVideoAdLoad");

                // This only stores the ad. Showing waits for the cached callback overload that
                // receives the ad.
                rewardVideoAd = ad;

            }

            @Override
            public void onRewardVideoCached() {
                Log.d(tag, "onRewardVideoCached");

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {

                Log.d(tag, "onRewardVideoCached");
                rewardVideoAd = ad;

                // An ad that arrives null or not ready is reported as a close, not an error, and
                // is then released.
                if (ad == null || !ad.getMediationManager().isReady()) {
                    if (callback != null) {
                        callback.onAdClose(PlateStringUtils.getString(R.string.tclvwi_qnvr), adInfo.getLuckId());
                    }
                    destroy2();

                    return;
                }
                showAd();
            }
        });
        BasisTask.uploadJhCountEvent();
    }


    private void showAd() {

        if (rewardVideoAd == null) {
            return;
        }
        // 广告展示回调
        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d(tag, "onAdShow");

                // Show reporting and preloading happen only when a callback, a mediation manager
                // and a show eCPM are all present. The eCPM goes through divide2 with the divisor
                // "100".
                if (callback != null) {
                    MediationBaseManager mediationManager = rewardVideoAd.getMediationManager();
                    if (mediationManager != null) {
                        MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                        if (showEcpm != null) {
                            callback.onAdShow(PlateStringUtils.getString(R.string.tclvwi_qnvr), adInfo.getLuckId(),
                                    showEcpm.getSdkName(), showEcpm.getSlotId(), NumberUtils.divide2(showEcpm.getEcpm(),"100", 1), showEcpm.getSdkName());
                            EventReporter.Holder.INSTANCE.reportShow(4, NumberUtils.divide2(showEcpm.getEcpm(),"100", 1));
                            // The next ad is preloaded only when both the global preload flag and
                            // this loader's autoPreload are set.
                            if (BasisTask.obBasisBuilder().isNeedPreload() && autoPreload) {
                                AdPreloader.preload(activity, adInfo, null);
                            }
                        }
                    }
                }
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d(tag, "onAdVideoBarClick");
                rewardType = 1;
                System.currentTimeMillis();
                if (callback != null) {
                    callback.onAdVideoBarClick(PlateStringUtils.getString(R.string.tclvwi_qnvr), adInfo.getLuckId());
                }
            }

            @Override
            public void onAdClose() {
                Log.d(tag, "onAdClose");
                if (callback != null) {
                    callback.onAdClose(PlateStringUtils.getString(R.string.tclvwi_qnvr), adInfo.getLuckId());
                    // If rewardVerified is true, onRewardFinish receives rewardType, for example 1
                    // after a bar click and 0 otherwise. If it is false, the close ends with
                    // onError.
                    if (rewardVerified) {
                        int rewardAmount = rewardType;

                        MediationAdEcpmInfo showEcpm = rewardVideoAd.getMediationManager().getShowEcpm();
                        // Without a show eCPM the reward still finishes, with no value.
                        String value = showEcpm == null ? null : NumberUtils.divide2(showEcpm.getEcpm(),"100", 1);

                        callback.onRewardFinish(rewardAmount, value);


                    } else {
                        callback.onError();
                    }
                }
            }

            @Override
            public void onVideoComplete() {
                Log.d(tag, "onVideoComplete");
                rewardVerified = true;
            }

            @Override
            public void onVideoError() {
                Log.d(tag, "onVideoError");
                if (callback != null) {
                    callback.onAdError(PlateStringUtils.getString(R.string.tclvwi_qnvr), adInfo.getLuckId(), "onVideoError");
                }
                destroy2();
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                Log.d(tag, "onRewardVerify");
            }


            @Override
            public void onSkippedVideo() {
                Log.d(tag, "onSkippedVideo");
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                Log.d(tag, "onRewardArrived");
                rewardVerified = isRewardValid;
            }
        });

        // A destroyed or finishing activity gets no show call. The listener stays attached, but no
        // further callback is made.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            rewardVideoAd.showRewardVideoAd(activity);
        }
    }



    /**
     * Destroys the held ad's mediation manager, if any, before the base cleanup runs. The
     * rewardVideoAd reference itself stays set.
     */
    @Override
    public void destroy2() {
        if (rewardVideoAd != null) {
            if (rewardVideoAd.getMediationManager() != null) {
                rewardVideoAd.getMediationManager().destroy();
            }

        }
        super.destroy2();
    }
}
