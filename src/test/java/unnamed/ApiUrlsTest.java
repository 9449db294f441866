package unnamed;

import com.androidx.basis.fore.ent.BasisBuilder;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ApiUrlsTest {
    @Test
    public void eachTypeHasItsHostItsTestHostUnderDebugAndUnknownTypesNone() {
        BasisBuilder.instance().app_domain = "maker";
        String[] hosts = {"adconfig", "log", "adlog", "device", "tag", "risk", "app-api"};
        int[] types = {2, 4, 5, 6, 7, 8, 9};
        for (int i = 0; i < types.length; i++) {
            String path = types[i] == ApiUrls.APP_API_TYPE ? "ntyyap/agmbrv/" : "";
            BasisBuilder.instance().setDebug(false);
            assertEquals("https://" + hosts[i] + ".maker.com/" + path, ApiUrls.getUrl(types[i]));
            BasisBuilder.instance().setDebug(true);
            assertEquals("https://t-" + hosts[i] + ".maker.com/" + path, ApiUrls.getUrl(types[i]));
        }
        // Debug lives on the shared builder, so it is reset before the last checks.
        BasisBuilder.instance().setDebug(false);
        assertEquals("", ApiUrls.getUrl(1));
        assertEquals("", ApiUrls.getUrl(3));
    }
}
