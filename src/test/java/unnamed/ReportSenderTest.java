package unnamed;

import android.app.Application;

import com.androidx.basis.BasisTask;
import com.androidx.basis.R;
import com.androidx.basis.fore.ent.BasisBuilder;
import com.androidx.basis.fore.linser.NetListener;
import com.androidx.utils.PlateContextUtils;
import com.androidx.utils.PlateMD5Utils;
import com.androidx.utils.PlateMmkvUtils;
import com.androidx.utils.PlateStringUtils;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Runs the reports against the stand-in server (stubs/standin/ReportServer) started as its own process. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReportSenderTest {
    private static final File DIR = new File("target/report-server-test");
    private static final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    private static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", "target/classes",
                "standin.ReportServer", "maker-standin", "443", DIR.getPath()).redirectErrorStream(true).start();
        CountDownLatch ready = new CountDownLatch(1);
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(server.getInputStream()))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (line.startsWith("POST ")) {
                        requests.add(line);
                    } else {
                        System.out.println(line);
                        ready.countDown();
                    }
                }
            } catch (Exception ignored) {
            }
        });
        reader.setDaemon(true);
        reader.start();
        assertTrue(ready.await(60, TimeUnit.SECONDS));
        // jdk.net.hosts.file (surefire's argLine) sends the domain's hosts here; the trust store is read per client.
        System.setProperty("javax.net.ssl.trustStore", new File(DIR, "truststore.p12").getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "standin");
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        PlateContextUtils.setContext(app);
        BasisBuilder builder = BasisBuilder.instance();
        builder.app_domain = "maker-standin";
        builder.app_source = "src";
        builder.app_channel = "other";
        builder.app_version = "1.2.3";
        builder.app_type = 0;
        builder.actionSetid = "";
        builder.setTTAppId("");
        System.setProperty("oaid", "device-oaid");
        System.clearProperty("basis.event.5");
        File[] answers = new File(DIR, "answers").listFiles();
        for (File file : answers == null ? new File[0] : answers) {
            file.delete();
        }
        requests.clear();
    }

    private static void answer(String name, String body) throws Exception {
        new File(DIR, "answers").mkdirs();
        Files.write(new File(DIR, "answers/" + name + ".json").toPath(), body.getBytes("UTF-8"));
    }

    /** The next request: [host, path, token, body as a map]. */
    private static Object[] next() throws Exception {
        String line = requests.poll(10, TimeUnit.SECONDS);
        String[] parts = line.split(" ", 4);
        int slash = parts[1].indexOf('/');
        return new Object[]{parts[1].substring(0, slash), parts[1].substring(slash), parts[2].substring(6),
                new Gson().fromJson(parts[3], Map.class)};
    }

    private static Map<?, ?> nextBody(String hostAndPath) throws Exception {
        Object[] request = next();
        assertEquals(hostAndPath, request[0] + "" + request[1]);
        return (Map<?, ?>) request[3];
    }

    /** Waits for onFinish and gives what the listener heard. */
    private static List<String> heard(java.util.function.Consumer<NetListener> call) throws Exception {
        List<String> events = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        call.accept(new NetListener() {
            @Override public void onSuccess() { events.add("success"); }
            @Override public void onFail() { events.add("fail"); }
            @Override public void onFinish() { events.add("finish"); done.countDown(); }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return events;
    }

    private static String stored(int keyRes) {
        return PlateMmkvUtils.getString(PlateStringUtils.getString(keyRes));
    }

    @Test
    public void activationGoesToTheLogHostWithTheHashedOaid() throws Exception {
        ReportSender.reportActivationAsync("cold");
        Map<?, ?> body = nextBody("log.maker-standin.com/report");
        assertEquals("11", body.get("et"));
        assertEquals("cold", body.get("activation_type"));
        assertEquals(PlateMD5Utils.stringToMD5("device-oaid"), body.get("od"));
        assertEquals("src", body.get("app_source"));
    }

    @Test
    public void debugSendsToTheTestHostAndAnEventIsSentAsEt() throws Exception {
        BasisBuilder.instance().setDebug(true);
        try {
            ReportSender.reportEventSimple("7");
            Map<?, ?> body = nextBody("t-log.maker-standin.com/report");
            assertEquals("7", body.get("et"));
            assertEquals("", body.get("od"));
        } finally {
            BasisBuilder.instance().setDebug(false);
        }
    }

    @Test
    public void firstOpenIsSentOnceAndOnlyUnderTaskEvent5() throws Exception {
        ReportSender.reportFirstOpenOnOaid();
        ReportSender.reportEventSimple("marker");
        assertEquals("marker", nextBody("log.maker-standin.com/report").get("et"));
        System.setProperty("basis.event.5", "true");
        ReportSender.reportFirstOpenOnOaid();
        assertEquals("1", nextBody("log.maker-standin.com/report").get("is_first"));
        ReportSender.reportFirstOpenOnOaid();
        assertEquals("0", nextBody("log.maker-standin.com/report").get("is_first"));
    }

    @Test
    public void fetchedIdsAreStoredAndSentWithLaterReports() throws Exception {
        answer("match", "{\"code\":200,\"data\":{\"aid\":\"A1\",\"adv_id\":\"V1\",\"ca_id\":\"C1\",\"cid\":\"D1\","
                + "\"agency\":\"G1\",\"union_site\":\"U1\",\"network\":\"N1\"}}");
        assertEquals(Arrays.asList("success", "finish"), heard(l -> ReportSender.fetchIds(l, "device-oaid")));
        Map<?, ?> match = nextBody("tag.maker-standin.com/match");
        assertEquals("4", match.get("et"));
        assertEquals("device-oaid", match.get("orgOd"));
        assertEquals("A1", stored(R.string.zerjkl_pgbwios));

        Map<String, Object> extras = new HashMap<>();
        extras.put("et", "99");
        extras.put("network", "mine");
        ReportSender.reportEvent10Async(extras);
        Map<?, ?> body = nextBody("log.maker-standin.com/report");
        assertEquals("10", body.get("et"));
        assertEquals("N1", body.get("network"));
        assertEquals("U1", body.get("union_site"));
        assertEquals("A1", body.get("aid"));
        assertEquals("G1", body.get("agency"));
    }

    @Test
    public void listenersHearFailOnABadCodeAndOnlyFinishOnAnError() throws Exception {
        answer("match", "{\"code\":500}");
        assertEquals(Arrays.asList("fail", "finish"), heard(l -> ReportSender.fetchIds(l, "")));
        answer("adConfig", "not json");
        assertEquals(Arrays.asList("finish"), heard(ReportSender::fetchAdConfig));
        assertEquals("", PlateMmkvUtils.getString("adConfig"));
    }

    @Test
    public void adConfigIsFetchedWithTheNumericVersionAndStored() throws Exception {
        answer("adConfig", "{\"code\":200,\"data\":\"slots\"}");
        assertEquals(Arrays.asList("success", "finish"), heard(ReportSender::fetchAdConfigOnly));
        assertEquals(123.0, nextBody("adconfig.maker-standin.com/adConfig").get("appVersion"));
        assertEquals("slots", PlateMmkvUtils.getString("adConfig"));
    }

    @Test
    public void aStoredOdSwitchOfOneSkipsTheRequest() throws Exception {
        answer("odSwitch", "{\"code\":200,\"data\":{\"getOdSwitch\":1}}");
        assertEquals(Arrays.asList("success", "finish"), heard(ReportSender::fetchOdSwitch));
        assertEquals("src", nextBody("tag.maker-standin.com/odSwitch").get("appSource"));
        assertEquals(Arrays.asList("finish"), heard(ReportSender::fetchOdSwitch));
        assertEquals(null, requests.poll(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void blacklistSendsTheTokenAndStoresTheBlackFlag() throws Exception {
        PlateMmkvUtils.set("token", "tk");
        answer("blackList", "{\"code\":200,\"data\":{\"black\":true}}");
        assertEquals(Arrays.asList("success", "finish"), heard(l -> ReportSender.checkBlack(l, "", new HashMap<>())));
        Object[] request = next();
        assertEquals("/blackList", request[1]);
        assertEquals("tk", request[2]);
        assertTrue(PlateMmkvUtils.getBoolean(PlateStringUtils.getString(R.string.ynacgfy_klfavng)));
    }

    @Test
    public void matchDropsEmptyFieldsAndTheIconUrl() throws Exception {
        Map<String, Object> info = new HashMap<>();
        info.put("title", "");
        info.put("description", "d");
        info.put("icon_url", "https://icon");
        info.put("ecpm", "12");
        info.put("et", "1");
        ReportSender.reportMatchAsync(info);
        Map<?, ?> body = nextBody("log.maker-standin.com/report");
        assertEquals("31", body.get("et"));
        assertEquals("d", body.get("description"));
        assertEquals("12", body.get("ecpm"));
        assertFalse(body.containsKey("title"));
        assertFalse(body.containsKey("icon_url"));
        assertFalse(info.containsKey("title"));
    }

    @Test
    public void brandAndFingerprintGoToTheRiskHost() throws Exception {
        ShadowBuild.setManufacturer("ACME");
        ReportSender.reportBrand();
        assertEquals("acme", nextBody("risk.maker-standin.com/brand").get("brand"));
        ReportSender.reportOaidAsync();
        Map<?, ?> body = nextBody("risk.maker-standin.com/odFingerprint");
        assertEquals(Arrays.asList("appSource", "azem", "brand", "did", "mcm", "od"), new ArrayList<>(new java.util.TreeMap<>(body).keySet()));
    }

    @Test
    public void onlyASuccessfulEvent1000SetsIsLoadEcpm() throws Exception {
        answer("adLog", "{\"code\":500}");
        ReportSender.reportWithOaid("1000");
        assertEquals("1000", nextBody("adlog.maker-standin.com/adLog").get("event"));
        new File(DIR, "answers/adLog.json").delete();
        ReportSender.reportWithOaid("7");
        nextBody("adlog.maker-standin.com/adLog");
        Thread.sleep(500);
        assertFalse(PlateMmkvUtils.getBoolean("isLoadEcpm"));
        ReportSender.postEvent("1000", "");
        nextBody("adlog.maker-standin.com/adLog");
        for (int i = 0; i < 50 && !PlateMmkvUtils.getBoolean("isLoadEcpm"); i++) {
            Thread.sleep(100);
        }
        assertTrue(PlateMmkvUtils.getBoolean("isLoadEcpm"));
        BasisBuilder.instance().app_type = 1;
        ReportSender.reportWithOaid("1000");
        ReportSender.reportWithOaid("marker");
        assertEquals("marker", nextBody("adlog.maker-standin.com/adLog").get("event"));
    }

    @Test
    public void channelsStartTheirSdksThenPostTheStartEvent() throws Exception {
        BasisBuilder.instance().setTTAppId("tt1");
        BasisBuilder.instance().actionSetid = "as1";
        BasisBuilder.instance().app_channel = "xxlsd";
        ReportSender.initChannels("start");
        assertEquals("start", nextBody("adlog.maker-standin.com/adLog").get("event"));
        assertEquals(2, ShadowLog.getLogsForTag("Core:").size());
        ShadowLog.clear();
        BasisBuilder.instance().app_channel = "xxl-tx";
        ReportSender.initChannels("start");
        nextBody("adlog.maker-standin.com/adLog");
        assertEquals("actionSetId = as1", ShadowLog.getLogsForTag("Core:").get(0).msg);
        ShadowLog.clear();
        BasisBuilder.instance().app_channel = "xxl";
        BasisBuilder.instance().setTTAppId("");
        ReportSender.initChannels("start");
        nextBody("adlog.maker-standin.com/adLog");
        assertEquals(0, ShadowLog.getLogsForTag("Core:").size());
    }
}
