package com.alvelix.delivery.common.base.api;

/**
 * 请求回调接口
 * 1.成功回调
 * 2.失败回调
 */
public interface ApiCallback<T> {

    /**
     * This is called immediately after {@link
     * ApiHelper#execute(ApiCallback) execute} method is called,
     * before the operation is scheduled in worker thread. Usually you want to
     * show a progress dialog here.
     */
    void onApiStarted();

    /**
     * This is called in worker thread, you mostly want to call some network
     * call here.
     * 请求数据，获取返回结果
     * @return The result that is passed to {@link #onApiSuccess(Object)}.
     */
    T request();

    /**
     * Called after {@link #request()} successfully return. This is
     * called in UI thread so you can update UI here.
     */
    void onApiSuccess(T result);

    /**
     * Called the operation is failed.
     * It's called in UI thread, so you can update UI here.
     *
     * @param e The exception thrown.
     */
    void onApiFailure(Exception e);

    /**
     * Called when the operation is done, not matter whether it's succeeded to
     * failed. You mostly want to dismiss your progress dialog here.
     */
    void onApiFinished();
}
