/*
 * Declares the Retrofit endpoints as POST requests whose bodies are maps serialized as JSON. Each
 * call returns an Observable that sends nothing until subscribed, as ApiClient.request does on the
 * io scheduler. The paths are relative, so they resolve against the base URL BaseConfig.createApi
 * chooses.
 */
package unnamed;

import com.androidx.basis.fore.response.ApiResponse;
import com.androidx.basis.fore.response.BlackListData;
import com.androidx.basis.fore.response.IdsData;
import com.androidx.basis.fore.response.ODSwitchBean;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/** The maker's report endpoints, each on the host ApiUrls gives for its type. */
public interface ApiService {
    @POST("report")
    Observable<ApiResponse<Object>> postParams(@Body Map<String, Object> params);

    /**
     * The IdsData returned here is the type that IdListProvider.saveIds and saveExtraIds take.
     */
    @POST("match")
    Observable<ApiResponse<IdsData>> postTag(@Body Map<String, Object> params);

    @POST("odSwitch")
    Observable<ApiResponse<ODSwitchBean>> requestOdSwitch(@Body Map<String, Object> params);

    @POST("adLog")
    Observable<ApiResponse<Object>> postAdLog(@Body Map<String, Object> params);

    @POST("adConfig")
    Observable<ApiResponse<String>> requestAdConfig(@Body Map<String, Object> params);

    /**
     * The only endpoint that also sends a value in a request header, named "token".
     */
    @POST("blackList")
    Observable<ApiResponse<BlackListData>> postRiskParams(@Header("token") String token, @Body Map<String, Object> params);

    @POST("brand")
    Observable<ApiResponse<Object>> postBrand(@Body Map<String, Object> params);

    @POST("odFingerprint")
    Observable<ApiResponse<Object>> postOdFingerprint(@Body Map<String, Object> params);
}
