/*
 * Maps a Throwable from a request to an ApiException that carries one of the numeric codes
 * declared here and the original message. Checks run in a fixed order: Retrofit HTTP errors first,
 * then JSON or parse failures, then connection, timeout and unknown-host failures, and anything
 * else is reported as UNKNOWN.
 */
package com.alvelix.delivery.capabilities.network.exception;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public class CustomException {
    /**
     * 未知错误
     */
    public static final int UNKNOWN = 1000;
    /**
     * 解析错误
     */
    public static final int PARSE_ERROR = 1001;
    /**
     * 网络错误
     */
    public static final int NETWORK_ERROR = 1002;
    /**
     * 协议出错
     */
    public static final int HTTP_ERROR = 1004;
    /**
     *token无效
     */
    public static final int ACCESS_ERROR = 1005;


    public static ApiException handleException(Throwable e) {
        ApiException ex;
        // Only status 401 becomes ACCESS_ERROR. Any other status, for example 404 or 500, falls to
        // UNKNOWN on the next return.
        if (e instanceof retrofit2.HttpException) {             //HTTP错误
            int code=((retrofit2.HttpException)e).response().code();
            if (code== 401){
                ex = new ApiException(ACCESS_ERROR,e.getMessage());
                return ex;
            }
            return new ApiException(UNKNOWN,e.getMessage());
        }

        // Gson, org.json and java.text parse failures all share PARSE_ERROR.
        if ( e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            return new ApiException(PARSE_ERROR,e.getMessage());
        }

        // A refused connection and an unresolvable host both map to NETWORK_ERROR, while a socket
        // timeout gets TIMEOUT_ERROR. TIMEOUT_ERROR is a compile-time constant, so declaring it
        // below this method is fine.
        if (e instanceof ConnectException) {
            return new ApiException(NETWORK_ERROR,e.getMessage());
        }
        if (e instanceof SocketTimeoutException) {
            return new ApiException(TIMEOUT_ERROR,e.getMessage());
        }
        if (e instanceof UnknownHostException) {
            return new ApiException(NETWORK_ERROR,e.getMessage());
        }
        return new ApiException(UNKNOWN,e.getMessage());

    }

    /**
     * 连接超时
     */
    public static final int TIMEOUT_ERROR = 1003;
}
