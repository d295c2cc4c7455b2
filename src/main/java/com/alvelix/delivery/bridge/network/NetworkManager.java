/*
 * Builds the app-wide Retrofit when init runs. init picks the base URL, makes it end in a slash,
 * sets a Gson that skips ResponseBody's own fields, and routes callbacks to the main looper.
 * getRetrofit and getUrl both read what init stored, so init must run first; getRetrofit returns
 * null before it.
 */
package com.alvelix.delivery.bridge.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alvelix.delivery.R;
import com.alvelix.delivery.common.config.DecorConfig;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit that every API interface is created from. The server's base URL is the
 * setting "server_url" (a system property of that name wins over the string resource); replies
 * are parsed with Gson and their callbacks come on the main thread.
 */
public class NetworkManager {

    private static final NetworkManager sInstance = new NetworkManager();

    private Retrofit mRetrofit;

    private String mBaseUrl;

    public static NetworkManager getInstance() {
        return sInstance;
    }

    public synchronized void init() {
        String url = System.getProperty("server_url");
        if (TextUtils.isEmpty(url)) {
            url = DecorConfig.getContext().getString(R.string.server_url);
        }
        // Retrofit requires a base URL that ends in a slash; a URL ending in "/api" becomes one
        // ending in "/api/".
        mBaseUrl = url.endsWith("/") ? url : url + "/";
        // The result beans extend ResponseBody; its own fields are not part of any reply.
        Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return f.getDeclaringClass() == ResponseBody.class;
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create();
        final Handler main = new Handler(Looper.getMainLooper());
        // Callbacks of enqueued calls are posted to the main looper through this executor. Calling
        // init again builds a new Retrofit, and interfaces created from the old one keep the old
        // base URL.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(mBaseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .callbackExecutor(main::post)
                .build();
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    /**
     * A path the server gave (e.g. an uploaded photo) as an absolute URL under the base URL; a
     * full URL is returned as it is, and an empty path as "".
     */
    public String getUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        // A leading slash is dropped because the base URL already ends in one: "/upload/a.jpg"
        // becomes the base URL followed by "upload/a.jpg".
        return mBaseUrl + (path.startsWith("/") ? path.substring(1) : path);
    }
}
