package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/**
 * Stand-in for the ad SDK's full-screen video ad of one slot. Showing a ready ad plays it through
 * on the main thread: the listener hears show, video complete and close, in that order.
 */
public class TTFullScreenVideoAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final MediationBaseManager manager;
    private FullScreenVideoAdInteractionListener listener;

    public TTFullScreenVideoAd(String slotId) {
        manager = new MediationBaseManager(slotId);
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        if (!manager.isReady()) {
            return;
        }
        manager.setShown();
        FullScreenVideoAdInteractionListener l = listener;
        MAIN.post(() -> {
            if (l != null) {
                l.onAdShow();
                l.onVideoComplete();
                l.onAdClose();
            }
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
