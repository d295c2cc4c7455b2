/*
 * Callback-based request contract: a callback is set, then requests name a function ID, a class
 * and a method name. Variants add a cache flag, a POST flag, or a body type with a HashMap and an
 * optional per-call callback.
 */
package com.alvelix.delivery.capabilities.network.request;

import com.alvelix.delivery.bridge.network.request.IRequestCallback;

import java.util.HashMap;

public interface IRequest {

    void setCallback(IRequestCallback callback);

    void requestData(int funcID, Class<?> cla, String name, Object... params);

    void requestDataWithCache(int funcID, Class<?> cla, String name, boolean cache, Object... params);

    void requestDataEx(int funcID, Class<?> cla, String name, boolean isPost, Object... params);

    void requestDataPost(int funcID, Class<?> cla, String name, String bodytype, HashMap map);

    void requestDataPost(int funcID, Class<?> cla, String name, String bodytype, HashMap map, IRequestCallback irequestCallback);

}
