/*
 * Runs ReportSender end to end against a local HTTPS server process: it reads each request the
 * server logs and scripts replies by writing answer files. startServer launches the server with a
 * working directory, pipes its output into the requests queue and trusts its certificate through a
 * truststore in that directory. setUp resets MMKV, the context, BasisBuilder fields, the oaid and
 * event-5 properties, the answers and the queue, so each test starts with no scripted replies and
 * no pending requests. next pops the next POST line and checks its host and path, and heard
 * collects a NetListener's callbacks until onFinish.
 */
package unnamed;

import android.app.Application;

import com.androidx.basis.R;
import com.androidx.basis.fore.ent.BasisBuilder;
import com.androidx.basis.fore.linser.NetListener;
import com.androidx.utils.PlateContextUtils;
import com.androidx.utils.PlateMD5Utils;
import com.androidx.utils.PlateMmkvUtils;
import com.androidx.utils.PlateStringUtils;
import com.evravio.ticket.pdt.base.BaseApp;
import com.evravio.ticket.pdt.base.HostProcess;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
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
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Consumer;

import static org.junit.Assert.*;

/** Against the stand-in server's process; surefire's jdk.net.hosts.file sends its hosts here. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReportSenderTest {
    @ClassRule
    public static final ExternalResource PROCESS = HostProcess.namedAfterPackage();

    /**
     * Shared with the server process: the server writes its truststore here, and replies are
     * placed in the answers subfolder.
     */
    private static final File DIR = new File("target/report-server-test");
    /**
     * The reader thread fills this with every output line that starts with POST; tests poll it in
     * order.
     */
    private static final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    private static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The server runs in its own JVM from target/classes with host, port and directory as
        // arguments; stderr is merged so one reader sees all output.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", "target/classes",
                "standin.ReportServer", "YOUR_APP_DOMAIN", "443", DIR.getPath()).redirectErrorStream(true).start();
        CountDownLatch ready = new CountDownLatch(1);
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(server.getInputStream()))) {
                // Any output line counts as readiness, so the first one releases the latch; the
                // loop ends when the server's stream closes.
                for (String line; (line = in.readLine()) != null; ready.countDown()) {
                    if (line.startsWith("POST ")) {
                        requests.add(line);
                    }
                }
            } catch (Exception ignored) {
            }
        });
        // A daemon thread never keeps the JVM alive after the tests finish.
        reader.setDaemon(true);
        reader.start();
        assertTrue(ready.await(60, TimeUnit.SECONDS));
        // The client trusts the server's certificate through this truststore, which is set only
        // after the server has printed output.
        System.setProperty("javax.net.ssl.trustStore", new File(DIR, "truststore.p12").getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "standin");
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        PlateContextUtils.setContext(app);
        // Under BaseApp the app's own start fills these fields; otherwise fixed values are set
        // here, and later tests expect them (for example 1.2.3 sent as 123).
        if (!(app instanceof BaseApp)) {
            BasisBuilder builder = BasisBuilder.instance();
            builder.app_domain = "YOUR_APP_DOMAIN";
            builder.app_source = "src";
            builder.app_channel = "other";
            builder.app_version = "1.2.3";
            builder.app_type = 0;
        }
        // oaid comes from a system property, so od fields can be checked against its MD5.
        System.setProperty("oaid", "device-oaid");
        // Cleared so event 5 starts disabled; only the test that needs it sets the property.
        System.clearProperty("basis.event.5");
        // Old answers are deleted so one test's replies cannot reach the next; listFiles gives
        // null while the folder does not yet exist.
        for (File file : Objects.requireNonNullElse(new File(DIR, "answers").listFiles(), new File[0])) {
            file.delete();
        }
        requests.clear();
    }

    /** BaseApp leaves the version empty for the SDK to fill at its start; the next start finds it empty. */
    @After
    public void tearDown() {
        BasisBuilder.instance().app_version = "";
    }

    private static void answer(String name, String body) throws Exception {
        new File(DIR, "answers").mkdirs();
        // Each reply is a JSON file named after the last path segment, for example
        // answers/match.json for tag/match.
        Files.writeString(new File(DIR, "answers/" + name + ".json").toPath(), body);
    }

    /** The next request, expected at e.g. "log/report" (host log.your_app_domain.com). */
    private static Map<?, ?> next(String hostPath) throws Exception {
        // The first slash becomes the app domain suffix, so the expected value is host plus path.
        String expected = hostPath.replaceFirst("/", ".your_app_domain.com/");
        // A logged line splits into four fields with the JSON body last. When the expectation
        // mentions token, the third field, which holds the token, is compared as well.
        String[] parts = requests.poll(10, TimeUnit.SECONDS).split(" ", 4);
        assertEquals(expected, expected.contains("token") ? parts[1] + " " + parts[2] : parts[1]);
        return new Gson().fromJson(parts[3], Map.class);
    }

    /**
     * Waits up to ten seconds for onFinish and returns the callbacks in order, so success or fail
     * must come before finish.
     */
    private static List<String> heard(Consumer<NetListener> call) throws Exception {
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

    @Test
    @Config(application = BaseApp.class)
    public void theAppsOwnStartSendsItsVersionAndPackage() throws Exception {
        // The startup flow sends the app's package with the match request and the version as a
        // number, which Gson reads back as a double.
        heard(ReportSender::startFlow);
        assertEquals("com.evravio.ticket.pdt", next("tag/match").get("pkg"));
        assertEquals(100.0, next("adconfig/adConfig").get("appVersion"));
    }

    @Test
    public void activationGoesToTheLogHostWithTheHashedOaid() throws Exception {
        // Activation is sent as event 11 with the activation type and the MD5 of the oaid.
        ReportSender.reportActivationAsync("cold");
        Map<?, ?> body = next("log/report");
        assertEquals("11", body.get("et"));
        assertEquals("cold", body.get("activation_type"));
        assertEquals(PlateMD5Utils.stringToMD5("device-oaid"), body.get("od"));
    }

    @Test
    public void firstOpenIsSentOnceAndOnlyUnderTaskEvent5() throws Exception {
        // Without the property, the first-open call sends nothing, so the next request seen is the
        // marker event.
        ReportSender.reportFirstOpenOnOaid();
        ReportSender.reportEventSimple("marker");
        assertEquals("marker", next("log/report").get("et"));
        System.setProperty("basis.event.5", "true");
        ReportSender.reportFirstOpenOnOaid();
        // With the property set, the first call sends is_first 1 and later calls send 0, so the
        // first-open state persists between calls.
        assertEquals("1", next("log/report").get("is_first"));
        ReportSender.reportFirstOpenOnOaid();
        assertEquals("0", next("log/report").get("is_first"));
    }

    @Test
    public void fetchedIdsAreStoredAndSentWithLaterReports() throws Exception {
        // The match reply's data fields are stored; aid is read back from MMKV under its resource
        // key.
        answer("match", "{\"code\":200,\"data\":{\"aid\":\"A1\",\"agency\":\"G1\",\"union_site\":\"U1\",\"network\":\"N1\"}}");
        assertEquals(List.of("success", "finish"), heard(l -> ReportSender.fetchIds(l, "device-oaid")));
        assertEquals("device-oaid", next("tag/match").get("orgOd"));
        assertEquals("A1", PlateMmkvUtils.getString(PlateStringUtils.getString(R.string.zerjkl_pgbwios)));

        Map<String, Object> extras = new HashMap<>();
        extras.put("et", "99");
        extras.put("network", "mine");
        // Stored ids override same-named extras, and et is forced to 10 whatever the caller
        // passes.
        ReportSender.reportEvent10Async(extras);
        Map<?, ?> body = next("log/report");
        assertEquals(List.of("10", "N1", "U1", "A1", "G1"), List.of(body.get("et"),
                body.get("network"), body.get("union_site"), body.get("aid"), body.get("agency")));
    }

    @Test
    public void adConfigIsStoredOnSuccessAndListenersHearFailOrOnlyFinish() throws Exception {
        // Unparseable JSON reaches neither success nor fail; a non-200 code reports fail and
        // stores nothing; a 200 stores data under adConfig.
        answer("adConfig", "not json");
        assertEquals(List.of("finish"), heard(ReportSender::fetchAdConfig));
        answer("adConfig", "{\"code\":500,\"data\":\"slots\"}");
        assertEquals(List.of("fail", "finish"), heard(ReportSender::fetchAdConfig));
        assertEquals("", PlateMmkvUtils.getString("adConfig"));
        answer("adConfig", "{\"code\":200,\"data\":\"slots\"}");
        assertEquals(List.of("success", "finish"), heard(ReportSender::fetchAdConfigOnly));
        // The version 1.2.3 from setUp is sent as 123.
        assertEquals(123.0, next("adconfig/adConfig").get("appVersion"));
        assertEquals("slots", PlateMmkvUtils.getString("adConfig"));
    }

    @Test
    public void aStoredOdSwitchOfOneSkipsTheRequest() throws Exception {
        // After a reply with getOdSwitch 1, a second call sends no request and reports only
        // finish.
        answer("odSwitch", "{\"code\":200,\"data\":{\"getOdSwitch\":1}}");
        assertEquals(List.of("success", "finish"), heard(ReportSender::fetchOdSwitch));
        assertEquals("src", next("tag/odSwitch").get("appSource"));
        assertEquals(List.of("finish"), heard(ReportSender::fetchOdSwitch));
        assertNull(requests.poll(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void blacklistSendsTheTokenAndStoresTheBlackFlag() throws Exception {
        PlateMmkvUtils.set("token", "tk");
        answer("blackList", "{\"code\":200,\"data\":{\"black\":true}}");
        assertEquals(List.of("success", "finish"), heard(l -> ReportSender.checkBlack(l, "", new HashMap<>())));
        // The logged line carries the token from MMKV after the path.
        next("risk/blackList token=tk");
        // A reply with black true is stored as a boolean under a resource key.
        assertTrue(PlateMmkvUtils.getBoolean(PlateStringUtils.getString(R.string.ynacgfy_klfavng)));
    }

    @Test
    public void matchDropsEmptyFieldsAndTheIconUrl() throws Exception {
        Map<String, Object> info = new HashMap<>();
        info.put("title", "");
        info.put("description", "d");
        info.put("icon_url", "https://icon");
        info.put("et", "1");
        // Empty fields and icon_url are dropped and et becomes 31. The empty field is also removed
        // from the caller's own map, so title is gone from info.
        ReportSender.reportMatchAsync(info);
        Map<?, ?> body = next("log/report");
        assertEquals("31", body.get("et"));
        assertEquals("d", body.get("description"));
        assertFalse(body.containsKey("title") || body.containsKey("icon_url") || info.containsKey("title"));
    }

    @Test
    public void brandAndFingerprintGoToTheRiskHost() throws Exception {
        // The manufacturer is sent lowercased.
        ShadowBuild.setManufacturer("ACME");
        ReportSender.reportBrand();
        assertEquals("acme", next("risk/brand").get("brand"));
        ReportSender.reportOaidAsync();
        Map<?, ?> body = next("risk/odFingerprint");
        // The fingerprint body holds exactly these six keys, compared in sorted order.
        assertEquals("[appSource, azem, brand, did, mcm, od]", new TreeMap<>(body).keySet().toString());
    }

    @Test
    public void onlyASuccessfulEvent1000SetsIsLoadEcpm() throws Exception {
        // A 500 reply leaves isLoadEcpm unset; the sleep gives the asynchronous handling time to
        // finish before the check.
        answer("adLog", "{\"code\":500}");
        ReportSender.reportWithOaid("1000");
        assertEquals("1000", next("adlog/adLog").get("event"));
        Thread.sleep(500);
        assertFalse(PlateMmkvUtils.getBoolean("isLoadEcpm"));
        // Once the answer file is gone, event 1000 sets the flag, which is polled for up to five
        // seconds because it is stored off this thread.
        new File(DIR, "answers/adLog.json").delete();
        ReportSender.postEvent("1000", "");
        next("adlog/adLog");
        for (int i = 0; i < 50 && !PlateMmkvUtils.getBoolean("isLoadEcpm"); i++) {
            Thread.sleep(100);
        }
        assertTrue(PlateMmkvUtils.getBoolean("isLoadEcpm"));
        // With the flag set and app_type 1, reporting 1000 again sends nothing, so the next
        // request seen is the marker.
        BasisBuilder.instance().app_type = 1;
        ReportSender.reportWithOaid("1000");
        ReportSender.reportWithOaid("marker");
        assertEquals("marker", next("adlog/adLog").get("event"));
    }

    @Test
    public void channelsStartTheirSdksThenPostTheStartEvent() throws Exception {
        // With both ids set, the xxlsd channel produces two Core: log lines and then posts the
        // start event. With both ids empty nothing is logged, but the event is still posted.
        BasisBuilder.instance().setTTAppId("tt1");
        BasisBuilder.instance().actionSetid = "as1";
        BasisBuilder.instance().app_channel = "xxlsd";
        ReportSender.initChannels("start");
        assertEquals("start", next("adlog/adLog").get("event"));
        assertEquals(2, ShadowLog.getLogsForTag("Core:").size());
        ShadowLog.clear();
        BasisBuilder.instance().setTTAppId("");
        BasisBuilder.instance().actionSetid = "";
        ReportSender.initChannels("start");
        next("adlog/adLog");
        assertTrue(ShadowLog.getLogsForTag("Core:").isEmpty());
    }
}
