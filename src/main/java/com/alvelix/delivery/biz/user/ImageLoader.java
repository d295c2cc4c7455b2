/*
 * Wraps a Glide helper behind static calls that load a URL into an ImageView. The showImage
 * variants that take a URL all funnel into displayImage and differ only in the listener, the
 * placeholder resource and the notifyWithoutBitmap flag. showImageWithSize and showImageResource,
 * like the cache lookups, call GlideHelper directly. displayImage tells the listener the load
 * started, builds request options and registers a request listener whose callbacks report failure
 * or completion. On success with notifyWithoutBitmap false, the URL is downloaded through Glide on
 * an executor and decoded there; a posted task then sets the bitmap on the view before the
 * listener is told.
 */
package com.alvelix.delivery.biz.user;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.alvelix.delivery.biz.image.glide.GlideHelper;
import com.alvelix.delivery.biz.image.ImageRequestListener;
import com.alvelix.delivery.common.config.DecorConfig;
import com.alvelix.delivery.common.utils.PlaceholderUtil;
import com.alvelix.delivery.common.utils.StringUtils;
import com.alvelix.delivery.common.utils.UiUtil;
import com.alvelix.delivery.common.utils.ViewActionListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class ImageLoader {
    /**
     * Passes false for notifyWithoutBitmap, so success takes the download-and-decode path below;
     * no listener is given here.
     */
    public static void showImageNoCache(ImageView iv, String url) {
        displayImage(iv, url, 0, null, null, null, 0, false);
    }

    public static void showImage(ImageView iv, String url) {
        displayImage(iv, url, 0, null, null, null, 0, true);
    }

    /**
     * Same arguments as showImage; only the parameter order differs.
     */
    public static void showImageUrlFirst(String url, ImageView iv) {
        displayImage(iv, url, 0, null, null, null, 0, true);
    }

    public static void showImageAutoCache(ImageView iv, String url) {
        displayImage(iv, url, 0, null, null, null, 0, true);
    }

    /**
     * The listener sees onLoadingStarted, then onLoadingFailed or onLoadingComplete with a null
     * bitmap.
     */
    public static void showImageWithListener(ImageView iv, String url, ImageLoadingListener listener) {
        displayImage(iv, url, 0, null, listener, null, 0, true);
    }

    public static void showImageUrlWithListener(String url, ImageView iv, ImageLoadingListener listener) {
        displayImage(iv, url, 0, null, listener, null, 0, true);
    }

    /**
     * defaultResId serves as both the placeholder and the error image.
     */
    public static void showImageWithPlaceholderAndListener(ImageView imageView, String url, int defaultResId, ImageLoadingListener listener) {
        displayImage(imageView, url, 0, null, listener, null, defaultResId, true);
    }

    public static void showImageWithPlaceholder(ImageView imageView, String url, int defaultResId) {
        displayImage(imageView, url, 0, null, null, null, defaultResId, true);
    }

    /**
     * A blank URL returns at once without touching the view or calling any listener method, not
     * even onLoadingFailed. failReqId is shown while loading and again if the load fails.
     */
    private static void displayImage(final ImageView imageView, String url, int loadingResId, PlaceholderUtil placeholderUtil, final ImageLoadingListener listener, ViewActionListener viewActionListener, int failReqId, final boolean notifyWithoutBitmap) {
        if (!StringUtils.isBlank(url)) {
            // The start callback fires before any request is built, so it runs on the caller's
            // thread.
            if (listener != null) {
                listener.onLoadingStarted(url, imageView);
                Log.e("UI", "check c7722n " + listener.hashCode());
            }
            RequestOptions options = new RequestOptions();
            // AUTOMATIC lets Glide choose what to keep on disk for each data source.
            options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            // Asks for full 32-bit color per pixel rather than a smaller decode format.
            options.format(DecodeFormat.PREFER_ARGB_8888);
            options.placeholder(failReqId).error(failReqId);
            if (listener != null) {
                Log.e("UI", "check c7722n " + listener.hashCode());
            }
            // The callbacks below capture url, imageView, listener and viewActionListener from
            // this call.
            GlideHelper.loadImage(imageView, url, options, new ImageRequestListener(url) {
                @Override
                public boolean onImageLoadFailed(@Nullable GlideException glideException, Object obj, Target target, boolean z) {
                    // The failure reason handed to the listener is always null on this path, so
                    // listeners cannot rely on it.
                    if (listener != null) {
                        listener.onLoadingFailed(url, imageView, null);
                    }
                    return false;
                }

                @Override
                public boolean onImageReady(Object dataModel, Object target, Target target2, DataSource dataSource, boolean z) {
                    // With notifyWithoutBitmap false the listener is not called here; only
                    // DownloadRunnable reports completion, using the listener captured for this
                    // request.
                    if (!notifyWithoutBitmap) {
                        // Download the file and decode it off the main thread
                        DecorConfig.execute(new DownloadRunnable());
                    } else if (listener != null) {
                        Log.e("UI", "2 call onLoadingComplete " + listener.hashCode());
                        // The bitmap argument is null on this path.
                        listener.onLoadingComplete(url, imageView, null);
                    }
                    return false;
                }

                // Runs on the DecorConfig executor because submit().get() blocks until the
                // download finishes.
                class DownloadRunnable implements Runnable {
                    DownloadRunnable() {
                    }

                    @Override
                    public void run() {
                        try {
                            // If decodeFile cannot decode the file it returns null, and that null
                            // is then set on the view and passed to the listener.
                            Bitmap decodeFile = BitmapFactory.decodeFile(Glide.with(DecorConfig.getContext()).download(url).submit().get().getAbsolutePath());
                            // The decoded bitmap goes through UiUtil.post rather than being
                            // applied to the view from this worker thread.
                            UiUtil.post(new Runnable() {
                                @Override
                                public void run() {
                                    imageView.setImageBitmap(decodeFile);
                                    if (listener != null) {
                                        Log.e("UI", "1 call onLoadingComplete " + listener.hashCode());
                                        listener.onLoadingComplete(url, imageView, decodeFile);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            // A failed download only prints a stack trace; the listener gets
                            // neither a completion nor a failure call.
                            e.printStackTrace();
                        }
                    }
                }

                // Progress goes to viewActionListener with both longs cast to int, so values past
                // Integer.MAX_VALUE wrap. Every caller in this class passes null for that
                // listener, so this callback only logs.
                @Override
                public void onDownloadProgress(String str, long j, long j2) {
                    Log.e("UI", "mo9036c\u2026\u2026\u2026\u2026");
                    if (viewActionListener != null) {
                        viewActionListener.onViewAction(url, imageView, (int) j, (int) j2);
                    }
                }
            });
        }
    }

    /**
     * Returns a new PlaceholderUtil on every call.
     */
    public static PlaceholderUtil createImageHelper(ImageView imageView) {
        return new PlaceholderUtil();
    }

    public static File getCacheFile(Context context, String url) {
        return GlideHelper.getCacheFile(context, url);
    }

    public static Bitmap loadCachedBitmap(Context context, String url) {
        return GlideHelper.loadCachedBitmap(DecorConfig.getContext(), url);
    }

    public static void showImageWithSize(ImageView imageView, String url, int size) {
        GlideHelper.loadImageWithSize(imageView, url, size, -1, null);
    }

    public static void showImageResource(ImageView imageView, @DrawableRes int resourceId) {
        GlideHelper.loadImageResource(imageView, resourceId, null);
    }
}
