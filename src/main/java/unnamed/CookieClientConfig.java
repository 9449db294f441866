package unnamed;

import com.androidx.utils.PlateContextUtils;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import okhttp3.OkHttpClient;

/**
 * 有Cookie的Client
 */
public class CookieClientConfig extends BaseConfig {
    public int apiIndex;

    public CookieClientConfig(int apiIndex) {
        super();
        this.apiIndex = apiIndex;
    }

    /**
     * Cookies persist in SharedPreferences through PlateContextUtils.getContext(), so they outlive the
     * client. That context must be set before a client is built.
     */
    @Override
    public void applyCookieJar(OkHttpClient.Builder builder) {
        builder.cookieJar(new PersistentCookieJar(new SetCookieCache(),
                new SharedPrefsCookiePersistor(PlateContextUtils.getContext())));
    }

    /**
     * apiIndex is passed unchanged to createApi.
     */
    public ApiService createService() {
        return createApi(ApiService.class, apiIndex);
    }
}
