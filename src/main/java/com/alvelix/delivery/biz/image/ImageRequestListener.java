/*
 * Adapts Glide's RequestListener to the image loader's own abstract callbacks. onLoadFailed and
 * onResourceReady pass their arguments unchanged to onImageLoadFailed and onImageReady and return
 * what those return. Returning true from either tells Glide the event is handled, and Glide then
 * does not set the result or error on the target itself.
 */
package com.alvelix.delivery.biz.image;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide's request listener for one URL, in the image loader's terms: failed, ready, and the
 * download's progress.
 */
public abstract class ImageRequestListener implements RequestListener<Object> {

    /**
     * The URL this listener was created for, kept for subclasses.
     */
    protected final String url;

    public ImageRequestListener(String url) {
        this.url = url;
    }

    public abstract boolean onImageLoadFailed(@Nullable GlideException glideException, Object model, Target target, boolean isFirstResource);

    public abstract boolean onImageReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource);

    public abstract void onDownloadProgress(String url, long current, long total);

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
        return onImageLoadFailed(e, model, target, isFirstResource);
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
        return onImageReady(resource, model, target, dataSource, isFirstResource);
    }
}
