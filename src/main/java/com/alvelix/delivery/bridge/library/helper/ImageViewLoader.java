/*
 * Puts thumbnails into grid image views. Cached bitmaps are shown right away, remote URLs go
 * through GlideHelper at 200 by 200, and local files are decoded by ThumbnailDecoder through
 * DecorConfig.execute, cached by path and posted back through a Handler. The view's tag holds the
 * current path so that late results are matched before they are shown.
 */
package com.alvelix.delivery.bridge.library.helper;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alvelix.delivery.biz.image.glide.GlideHelper;
import com.alvelix.delivery.bridge.library.model.ImageData;
import com.alvelix.delivery.common.config.DecorConfig;
import com.bumptech.glide.request.RequestOptions;

public class ImageViewLoader {
    private BitmapCache cache = new BitmapCache();
    /**
     * Created without a Looper argument, so it posts to the thread that constructed this loader;
     * SetBitmapTask runs there.
     */
    private Handler handler = new Handler();

    public void display(boolean scrolling, final ImageData imageData, final ImageView imageView) {
        imageView.setTag(imageData.getPath());
        Bitmap bitmap = cache.get(imageData.getPath());
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else if (!scrolling) {
            final String path = imageData.getPath();
            if (TextUtils.isEmpty(path)) {
                return;
            }
            if (path.startsWith("http://") || path.startsWith("https://")) {
                // Remote images are left to Glide and never enter this cache.
                GlideHelper.load(imageView, path, new RequestOptions().override(200, 200));
            } else {
                DecorConfig.execute(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = ThumbnailDecoder.loadThumbnail(imageData, 200);
                        // A failed decode is not cached, so the next display of that path tries
                        // again.
                        if (bitmap != null) {
                            cache.put(imageData.getPath(), bitmap);
                            handler.post(new SetBitmapTask(imageData.getPath(), bitmap, imageView));
                        }
                    }
                });
            }
        }
    }

    public void destroy() {
        cache.clear();
    }

    private static class SetBitmapTask implements Runnable {
        private String path;
        private Bitmap bitmap;
        private ImageView imageView;

        public SetBitmapTask(String path, Bitmap bitmap, ImageView imageView) {
            this.path = path;
            this.bitmap = bitmap;
            this.imageView = imageView;
        }

        @Override
        public void run() {
            // The view may have been rebound to another path since the decode began; only a
            // matching tag takes the bitmap.
            if (imageView.getTag().toString().equals(path)) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
