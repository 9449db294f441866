/*
 * Maps a numeric service type to the base URL of one backend host, built from the app domain held
 * by BasisTask's builder, choosing the "t-" prefixed test host whenever that builder reports debug
 * mode.
 */
package unnamed;

import com.androidx.basis.BasisTask;

public class ApiUrls {
    /**
     * Type codes compared by value in getUrl; 1 and 3 are not assigned, and any code outside this
     * set yields an empty string.
     */
    public static int ADCONFIG_TYPE = 2;
    public static int LOG_TYPE = 4;
    public static int ADLOG_TYPE = 5;
    public static int DEVICE_TYPE = 6;
    public static int TAG_TYPE = 7;
    public static int RISK_TYPE = 8;
    public static int APP_API_TYPE = 9;

    /**
     * Builds all fourteen candidate URLs on every call before picking one; for example LOG_TYPE
     * (4) with debug off returns the log host, and with debug on the t-log host.
     */
    public static String getUrl(int type) {
        String domain = BasisTask.obBasisBuilder().getApp_domain();
        String adconfigUrl = "https://adconfig." + domain + ".com/";
        String adconfigTestUrl = "https://t-adconfig." + domain + ".com/";
        String logUrl = "https://log." + domain + ".com/";
        String logTestUrl = "https://t-log." + domain + ".com/";
        String adlogUrl = "https://adlog." + domain + ".com/";
        String adlogTestUrl = "https://t-adlog." + domain + ".com/";
        String deviceUrl = "https://device." + domain + ".com/";
        String deviceTestUrl = "https://t-device." + domain + ".com/";
        String tagTestUrl = "https://t-tag." + domain + ".com/";
        String tagUrl = "https://tag." + domain + ".com/";
        String riskTestUrl = "https://t-risk." + domain + ".com/";
        String riskUrl = "https://risk." + domain + ".com/";
        // Only the app-api pair carries a path after the host; every other URL ends at the root
        // slash.
        String appApiUrl = "https://app-api." + domain + ".com/ntyyap/agmbrv/";
        String appApiTestUrl = "https://t-app-api." + domain + ".com/ntyyap/agmbrv/";
        if (type == ADCONFIG_TYPE) {
            return BasisTask.obBasisBuilder().isDebug() ? adconfigTestUrl : adconfigUrl;
        } else if (type == LOG_TYPE) {
            return BasisTask.obBasisBuilder().isDebug() ? logTestUrl : logUrl;
        } else if (type == ADLOG_TYPE) {
            return BasisTask.obBasisBuilder().isDebug() ? adlogTestUrl : adlogUrl;
        } else if (type == DEVICE_TYPE) {
            return BasisTask.obBasisBuilder().isDebug() ? deviceTestUrl : deviceUrl;
        } else if (type == TAG_TYPE) {
            return BasisTask.obBasisBuilder().isDebug() ? tagTestUrl : tagUrl;
        } else if (type == RISK_TYPE) {
            return BasisTask.obBasisBuilder().isDebug() ? riskTestUrl : riskUrl;
        } else if (type == APP_API_TYPE) {
            return BasisTask.obBasisBuilder().isDebug() ? appApiTestUrl : appApiUrl;
        }

        return "";
    }
}
