/*
 * Static shortcuts into Glide. The load methods start requests tied to the ImageView's lifecycle
 * and deliver into that view. getCacheFile and loadCachedBitmap read only Glide's disk cache and
 * block until it answers.
 */
package com.alvelix.delivery.biz.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.alvelix.delivery.biz.image.ImageRequestListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * The image loader's calls into Glide.
 */
public class GlideHelper {

    public static void loadImage(ImageView imageView, String url, RequestOptions options, ImageRequestListener listener) {
        // The raw cast lets a RequestListener<Object> attach to this request's typed builder;
        // Glide hands it the loaded resource as an Object.
        Glide.with(imageView).load(url).apply(options).addListener((com.bumptech.glide.request.RequestListener) listener).into(imageView);
    }

    public static void load(ImageView imageView, String url, RequestOptions options) {
        Glide.with(imageView).load(url).apply(options).into(imageView);
    }

    /** The cached download of url, or null when it is not in Glide's disk cache. */
    public static File getCacheFile(Context context, String url) {
        try {
            // submit().get() blocks the calling thread, so this belongs off the main thread.
            // onlyRetrieveFromCache makes a cache miss fail, and every failure is caught and
            // returned as null.
            return Glide.with(context).downloadOnly().load(url).apply(new RequestOptions().onlyRetrieveFromCache(true)).submit().get();
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap loadCachedBitmap(Context context, String url) {
        File file = getCacheFile(context, url);
        // The cached file is decoded at full size; BitmapFactory gives null for a file it cannot
        // decode.
        return file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /** A height of -1 keeps the image's own proportions for the given width. */
    public static void loadImageWithSize(ImageView imageView, String url, int width, int height, ImageRequestListener listener) {
        // Example: a width of 300 and a height of -1 asks Glide for 300 by SIZE_ORIGINAL.
        RequestOptions options = new RequestOptions().override(width, height < 0 ? com.bumptech.glide.request.target.Target.SIZE_ORIGINAL : height);
        Glide.with(imageView).load(url).apply(options).addListener((com.bumptech.glide.request.RequestListener) listener).into(imageView);
    }

    public static void loadImageResource(ImageView imageView, @DrawableRes int resourceId, ImageRequestListener listener) {
        Glide.with(imageView).load(resourceId).addListener((com.bumptech.glide.request.RequestListener) listener).into(imageView);
    }
}
