/*
 * An LruCache of bitmaps keyed by path, sized in bytes because sizeOf returns each bitmap's byte
 * count. Once the total passes the limit, the least recently used entries are evicted.
 */
package com.alvelix.delivery.bridge.library.helper;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Thumbnails by path, held up to the memory share MediaQuery gives the album.
 */
public class BitmapCache {
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) Math.min(Integer.MAX_VALUE, MediaQuery.getMemoryCacheSize())) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public Bitmap get(String path) {
        // Null paths are screened here and in put because LruCache rejects null keys and values.
        return path == null ? null : cache.get(path);
    }

    public void put(String path, Bitmap bitmap) {
        if (path != null && bitmap != null) {
            cache.put(path, bitmap);
        }
    }

    public void clear() {
        cache.evictAll();
    }
}
