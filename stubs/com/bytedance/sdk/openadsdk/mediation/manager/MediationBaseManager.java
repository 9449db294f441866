package com.bytedance.sdk.openadsdk.mediation.manager;

/**
 * Stand-in for the ad SDK's mediation manager of one loaded ad. The ad is ready until it is
 * shown or destroyed; once shown it tells its eCPM, which the JVM setting {@code openadsdk.ecpm}
 * gives (in cents, default "0").
 */
public class MediationBaseManager {
    private final MediationAdEcpmInfo ecpm;
    private boolean shown;
    private boolean destroyed;

    public MediationBaseManager(String slotId) {
        ecpm = new MediationAdEcpmInfo("pangle", slotId, System.getProperty("openadsdk.ecpm", "0"));
    }

    public boolean isReady() {
        return !shown && !destroyed;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return shown ? ecpm : null;
    }

    public void destroy() {
        destroyed = true;
    }

    public void setShown() {
        shown = true;
    }
}
