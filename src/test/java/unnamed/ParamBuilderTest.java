/*
 * Checks which fields ParamBuilder's builders put into request maps, under Robolectric with MMKV
 * and the global BasisBuilder set up in setUp. The channel decides which device ids are sent,
 * consent through BasisTask.setAgree decides whether they are read at all, and ids stored in MMKV
 * are added to the maps. tearDown resets consent and app_version, which BasisBuilder holds
 * globally across tests.
 */
package unnamed;

import android.app.Application;
import android.provider.Settings;

import com.androidx.basis.BasisTask;
import com.androidx.basis.R;
import com.androidx.basis.fore.ent.BasisBuilder;
import com.androidx.utils.PlateContextUtils;
import com.androidx.utils.PlateMD5Utils;
import com.androidx.utils.PlateMmkvUtils;
import com.androidx.utils.PlateStringUtils;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ParamBuilderTest {
    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        PlateContextUtils.setContext(app);
        BasisBuilder.instance().app_version = "1.10.0";
        BasisBuilder.instance().txappid = "tx";
        // A known ANDROID_ID lets the test compare did against it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-1");
        BasisTask.setAgree(true);
    }

    @After
    public void tearDown() {
        BasisTask.setAgree(false);
        BasisBuilder.instance().app_version = "";
    }

    /**
     * Condenses whether did, androidId and appId are present into one string, for example "true
     * false false".
     */
    private static String keys(Map<String, Object> params) {
        return params.containsKey("did") + " " + params.containsKey("androidId") + " " + params.containsKey("appId");
    }

    @Test
    public void channelsDecideWhichAndroidIdsAreSent() {
        // Expected presence of did, androidId and appId per channel: xxl, xxlgg and asde send only
        // did; asd sends all three; xxl-tx sends androidId and appId; xxl-txx sends none. The
        // match and SDK builders must agree.
        String[] channels = {"xxl", "xxlgg", "asde", "asd", "xxl-tx", "xxl-txx"};
        String[] expected = {"true false false", "true false false", "true false false", "true true true",
                "false true true", "false false false"};
        for (int i = 0; i < channels.length; i++) {
            BasisBuilder.instance().app_channel = channels[i];
            assertEquals(channels[i], expected[i], keys(ParamBuilder.buildMatchParams("o")));
            assertEquals(channels[i], expected[i], keys(ParamBuilder.buildSdkParams("o")));
        }
        BasisBuilder.instance().app_channel = "asd";
        Map<String, Object> params = ParamBuilder.buildMatchParams("o");
        // did is the ANDROID_ID and appId is the txappid. Match params hash od with MD5, while SDK
        // params keep it raw.
        assertEquals("android-1", params.get("did"));
        assertEquals("tx", params.get("appId"));
        assertEquals(PlateMD5Utils.stringToMD5("o"), params.get("od"));
        assertEquals("o", ParamBuilder.buildSdkParams("o").get("od"));
    }

    @Test
    public void withoutConsentNoDeviceIdIsRead() {
        BasisTask.setAgree(false);
        // Without consent, every device-id field is present but empty.
        Map<String, Object> params = ParamBuilder.buildExtendedParams("");
        for (String key : new String[]{"did", "azidm", "mcm", "azem", "od"}) {
            assertEquals(key, "", params.get(key));
        }
    }

    @Test
    public void storedIdsJoinTheParamsAndTheLaterAidWins() {
        Map<String, Object> params = ParamBuilder.buildBasicParams();
        // The version 1.10.0 from setUp is sent as the number 1100.
        assertEquals(1100, params.get("appVersion"));
        // aidReportChannel appears only once a value is stored under its resource key.
        assertFalse(params.containsKey("aidReportChannel"));
        PlateMmkvUtils.set(PlateStringUtils.getString(R.string.cjec_gwjwwdo), "site");
        PlateMmkvUtils.set(PlateStringUtils.getString(R.string.zerjkl_pgbwios), "aid-1");
        assertEquals("site", ParamBuilder.buildBasicParams().get("aidReportChannel"));
        assertEquals("aid-1", ParamBuilder.buildExtendedParams("").get("aid"));
        // When both resource keys hold an aid, the value under this second key is the one sent.
        PlateMmkvUtils.set(PlateStringUtils.getString(R.string.hhwky_aurwtdw_nitm), "aid-2");
        assertEquals("aid-2", ParamBuilder.buildExtendedParams("").get("aid"));
    }
}
