package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/** Stand-in for the ad SDK's splash ad of one slot. */
public class CSJSplashAd {
    private final MediationBaseManager manager;

    public CSJSplashAd(String slotId) {
        manager = new MediationBaseManager(slotId);
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }
}
