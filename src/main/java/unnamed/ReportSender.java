/*
 * Builds device, event, ad-match and risk reports, posts them to several server endpoints, and
 * starts the TT and GDT attribution SDKs according to the app channel. Most entry points that take
 * no OAID register with OaidRegistry and run the real request only when the registry calls back
 * with an OAID. The do-prefixed methods simply forward to the request builders. Every request is
 * built through CookieClientConfig with an ApiUrls type and sent by ApiClient.request. In the
 * callbacks, a 200 response with data goes to onSuccess, any other response to onFail, and both
 * onError and onComplete go to onFinish. Results are kept through PlateMmkvUtils and
 * IdListProvider so later calls can read them.
 */
package unnamed;

import android.util.ArrayMap;
import android.util.Log;

import com.androidx.basis.BasisTask;
import com.androidx.basis.R;
import com.androidx.basis.fore.linser.NetListener;
import com.androidx.basis.fore.linser.OaidListener;
import com.androidx.basis.fore.response.ApiResponse;
import com.androidx.basis.fore.response.BlackListData;
import com.androidx.basis.fore.response.IdsData;
import com.androidx.basis.fore.response.ODSwitchBean;
import com.androidx.utils.PlateContextUtils;
import com.androidx.utils.PlateDeviceUtils;
import com.androidx.utils.PlateMmkvUtils;
import com.androidx.utils.PlateStringUtils;
import com.bytedance.ads.convert.BDConvert;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.qq.gdt.action.GDTAction;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ReportSender extends ApiClient {

    /**
     * A single worker thread, so initChannels jobs submitted through executeInit run one after
     * another in submit order and off the caller's thread.
     */
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Defers the et=31 match report until an OAID arrives; the map is held by reference and later
     * changed in place by reportMatch.
     */
    public static void reportMatchAsync(Map<String, Object> matchInfo) {
        OaidRegistry.addListener(new OaidListener() {
            @Override
            public void onResult(String oaid) {
                doReportMatch(matchInfo, oaid);
            }
        });
    }

    public static void doReportExtended(Map map, String oaid) {
        reportExtended(map, oaid);
    }

    public static void doReportEvent10(Map map, String oaid) {
        reportEvent10(map, oaid);
    }

    /**
     * 激活上报
     */
    public static void reportActivation(String type, String oaid) {
        // Shared extended parameters plus et "11" and the caller's activation type; every callback
        // is empty, so a failed send is neither reported nor retried.
        Map<String, Object> params = ParamBuilder.buildExtendedParams(oaid);
        params.put("et", "11");
        params.put("activation_type", type);
        ApiClient.request(new CookieClientConfig(ApiUrls.LOG_TYPE).createService().postParams(params),
                new ResponseCallback<ApiResponse<Object>>() {
            @Override public void onSubscribe(Disposable d) {}
            @Override public void onNext(ApiResponse<Object> response) {}
            @Override public void onError(String message) {}
            @Override public void onComplete() {}
        });
    }

    /**
     * Captures the type and waits for the registry's OAID before sending the activation report.
     */
    public static void reportActivationAsync(final String type) {
        OaidRegistry.addListener(new OaidListener() {
            @Override
            public void onResult(String oaid) {
                reportActivationOnly(type, oaid);
            }
        });
    }

    public static void fetchIds(final NetListener listener, final String oaid) {
        // Match parameters tagged et "4" ask the tag endpoint for id lists.
        Map<String, Object> params = ParamBuilder.buildMatchParams(oaid);
        params.put("et", "4");
        ApiClient.request(new CookieClientConfig(ApiUrls.TAG_TYPE).createService().postTag(params),
                new ResponseCallback<ApiResponse<IdsData>>() {
            @Override public void onSubscribe(Disposable d) {}
            @Override
            public void onNext(ApiResponse<IdsData> response) {
                if (response.getCode() == 200 && response.getData() != null) {
                    // Both id sets are saved before onSuccess runs, so listener code can read them
                    // at once.
                    IdListProvider.saveIds(response.getData());
                    IdListProvider.saveExtraIds(response.getData());
                    listener.onSuccess();
                } else {
                    listener.onFail();
                }
            }
            // Code that chains further work should run it in onFinish, which both onError and
            // onComplete call; onSuccess and onFail only report the outcome of onNext.
            @Override public void onError(String message) { listener.onFinish(); }
            @Override public void onComplete() { listener.onFinish(); }
        });
    }

    public static void fetchAdConfigOnly(final NetListener listener) {
        fetchAdConfig(listener);
    }

    /**
     * The first-open report goes out only if BasisTask check 5 returns true at the moment the OAID
     * arrives, not when this method is called.
     */
    public static void reportFirstOpenOnOaid() {
        OaidRegistry.addListener(new OaidListener() {
            @Override
            public void onResult(String oaid) {
                if (BasisTask.exeTaskEventResultBoolen(null, 5)) {
                    doReportFirstOpen(oaid);
                }
            }
        });
    }

    public static void reportFirstOpen(String oaid) {
        Map<String, Object> params = ParamBuilder.buildExtendedParams(oaid);
        params.put("et", "16");
        // union_site is added only when MapFactory reports a stored value for that resource key;
        // the value is read from PlateMmkvUtils under the resolved resource string. The same
        // pattern recurs in the other log reports below.
        if (MapFactory.hasValue(R.string.cjec_gwjwwdo)) {
            params.put("union_site", PlateMmkvUtils.getString(PlateStringUtils.getString(R.string.cjec_gwjwwdo)));
        }
        // The flag defaults to true and is cleared before the request goes out, so is_first is "1"
        // only on the first call ever: the first call sends "1" and every later call sends "0",
        // even if that first request failed.
        params.put("is_first", PlateMmkvUtils.getBoolean("isFirstOpen", true) ? "1" : "0");
        PlateMmkvUtils.set("isFirstOpen", Boolean.FALSE);
        ApiClient.request(new CookieClientConfig(ApiUrls.LOG_TYPE).createService().postParams(params),
                new ResponseCallback<ApiResponse<Object>>() {
            @Override public void onSubscribe(Disposable d) {}
            @Override public void onNext(ApiResponse<Object> response) {}
            @Override public void onError(String message) {}
            @Override public void onComplete() {}
        });
    }

    /**
     * Posts device info together with the stored token. On success, the server's black value is
     * saved under a resource-named key for other code to read.
     */
    public static void checkBlack(final NetListener listener, String oaid, Map<String, Object> extras) {
        Map<String, Object> deviceParams = ParamBuilder.buildDeviceInfoMap(oaid, extras);
        ApiClient.request(new CookieClientConfig(ApiUrls.RISK_TYPE).createService()
                .postRiskParams(PlateMmkvUtils.getString("token"), deviceParams),
                new ResponseCallback<ApiResponse<BlackListData>>() {
            @Override public void onSubscribe(Disposable d) {}
            @Override
            public void onNext(ApiResponse<BlackListData> response) {
                if (response != null && response.getCode() == 200 && response.getData() != null) {
                    PlateMmkvUtils.set(PlateStringUtils.getString(R.string.ynacgfy_klfavng),
                            response.getData().getBlack());
                    listener.onSuccess();
                } else {
                    listener.onFail();
                }
            }
            @Override public void onError(String message) { listener.onFinish(); }
            @Override public void onComplete() { listener.onFinish(); }
        });
    }

    public static void initGdt() {
        // Without an action set id, GDT is not initialised and START_APP is not logged.
        if (PlateStringUtils.isEmpty(BasisTask.obBasisBuilder().getActionSetId())) {
            return;
        }
        GDTAction.init(PlateContextUtils.getContext(), BasisTask.obBasisBuilder().getActionSetId(),
                BasisTask.obBasisBuilder().getAppSecretKey(), BasisTask.obBasisBuilder().getApp_channel());
        GDTAction.start();
        GDTAction.logAction("START_APP");
        Log.e("Core:", "actionSetId = " + BasisTask.obBasisBuilder().getActionSetId());
    }

    /**
     * Waits for an OAID and then calls only listener.onFinish; the OAID is not passed on, and
     * onSuccess and onFail never fire on this path.
     */
    public static void getOaidThenFinish(final NetListener listener) {
        OaidRegistry.addListener(new OaidListener() {
            @Override
            public void onResult(String oaid) {
                finishListener(listener, oaid);
            }
        });
    }

    /**
     * Merges the OD fingerprint parameters with the ad-match fields into one et=31 log request.
     */
    public static void reportMatch(Map<String, Object> matchInfo, String oaid) {
        Map<String, Object> deviceParams = ParamBuilder.buildOdFingerprintParams(oaid);

        // Each value under these keys must be a CharSequence or absent, because it is cast before
        // the emptiness check. Empty entries are removed so they are not sent as blank fields.
        if (PlateStringUtils.isEmpty((CharSequence) matchInfo.get("title"))) {
            matchInfo.remove("title");
        }
        if (PlateStringUtils.isEmpty((CharSequence) matchInfo.get("description"))) {
            matchInfo.remove("description");
        }
        if (PlateStringUtils.isEmpty((CharSequence) matchInfo.get("package_name"))) {
            matchInfo.remove("package_name");
        }
        if (PlateStringUtils.isEmpty((CharSequence) matchInfo.get("button_text"))) {
            matchInfo.remove("button_text");
        }
        // icon_url is removed whatever its value, so it never reaches the server. Like the other
        // removals, this changes the caller's map.
        matchInfo.remove("icon_url");
        if (PlateStringUtils.isEmpty((CharSequence) matchInfo.get("deep_link"))) {
            matchInfo.remove("deep_link");
        }
        if (PlateStringUtils.isEmpty((CharSequence) matchInfo.get("platform"))) {
            matchInfo.remove("platform");
        }
        if (PlateStringUtils.isEmpty((CharSequence) matchInfo.get("download_url"))) {
            matchInfo.remove("download_url");
        }
        if (PlateStringUtils.isEmpty((CharSequence) matchInfo.get("video_link"))) {
            matchInfo.remove("video_link");
        }
        if (PlateStringUtils.isEmpty((CharSequence) matchInfo.get("creative"))) {
            matchInfo.remove("creative");
        }
        if (PlateStringUtils.isEmpty((CharSequence) matchInfo.get("ecpm"))) {
            matchInfo.remove("ecpm");
        }
        if (PlateStringUtils.isEmpty((CharSequence) matchInfo.get("ad_type"))) {
            matchInfo.remove("ad_type");
        }
        if (PlateStringUtils.isEmpty((CharSequence) matchInfo.get("network_firm_id"))) {
            matchInfo.remove("network_firm_id");
        }

        // matchInfo is merged after the fingerprint parameters, so a shared key takes the match
        // value; et is set last, so a caller-supplied et cannot replace 31.
        deviceParams.putAll(matchInfo);
        deviceParams.put("et", "31");
        Log.e("Core:", "et=31 metail infro = " + matchInfo);
        // The try covers only building and dispatching the request. Failures reported later arrive
        // in onError, which does nothing.
        try {
            ApiClient.request(new CookieClientConfig(ApiUrls.LOG_TYPE).createService().postParams(deviceParams),
                    new ResponseCallback<ApiResponse<Object>>() {
                @Override public void onSubscribe(Disposable d) {}
                @Override public void onNext(ApiResponse<Object> response) {}
                @Override public void onError(String message) {}
                @Override
                public void onComplete() {
                    Log.e("Core:", "metail infro end");
                }
            });
        } catch (Exception e) {
            Log.e("Core:", "et=31 error = " + e);
        }
    }

    /**
     * Startup sequence: wait for an OAID, then run initAndFetch, whose chain ends in the caller's
     * onFinish.
     */
    public static void startFlow(final NetListener listener) {
        getOaidThenFinish(new NetListener() {
            @Override
            public void onFinish() {
                initAndFetch(listener);
            }
        });
    }

    public static void postEvent(final String event, String oaid) {
        Map<String, Object> params = ParamBuilder.buildSdkParams(oaid);
        // An empty event is left out of the parameters instead of being sent blank.
        if (PlateStringUtils.isNotEmpty(event)) {
            params.put("event", event);
        }
        ApiClient.request(new CookieClientConfig(ApiUrls.ADLOG_TYPE).createService().postAdLog(params),
                new ResponseCallback<ApiResponse<Object>>() {
            @Override public void onSubscribe(Disposable d) {}
            @Override
            public void onNext(ApiResponse<Object> response) {
                // Only event "1000" with a 200 response sets isLoadEcpm. Other events never touch
                // the flag, and a failed "1000" leaves it unchanged.
                if ("1000".equals(event) && response != null && response.getCode() == 200) {
                    PlateMmkvUtils.set("isLoadEcpm", Boolean.TRUE);
                }
            }
            @Override public void onError(String message) {}
            @Override public void onComplete() {}
        });
    }

    public static void reportWithOaid(final String event) {
        // Event "1000" is dropped when the builder's app type is 1; any other event, or any app
        // type, waits for an OAID and then goes through postEvent.
        if ("1000".equals(event) && BasisTask.obBasisBuilder().getApp_type() == 1) {
            return;
        }
        OaidRegistry.addListener(new OaidListener() {
            @Override
            public void onResult(String oaid) {
                doPostEvent(event, oaid);
            }
        });
    }

    public static void reportActivationOnly(String type, String oaid) {
        reportActivation(type, oaid);
    }

    public static void fetchOdSwitch(final NetListener listener) {
        // If the stored switch reads 1, the request is skipped and only onFinish fires, so once
        // the value is 1 it is not refreshed here. For example, a stored 0 sends the request; if
        // the saved server value then reads back as 1, the next call returns early.
        if (PlateMmkvUtils.getInt("NmJNodWWCcXgr6a") == 1) {
            listener.onFinish();
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("appSource", BasisTask.obBasisBuilder().getApp_source());
        params.put("appVersion", BasisTask.obBasisBuilder().getApp_version());
        params.put("channel", BasisTask.obBasisBuilder().getApp_channel());
        ApiClient.request(new CookieClientConfig(ApiUrls.TAG_TYPE).createService().requestOdSwitch(params),
                new ResponseCallback<ApiResponse<ODSwitchBean>>() {
            @Override public void onSubscribe(Disposable d) {}
            @Override
            public void onNext(ApiResponse<ODSwitchBean> response) {
                if (response != null && response.getCode() == 200 && response.getData() != null) {
                    // The server's switch value is stored under the same key that the early-return
                    // check reads.
                    PlateMmkvUtils.set("NmJNodWWCcXgr6a", response.getData().getGetOdSwitch());
                    listener.onSuccess();
                } else {
                    listener.onFail();
                }
            }
            @Override public void onError(String message) { listener.onFinish(); }
            @Override public void onComplete() { listener.onFinish(); }
        });
    }

    public static void executeInit(final String event) {
        // Runs channel setup on EXECUTOR so SDK initialisation does not block the calling thread.
        EXECUTOR.execute(() -> initChannels(event));
    }

    /**
     * If BasisTask check 5 is false, this waits for an OAID, fetches the ids, then the ad config,
     * and only then calls the caller's onFinish. If the check is true, only the ad config is
     * fetched. Each step moves on in onFinish, so the chain continues whether the previous request
     * succeeded or failed.
     */
    public static void initAndFetch(final NetListener listener) {
        if (!BasisTask.exeTaskEventResultBoolen(null, 5)) {
            OaidRegistry.addListener(new OaidListener() {
                @Override
                public void onResult(String oaid) {
                    doFetchIds(new NetListener() {
                        @Override
                        public void onFinish() {
                            fetchAdConfigOnly(new NetListener() {
                                @Override
                                public void onFinish() {
                                    listener.onFinish();
                                }
                            });
                        }
                    }, oaid);
                }
            });
        } else {
            fetchAdConfig(new NetListener() {
                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        }
    }

    /**
     * Waits for an OAID, then sends the fingerprint report through doReportOaid.
     */
    public static void reportOaidAsync() {
        OaidRegistry.addListener(new OaidListener() {
            @Override
            public void onResult(String oaid) {
                doReportOaid(oaid);
            }
        });
    }

    public static void doReportOaid(String oaid) {
        reportOdFingerprint(oaid);
    }

    public static void doFetchIds(NetListener listener, String oaid) {
        fetchIds(listener, oaid);
    }

    public static void doPostEvent(String event, String oaid) {
        postEvent(event, oaid);
    }

    /**
     * Sends the app source and the lowercased manufacturer to the risk endpoint; a 200 response
     * only writes a log line.
     */
    public static <T> void reportBrand() {
        ArrayMap<String, Object> params = new ArrayMap<String, Object>();
        params.put("appSource", BasisTask.obBasisBuilder().getApp_source());
        params.put("brand", PlateDeviceUtils.getManufacturer().toLowerCase());
        ApiClient.request(new CookieClientConfig(ApiUrls.RISK_TYPE).createService().postBrand(params),
                new ResponseCallback<ApiResponse<Object>>() {
            @Override public void onSubscribe(Disposable d) {}
            @Override
            public void onNext(ApiResponse<Object> response) {
                if (response != null && response.getCode() == 200) {
                    ErrorLogger.log("上报:", "激活");
                }
            }
            @Override public void onError(String message) {}
            @Override public void onComplete() {}
        });
    }

    /**
     * Holds the caller's extras until an OAID arrives, then sends them as the et=20 report.
     */
    public static void reportExtendedAsync(final Map<String, Object> params) {
        OaidRegistry.addListener(new OaidListener() {
            @Override
            public void onResult(String oaid) {
                doReportExtended(params, oaid);
            }
        });
    }

    /**
     * Sends the event at once with an empty OAID instead of waiting on OaidRegistry.
     */
    public static void reportEventSimple(final String event) {
        reportEvent(event, "");
    }

    public static void reportExtended(Map<String, Object> extras, String oaid) {
        Map<String, Object> params = ParamBuilder.buildExtendedParams(oaid);
        // Caller extras are copied first, so et "20" and union_site overwrite any extras with the
        // same names.
        params.putAll(extras);
        params.put("et", "20");
        if (MapFactory.hasValue(R.string.cjec_gwjwwdo)) {
            params.put("union_site", PlateMmkvUtils.getString(PlateStringUtils.getString(R.string.cjec_gwjwwdo)));
        }
        ApiClient.request(new CookieClientConfig(ApiUrls.LOG_TYPE).createService().postParams(params),
                new ResponseCallback<ApiResponse<Object>>() {
            @Override public void onSubscribe(Disposable d) {}
            @Override public void onNext(ApiResponse<Object> response) {}
            @Override public void onError(String message) {}
            @Override public void onComplete() {}
        });
    }

    public static void initChannels(final String event) {
        // The channel must be non-null, because equals is called on it.
        String channel = BasisTask.obBasisBuilder().getApp_channel();
        // Examples: "xxl" and "xxlgg" start TT only, "xxl-tx" starts GDT only, "abcsd" passes the
        // suffix test in both checks and starts both, and "abcsde" starts TT only.
        if (channel.equals("xxl") || channel.equals("xxlgg")
                || channel.endsWith("sd") || channel.endsWith("sde")) {
            initTt();
        }
        if (channel.equals("xxl-tx") || channel.endsWith("sd")) {
            initGdt();
        }
        // After SDK setup, the event is posted only once an OAID is available.
        OaidRegistry.addListener(new OaidListener() {
            @Override
            public void onResult(String oaid) {
                doPostEvent(event, oaid);
            }
        });
    }

    public static void doReportMatch(Map matchInfo, String oaid) {
        reportMatch(matchInfo, oaid);
    }

    /**
     * Works like reportExtended but uses et "10" and also adds a network field from storage when
     * MapFactory reports a value for its key.
     */
    public static void reportEvent10(Map<String, Object> extras, String oaid) {
        Map<String, Object> params = ParamBuilder.buildExtendedParams(oaid);
        params.putAll(extras);
        params.put("et", "10");
        if (MapFactory.hasValue(R.string.cjec_gwjwwdo)) {
            params.put("union_site", PlateMmkvUtils.getString(PlateStringUtils.getString(R.string.cjec_gwjwwdo)));
        }
        if (MapFactory.hasValue(R.string.qlwal_vxje_rrgoi)) {
            params.put("network", PlateMmkvUtils.getString(PlateStringUtils.getString(R.string.qlwal_vxje_rrgoi)));
        }
        ApiClient.request(new CookieClientConfig(ApiUrls.LOG_TYPE).createService().postParams(params),
                new ResponseCallback<ApiResponse<Object>>() {
            @Override public void onSubscribe(Disposable d) {}
            @Override public void onNext(ApiResponse<Object> response) {}
            @Override public void onError(String message) {}
            @Override public void onComplete() {}
        });
    }

    public static void reportOdFingerprint(String oaid) {
        // Sends only the minimal parameter set to the risk endpoint's fingerprint call; the
        // response is ignored.
        Map<String, Object> params = ParamBuilder.buildMinimalParams(oaid);
        ApiClient.request(new CookieClientConfig(ApiUrls.RISK_TYPE).createService().postOdFingerprint(params),
                new ResponseCallback<ApiResponse<Object>>() {
            @Override public void onSubscribe(Disposable d) {}
            @Override public void onNext(ApiResponse<Object> response) {}
            @Override public void onError(String message) {}
            @Override public void onComplete() {}
        });
    }

    public static void notifyFinish(NetListener listener, String oaid) {
        // Only onFinish is called, so listeners on this path never see onSuccess or onFail.
        listener.onFinish();
    }

    public static void finishListener(NetListener listener, String oaid) {
        notifyFinish(listener, oaid);
    }

    public static void doReportFirstOpen(String oaid) {
        reportFirstOpen(oaid);
    }

    public static void fetchAdConfig(final NetListener listener) {
        // Requests the ad config with the basic parameters. A 200 response with data is saved as
        // the id list through IdListProvider before onSuccess runs.
        HashMap<String, Object> params = ParamBuilder.buildBasicParams();
        ApiClient.request(new CookieClientConfig(ApiUrls.ADCONFIG_TYPE).createService().requestAdConfig(params),
                new ResponseCallback<ApiResponse<String>>() {
            @Override public void onSubscribe(Disposable d) {}
            @Override
            public void onNext(ApiResponse<String> response) {
                if (response != null && response.getCode() == 200 && response.getData() != null) {
                    IdListProvider.saveIdList(response.getData());
                    listener.onSuccess();
                } else {
                    listener.onFail();
                }
            }
            @Override public void onError(String message) { listener.onFinish(); }
            @Override public void onComplete() { listener.onFinish(); }
        });
    }

    public static void initTt() {
        // Without a TT app id, neither the conversion component nor AppLog is set up.
        if (PlateStringUtils.isEmpty(BasisTask.obBasisBuilder().getTTAppId())) {
            return;
        }
        InitConfig config = new InitConfig(BasisTask.obBasisBuilder().getTTAppId(),
                BasisTask.obBasisBuilder().getApp_channel());
        config.setUriConfig(0);
        // IMEI collection and auto-tracking are turned off, and logging follows the builder's
        // debug flag.
        config.setImeiEnable(false);
        config.setAutoTrackEnabled(false);
        config.setLogEnable(BasisTask.obBasisBuilder().isDebug());
        AppLog.setEncryptAndCompress(true);
        config.setEnablePlay(true);
        // The conversion component is given the AppLog instance before AppLog.init runs with this
        // config.
        BDConvert.getInstance().init(PlateContextUtils.getContext(), AppLog.getInstance());
        AppLog.init(PlateContextUtils.getContext(), config);
        Log.e("Core:", "tttappid = " + BasisTask.obBasisBuilder().getTTAppId());
    }

    /**
     * Holds the extras until an OAID arrives, then sends them as the et=10 report.
     */
    public static void reportEvent10Async(final Map<String, Object> extras) {
        OaidRegistry.addListener(new OaidListener() {
            @Override
            public void onResult(String oaid) {
                doReportEvent10(extras, oaid);
            }
        });
    }

    public static void reportEvent(String event, String oaid) {
        Map<String, Object> params = ParamBuilder.buildFullParams(oaid);
        // The caller's event string becomes et and is added to the full parameter set, so
        // different event codes share one request path.
        params.put("et", event);
        if (MapFactory.hasValue(R.string.cjec_gwjwwdo)) {
            params.put("union_site", PlateMmkvUtils.getString(PlateStringUtils.getString(R.string.cjec_gwjwwdo)));
        }
        ApiClient.request(new CookieClientConfig(ApiUrls.LOG_TYPE).createService().postParams(params),
                new ResponseCallback<ApiResponse<Object>>() {
            @Override public void onSubscribe(Disposable d) {}
            @Override public void onNext(ApiResponse<Object> response) {}
            @Override public void onError(String message) {}
            @Override public void onComplete() {}
        });
    }
}
