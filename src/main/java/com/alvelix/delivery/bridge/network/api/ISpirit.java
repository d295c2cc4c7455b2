/*
 * Declares the Retrofit endpoints for reading and saving spirit configuration. Each returns an
 * RxJava Observable that emits one Response wrapper per call. getConfig sends the token, user and
 * company as query parameters. The user-config calls send multipart part maps, and
 * batchSaveUserConfig posts a JSON body.
 */
package com.alvelix.delivery.bridge.network.api;

import com.alvelix.delivery.bridge.network.bean.response.Token;
import com.alvelix.delivery.bridge.network.bean.response.spirit.SpiritConfig;
import com.alvelix.delivery.capabilities.network.request.ComstomRequstBody;
import com.alvelix.delivery.capabilities.network.response.Response;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface ISpirit {
    @Headers("Content-Type: application/json")
    @POST("spiritConfig/getConfig")
    Observable<Response<Map<String,SpiritConfig>>> getConfig(@Query("access_token")String token, @Query("userId")String userId, @Query("companyId")String companyId);

    /**
     * Each map key becomes a part name and each RequestBody becomes that part's content; the
     * caller builds the whole map.
     */
    @Multipart
    @POST("spiritConfig/saveUserConfig")
    Observable<Response<String>> saveUserConfig(@PartMap HashMap<String, RequestBody> map);

    @Headers("Content-Type: application/json")
    @POST("/spiritConfig/batchSaveUserConfig")
    Observable<Response<Token>> batchSaveUserConfig(@Body ComstomRequstBody body);

    @Multipart
    @POST("spiritConfig/getUserConfig")
    Observable<Response<Map<String,String>>> getUserConfig(@PartMap HashMap<String, RequestBody> map);

    @Multipart
    @POST("spiritConfig/getUserConfigByKey")
    Observable<Response<String>> getUserConfigByKey(@PartMap HashMap<String, RequestBody> map);
}
