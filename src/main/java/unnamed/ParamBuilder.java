/*
 * Assembles the key/value maps of app, channel and device identifiers sent with requests, in
 * several variants that differ in key names and in which identifiers they include. Each builder
 * reads app settings from BasisTask.obBasisBuilder(). The identifier getters return an empty
 * string until BasisTask.isAgree() is true, and some cache their results through PlateMmkvUtils
 * and hash them with PlateMD5Utils. Most builders return a synchronized map because a Runnable
 * posted with PlateThreadUtils.runOnUiThread creates a WebView and adds its user agent under
 * "uua", possibly after the map has been returned, so that key may be missing when the caller
 * first reads it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.provider.Settings;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.androidx.basis.BasisTask;
import com.androidx.basis.R;
import com.androidx.utils.PlateContextUtils;
import com.androidx.utils.PlateDeviceUtils;
import com.androidx.utils.PlateMD5Utils;
import com.androidx.utils.PlateMmkvUtils;
import com.androidx.utils.PlateStringUtils;
import com.androidx.utils.PlateThreadUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ParamBuilder {

    /**
     * base is merged last with putAll, so any key it shares with the built entries replaces them;
     * for example base {"channel":"x"} overrides the configured channel. base must be non-null for
     * putAll. The posted user agent write can still land after this merge, so a "uua" supplied in
     * base can be replaced by the WebView's value.
     */
    public static Map<String, Object> buildDeviceInfoMap(String oaid, Map<String, Object> base) {
        final Map<String, Object> params = Collections.synchronizedMap(new HashMap<>());
        params.put("appSource", BasisTask.obBasisBuilder().getApp_source());
        params.put("channel", BasisTask.obBasisBuilder().getApp_channel());
        params.put("appver", BasisTask.obBasisBuilder().getApp_version());
        params.put("globalBlack", BasisTask.getBlobalBlack());
        params.put("fingerprint", BasisTask.getFinger());

        PlateThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //WebView需在主线程创建，UA异步写入
                WebView web = new WebView(PlateContextUtils.getContext());
                WebSettings webSettings = web.getSettings();
                String ua = webSettings.getUserAgentString();
                params.put("uua", ua);

            }
        });

        // The OAID is sent hashed; an OAID that PlateStringUtils.isEmpty treats as empty yields ""
        // instead of a hash.
        params.put("oaid", getOdMd5(oaid));
        params.put("mac", getMacMd5());
        params.put("androidid", getAndroidIdMd5());
        params.put("imei", getImeiMd5());
        params.put("ml", PlateDeviceUtils.getModel());
        params.put("deviceId", getDeviceId());
        params.putAll(base);

        return params;
    }

    /**
     * Returns "" unless consent is given, WallpaperHelper.isWallAllowed() is true and ImeiProvider
     * yields a non-empty value, and only then hashes that value. Unlike the MAC and Android ID
     * getters nothing is cached, so ImeiProvider.getImei() is called twice on the hashing path.
     */
    public static String getImeiMd5() {
        if (!BasisTask.isAgree()) {
            return "";
        }
        if (WallpaperHelper.isWallAllowed()) {
            if (PlateStringUtils.isEmpty(ImeiProvider.getImei())) {
                return "";
            } else {
                return PlateMD5Utils.stringToMD5(ImeiProvider.getImei());
            }
        }
        return "";
    }

    /**
     * The OAID goes out twice, hashed as "od" and raw as "orgOd". "ts" is the wall-clock time in
     * milliseconds at build time, and "uid" is added only when the app uid is non-empty.
     */
    public static Map<String, Object> buildMatchParams(String oaid) {
        final Map<String, Object> params = Collections.synchronizedMap(new HashMap<>());
        //不需要变动的参数
        params.put("appSource", BasisTask.obBasisBuilder().getApp_source());//用户来源
        params.put("channel", BasisTask.obBasisBuilder().getApp_channel());//渠道
        params.put("appver", BasisTask.obBasisBuilder().getApp_version());//版本号
        params.put("matchVer", "v2");//新旧标识

        params.put("od", getOdMd5(oaid));
        params.put("orgOd", oaid);
        params.put("azidm", getAndroidIdMd5());
        // Channel rules for "did": exact "xxl" or "xxlgg", or a suffix of "sd" or "sde". For
        // example "abcsde" gets did here but skips the next block. The channel must be non-null
        // for equals to be called on it.
        if (BasisTask.obBasisBuilder().getApp_channel().equals("xxl") || BasisTask.obBasisBuilder().getApp_channel().equals("xxlgg") ||
                BasisTask.obBasisBuilder().getApp_channel().endsWith("sd") ||  BasisTask.obBasisBuilder().getApp_channel().endsWith("sde") ) {
            params.put("did", getAndroidId());
        }
        // An "sd"-suffixed channel matches both blocks, so it carries did and androidId with the
        // same raw Android ID. "xxl-tx" gets androidId and appId but no did.
        if (BasisTask.obBasisBuilder().getApp_channel().equals("xxl-tx") || BasisTask.obBasisBuilder().getApp_channel().endsWith("sd")) {
            params.put("androidId", getAndroidId());
            params.put("appId", BasisTask.obBasisBuilder().getTxappid());
        }
        params.put("azem", getImeiMd5());
        params.put("os", "0");//系统
        PlateThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //WebView需在主线程创建，UA异步写入
                WebView web = new WebView(PlateContextUtils.getContext());
                WebSettings webSettings = web.getSettings();
                String ua = webSettings.getUserAgentString();
                params.put("uua", ua);

            }
        });

        params.put("ts", System.currentTimeMillis());//更新时间,时间戳
        params.put("ml", PlateDeviceUtils.getModel());//设备模型
        // The manufacturer is lowercased, so "Xiaomi" is sent as "xiaomi".
        params.put("brand", PlateDeviceUtils.getManufacturer().toLowerCase());//设备厂商
        params.put("mcm", getMacMd5());//设备MAC地址
        params.put("pkg", BasisTask.obBasisBuilder().getApp_package());//app包名

        params.put("muid", getDeviceId());//设备唯一id
        if (PlateStringUtils.isNotEmpty(BasisTask.obBasisBuilder().getApp_uid())) {
            params.put("uid", BasisTask.obBasisBuilder().getApp_uid());
        }
        params.put("fingerprint", BasisTask.getFinger());

        return params;
    }


    /**
     * Returns a plain HashMap with no user agent write, so no synchronization is needed.
     * appVersion is an integer made by dropping the dots: "1.2.3" becomes "123" and then 123. Any
     * character other than digits and dots makes Integer.parseInt throw NumberFormatException.
     */
    public static HashMap<String, Object> buildBasicParams() {
        final HashMap<String, Object> params = new HashMap<>();
        //不需要变动的参数
        params.put("appSource", BasisTask.obBasisBuilder().getApp_source());//用户来源
        params.put("channel", BasisTask.obBasisBuilder().getApp_channel());//渠道
        params.put("appVersion", Integer.parseInt(BasisTask.obBasisBuilder().getApp_version().replace(".", "")));//版本号

        params.put("deviceId", getDeviceId());

        params.put("os", "0");//系统
        params.put("fingerprint", BasisTask.getFinger());
        // "aidReportChannel" is added only when the string stored under R.string.cjec_gwjwwdo is
        // non-empty. The same key supplies "unionSite" in buildSdkParams.
        if(PlateStringUtils.isNotEmpty(PlateMmkvUtils.getString(PlateStringUtils.getString(R.string.cjec_gwjwwdo),""))){
            params.put("aidReportChannel",PlateMmkvUtils.getString(PlateStringUtils.getString(R.string.cjec_gwjwwdo),""));
        }

        return params;
    }

    /**
     * Returns "" before consent. Otherwise it returns the unique device id lowercased, so the
     * value does not change with the case PlateDeviceUtils returns.
     */
    public static String getDeviceId() {
        if (!BasisTask.isAgree()) {
            return "";
        }
        return PlateDeviceUtils.getUniqueDeviceId().toLowerCase();
    }

    /**
     * Reads the cached raw Android ID from MMKV first. On a miss it queries Settings.Secure and
     * caches only a non-empty result, so an empty system value is never stored and is looked up
     * again on the next call.
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        if (!BasisTask.isAgree()) {
            return "";
        }
        String androidId = "";
        if (PlateStringUtils.isNotEmpty(PlateMmkvUtils.getString(PlateStringUtils.getString(R.string.gytqpu_ggefcc), ""))) {
            androidId = PlateMmkvUtils.getString(PlateStringUtils.getString(R.string.gytqpu_ggefcc), "");
        } else {
            String secureId = Settings.Secure.getString(PlateContextUtils.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            if (PlateStringUtils.isNotEmpty(secureId)) {
                PlateMmkvUtils.set(PlateStringUtils.getString(R.string.gytqpu_ggefcc), secureId);
                androidId = secureId;
            }
        }
        return androidId;
    }

    /**
     * The hash is cached under a different key than getAndroidId's raw value, so the two caches
     * fill independently. The MD5 is computed once, and later calls return the stored hash.
     */
    public static String getAndroidIdMd5() {
        if (!BasisTask.isAgree()) {
            return "";
        }
        String androidId = "";
        if (PlateStringUtils.isNotEmpty(PlateMmkvUtils.getString(PlateStringUtils.getString(R.string.weaond_zmrg), ""))) {
            androidId = PlateMmkvUtils.getString(PlateStringUtils.getString(R.string.weaond_zmrg), "");
        } else {
            String rawId = Settings.System.getString(PlateContextUtils.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            if (PlateStringUtils.isNotEmpty(rawId)) {
                androidId = PlateMD5Utils.stringToMD5(rawId);
                PlateMmkvUtils.set(PlateStringUtils.getString(R.string.weaond_zmrg), androidId);
            }
        }
        return androidId;
    }


    @SuppressLint("MissingPermission")
    public static String getMacMd5() {
        if (!BasisTask.isAgree()) {
            return "";
        }
        String macMd5 = "";
        if (PlateStringUtils.isNotEmpty(PlateMmkvUtils.getString(PlateStringUtils.getString(R.string.yxzmonr_rxzmdi), ""))) {
            macMd5 = PlateMmkvUtils.getString(PlateStringUtils.getString(R.string.yxzmonr_rxzmdi), "");
        } else {
            String macAddress = PlateDeviceUtils.getMacAddress();
            if (!PlateStringUtils.isEmpty(macAddress) && !"02:00:00:00:00:00".equals(macAddress)) {
                macMd5 = PlateMD5Utils.stringToMD5(macAddress.replace(":", "").toUpperCase());
                PlateMmkvUtils.set(PlateStringUtils.getString(R.string.yxzmonr_rxzmdi), macMd5);
            }
        }
        return macMd5;
    }

    /**
     * Unlike buildMatchParams, "od" here is the raw OAID rather than its hash, and the MAC hash is
     * under "mc". "aid" and "unionSite" come from MMKV and are added only when MapFactory.hasValue
     * reports a value for their key resource.
     */
    public static Map<String, Object> buildSdkParams(String oaid) {
        final Map<String, Object> params = Collections.synchronizedMap(new HashMap<>());
        //不需要变动的参数
        params.put("appSource", BasisTask.obBasisBuilder().getApp_source());//用户来源
        params.put("channel", BasisTask.obBasisBuilder().getApp_channel());//渠道
        params.put("appver", BasisTask.obBasisBuilder().getApp_version());//版本号
        params.put("od", oaid);
        params.put("azid", getAndroidIdMd5());
        if (MapFactory.hasValue(R.string.zerjkl_pgbwios)) {
            params.put("aid", PlateMmkvUtils.getString(PlateStringUtils.getString(R.string.zerjkl_pgbwios)));
        }
        if (MapFactory.hasValue(R.string.cjec_gwjwwdo)) {
            params.put("unionSite", PlateMmkvUtils.getString(PlateStringUtils.getString(R.string.cjec_gwjwwdo)));
        }
        if (BasisTask.obBasisBuilder().getApp_channel().equals("xxl") || BasisTask.obBasisBuilder().getApp_channel().equals("xxlgg") ||
                BasisTask.obBasisBuilder().getApp_channel().endsWith("sd") ||  BasisTask.obBasisBuilder().getApp_channel().endsWith("sde") ) {
            params.put("did", getAndroidId());
        }
        if (BasisTask.obBasisBuilder().getApp_channel().equals("xxl-tx") || BasisTask.obBasisBuilder().getApp_channel().endsWith("sd")) {
            params.put("androidId", getAndroidId());
            params.put("appId", BasisTask.obBasisBuilder().getTxappid());
        }

        params.put("azem", getImeiMd5());//md5 IMEI
        params.put("os", "0");//系统
        PlateThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //WebView需在主线程创建，UA异步写入
                WebView web = new WebView(PlateContextUtils.getContext());
                WebSettings webSettings = web.getSettings();
                String ua = webSettings.getUserAgentString();
                params.put("uua", ua);
            }
        });
        params.put("ml", PlateDeviceUtils.getModel());//设备模型
        params.put("ts", System.currentTimeMillis());//更新时间,时间戳
        params.put("mc", getMacMd5());//设备MAC地址
        params.put("muid", getDeviceId());//设备唯一id
        if (PlateStringUtils.isNotEmpty(BasisTask.obBasisBuilder().getApp_uid())) {
            params.put("uid", BasisTask.obBasisBuilder().getApp_uid());
        }
        params.put("fingerprint", BasisTask.getFinger());
        return params;
    }

    /**
     * Uses the snake_case key "app_source" and adds "osver" from Build.VERSION.RELEASE. "did" here
     * is getDeviceId(), not the raw Android ID used for "did" in buildMatchParams and
     * buildSdkParams. The optional MMKV values become "aid", "adv_id", "ca_id", "cid" and "agency"
     * only when MapFactory.hasValue reports them.
     */
    public static Map<String, Object> buildExtendedParams(String oaid) {
        final Map<String, Object> params = Collections.synchronizedMap(new HashMap<>());
        //不需要变动的参数
        params.put("app_source", BasisTask.obBasisBuilder().getApp_source());//用户来源
        params.put("channel", BasisTask.obBasisBuilder().getApp_channel());//渠道
        params.put("appver", BasisTask.obBasisBuilder().getApp_version());//版本号

        params.put("brand", PlateDeviceUtils.getManufacturer().toLowerCase());//设备厂商
        params.put("os", "0");//系统
        params.put("osver", Build.VERSION.RELEASE);//系统版本号
        params.put("azem", getImeiMd5());//md5 IMEI
        params.put("od", getOdMd5(oaid));
        params.put("azidm", getAndroidIdMd5());
        params.put("did", getDeviceId());//设备唯一id
        params.put("mcm", getMacMd5());//设备MAC地址
        params.put("ml", PlateDeviceUtils.getModel());//设备模型
        params.put("ts", System.currentTimeMillis());//更新时间,时间戳
        if (MapFactory.hasValue(R.string.zerjkl_pgbwios)) {
            params.put("aid", PlateMmkvUtils.getString(PlateStringUtils.getString(R.string.zerjkl_pgbwios)));
        }
        if (MapFactory.hasValue(R.string.ntoevn_zcjacg)) {
            params.put("adv_id", PlateMmkvUtils.getString(PlateStringUtils.getString(R.string.ntoevn_zcjacg)));
        }
        if (MapFactory.hasValue(R.string.bcag_anhuwuf)) {
            params.put("ca_id", PlateMmkvUtils.getString(PlateStringUtils.getString(R.string.bcag_anhuwuf)));
        }

        if (MapFactory.hasValue(R.string.panq_wbwm)) {
            params.put("cid", PlateMmkvUtils.getString(PlateStringUtils.getString(R.string.panq_wbwm)));
        }

        if (MapFactory.hasValue(R.string.pqepenf_bouhwz_efxmkot)) {
            params.put("agency", PlateMmkvUtils.getString(PlateStringUtils.getString(R.string.pqepenf_bouhwz_efxmkot)));
        }

        PlateThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //WebView需在主线程创建，UA异步写入
                WebView web = new WebView(PlateContextUtils.getContext());
                WebSettings webSettings = web.getSettings();
                String ua = webSettings.getUserAgentString();
                params.put("uua", ua);
            }
        });
        if (PlateStringUtils.isNotEmpty(BasisTask.obBasisBuilder().getApp_uid())) {
            params.put("uid", BasisTask.obBasisBuilder().getApp_uid());
        }
        params.put("fingerprint", BasisTask.getFinger());
        // "aid" is written again from a second key. When both keys hold values, this later put
        // replaces the one set earlier.
        if (MapFactory.hasValue(R.string.hhwky_aurwtdw_nitm)) {
            params.put("aid", PlateMmkvUtils.getString(PlateStringUtils.getString(R.string.hhwky_aurwtdw_nitm)));
        }

        return params;
    }

    /**
     * Unlike the other getters there is no consent check: a non-empty OAID is always hashed, and
     * an empty one yields "".
     */
    public static String getOdMd5(String oaid) {
        if (PlateStringUtils.isEmpty(oaid)) {
            return "";
        } else {
            return PlateMD5Utils.stringToMD5(oaid);
        }
    }

    /**
     * Builds the same keys, under the same conditions and in the same order, as
     * buildExtendedParams. A change to one must be mirrored in the other to keep their output
     * equal.
     */
    public static Map<String, Object> buildFullParams(String oaid) {
        final Map<String, Object> params = Collections.synchronizedMap(new HashMap<>());
        //不需要变动的参数
        params.put("app_source", BasisTask.obBasisBuilder().getApp_source());//用户来源
        params.put("channel", BasisTask.obBasisBuilder().getApp_channel());//渠道
        params.put("appver", BasisTask.obBasisBuilder().getApp_version());//版本号

        params.put("brand", PlateDeviceUtils.getManufacturer().toLowerCase());//设备厂商
        params.put("os", "0");//系统
        params.put("osver", Build.VERSION.RELEASE);//系统版本号
        params.put("azem", getImeiMd5());//md5 IMEI
        params.put("od", getOdMd5(oaid));
        params.put("azidm", getAndroidIdMd5());
        params.put("did", getDeviceId());//设备唯一id
        params.put("mcm", getMacMd5());//设备MAC地址
        params.put("ml", PlateDeviceUtils.getModel());//设备模型
        params.put("ts", System.currentTimeMillis());//更新时间,时间戳
        if (MapFactory.hasValue(R.string.zerjkl_pgbwios)) {
            params.put("aid", PlateMmkvUtils.getString(PlateStringUtils.getString(R.string.zerjkl_pgbwios)));
        }
        if (MapFactory.hasValue(R.string.ntoevn_zcjacg)) {
            params.put("adv_id", PlateMmkvUtils.getString(PlateStringUtils.getString(R.string.ntoevn_zcjacg)));
        }
        if (MapFactory.hasValue(R.string.bcag_anhuwuf)) {
            params.put("ca_id", PlateMmkvUtils.getString(PlateStringUtils.getString(R.string.bcag_anhuwuf)));
        }

        if (MapFactory.hasValue(R.string.panq_wbwm)) {
            params.put("cid", PlateMmkvUtils.getString(PlateStringUtils.getString(R.string.panq_wbwm)));
        }

        if (MapFactory.hasValue(R.string.pqepenf_bouhwz_efxmkot)) {
            params.put("agency", PlateMmkvUtils.getString(PlateStringUtils.getString(R.string.pqepenf_bouhwz_efxmkot)));
        }

        PlateThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //WebView需在主线程创建，UA异步写入
                WebView web = new WebView(PlateContextUtils.getContext());
                WebSettings webSettings = web.getSettings();
                String ua = webSettings.getUserAgentString();
                params.put("uua", ua);
            }
        });
        if (PlateStringUtils.isNotEmpty(BasisTask.obBasisBuilder().getApp_uid())) {
            params.put("uid", BasisTask.obBasisBuilder().getApp_uid());
        }
        params.put("fingerprint", BasisTask.getFinger());
        if (MapFactory.hasValue(R.string.hhwky_aurwtdw_nitm)) {
            params.put("aid", PlateMmkvUtils.getString(PlateStringUtils.getString(R.string.hhwky_aurwtdw_nitm)));
        }

        return params;
    }


    /**
     * Returns a plain HashMap with no user agent. Before consent, did, azem and mcm are all "",
     * while "od" can still carry the hashed OAID because getOdMd5 does not check consent.
     */
    public static Map<String, Object> buildMinimalParams(String oaid) {
        final Map<String, Object> params = new HashMap<>();
        params.put("appSource", BasisTask.obBasisBuilder().getApp_source());//用户来源
        params.put("brand", PlateDeviceUtils.getManufacturer().toLowerCase());//设备厂商
        params.put("did", getDeviceId());//设备唯一id
        params.put("azem", getImeiMd5());//md5 IMEI
        params.put("od", getOdMd5(oaid));
        params.put("mcm", getMacMd5());//设备MAC地址
        return params;
    }

    /**
     * Only three keys are sent: app_source, the hashed OAID and the fingerprint. No consent-gated
     * getter is called.
     */
    public static Map<String, Object> buildOdFingerprintParams(String oaid) {
        final Map<String, Object> params = new HashMap<>();
        params.put("app_source", BasisTask.obBasisBuilder().getApp_source());//用户来源
        params.put("od", getOdMd5(oaid));
        params.put("fingerprint", BasisTask.getFinger());
        return params;
    }


}
