/*
 * Callbacks a download reports through: start, integer percent progress, the finished file, or
 * failure.
 */
package com.alvelix.delivery.bridge.network.api.upgrade;

import java.io.File;

/**
 * 文件下载回调
 */
public interface DownloadListener {
    void onStart();// 开始下载
    void onProgress(int progress);// 下载进度
    void onFinish(File file);// 下载完成
    void onFailure();// 下载失败
}
