/*
 * Retrofit declaration of the token call: getToken posts its body as JSON to common/getToken and
 * emits the server's envelope, whose payload is a Token, on the returned Observable.
 */
package com.alvelix.delivery.bridge.network.api;

import com.alvelix.delivery.bridge.network.bean.response.Token;
import com.alvelix.delivery.capabilities.network.request.ComstomRequstBody;
import com.alvelix.delivery.capabilities.network.response.Response;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ICommon {
    /**
     * RXRequest turns the Client it is given into this JSON body.
     */
    @Headers("Content-Type: application/json")
    @POST("common/getToken")
    Observable<Response<Token>> getToken(@Body ComstomRequstBody body);
}
