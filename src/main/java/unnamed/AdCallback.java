package unnamed;

/** What an ad tells its caller; name is the ad kind, luckId the slot. */
public interface AdCallback {

    /** A new showing starts: the ad is about to be taken from the cache or requested. */
    void onAdDismiss(String name, String luckId);

    void onAdShow(String name, String luckId, String sdkName, String slotId, String ecpm, String adnName);

    void onAdVideoBarClick(String name, String luckId);

    void onAdClose(String name, String luckId);

    void onAdError(String name, String luckId, String message);

    void onRewardFinish(int rewardType, String ecpm);

    /** A reward ad closed before its reward was earned. */
    void onError();
}
