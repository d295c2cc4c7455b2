/*
 * Default UI helper that reacts only to error code 1002, showing a short no-network toast. Alert
 * and empty-state requests are ignored, as are all other codes.
 */
package com.alvelix.delivery.bridge.network.request;

import com.alvelix.delivery.common.utils.ToastUtil;

public class BaseRequestUIHelper implements IRequestUIHelper {
    @Override
    public void showErrorToast(int code, String message) {
        if (code == 1002) {
            ToastUtil.INSTANCE.shortShow("无网络连接");
        }
    }

    @Override
    public void showErrorAlert(int code, String message) {

    }

    @Override
    public void showErrorEmpty(int code, String reason, String message) {

    }
}
