/*
 * Callback contract for an image load; ImageLoader calls onLoadingStarted first, then
 * onLoadingComplete (bitmap may be null) or onLoadingFailed.
 */
package com.alvelix.delivery.biz.user;

import android.graphics.Bitmap;
import android.view.View;

public interface ImageLoadingListener {
    public void onLoadingStarted(String imageUri, View view);

    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

    public void onLoadingFailed(String imageUri, View view, FailReason failReason);
}
