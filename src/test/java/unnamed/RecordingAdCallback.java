/*
 * Records AdCallback events as strings in arrival order, so tests can compare whole sequences.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Test callback: writes each event it hears as one line. */
class RecordingAdCallback implements AdCallback {
    final List<String> events = new ArrayList<>();

    @Override
    public void onAdDismiss(String name, String luckId) {
        events.add("request " + luckId);
    }

    @Override
    public void onAdShow(String name, String luckId, String sdkName, String slotId, String ecpm, String adnName) {
        // Only luckId, sdkName, slotId and ecpm are kept; name and adnName are dropped.
        events.add("show " + luckId + " " + sdkName + " " + slotId + " " + ecpm);
    }

    @Override
    public void onAdVideoBarClick(String name, String luckId) {
        events.add("click " + luckId);
    }

    @Override
    public void onAdClose(String name, String luckId) {
        events.add("close " + luckId);
    }

    @Override
    public void onAdError(String name, String luckId, String message) {
        events.add("error " + luckId + " " + message);
    }

    @Override
    public void onRewardFinish(int rewardType, String ecpm) {
        events.add("reward " + rewardType + " " + ecpm);
    }

    @Override
    public void onError() {
        events.add("no reward");
    }
}
