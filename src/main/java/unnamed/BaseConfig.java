/*
 * Makes a Retrofit service whose base URL comes from ApiUrls for the given index. Calls go through
 * RxJava2 Observables, with Gson converting the JSON bodies.
 */
package unnamed;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Builds a report API on the host ApiUrls gives for an api type. */
public class BaseConfig {
    /**
     * Each call builds a fresh OkHttpClient and Retrofit. Retrofit rejects a base URL that does
     * not end in "/", so ApiUrls must return one that does.
     */
    public <T> T createApi(Class<T> service, int apiIndex) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        applyCookieJar(builder);
        return new Retrofit.Builder()
                .baseUrl(ApiUrls.getUrl(apiIndex))
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }

    /**
     * Empty hook that subclasses override to add a cookie jar; it runs before builder.build(), so
     * anything set here reaches the client.
     */
    public void applyCookieJar(OkHttpClient.Builder builder) {
    }
}
