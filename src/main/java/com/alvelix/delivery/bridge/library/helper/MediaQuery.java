/*
 * Reads images from the external MediaStore and turns them into album summaries or ImageData
 * lists. queryAlbums walks one cursor sorted by bucket and folds adjacent rows of the same bucket
 * into one AlbumInfo. The image queries share queryImages, which builds an ImageData for each row
 * whose file exists and is non-empty; the date-range filter runs in memory on that result. Both
 * paths drop rows whose files are missing. Also gives a heap-based cache size and the screen size
 * in pixels.
 */
package com.alvelix.delivery.bridge.library.helper;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import com.alvelix.delivery.bridge.library.model.AlbumInfo;
import com.alvelix.delivery.bridge.library.model.ColumnIndex;
import com.alvelix.delivery.bridge.library.model.ImageData;
import com.alvelix.delivery.common.utils.CollectionUtil2;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MediaQuery {
    public static long getMemoryCacheSize() {
        // One eighth of the maximum heap: a 256 MB limit gives 32 MB.
        return Runtime.getRuntime().maxMemory() / 8;
    }

    /**
     * Groups rows by watching the bucket id change between consecutive rows, so it relies on the
     * sort keeping each bucket's rows together. An album's id and cover path come from its first
     * row with an existing file, and its count is the number of such rows. Example: existing files
     * in buckets 5, 5, 9 give two albums with counts 2 and 1.
     */
    public static List<AlbumInfo> queryAlbums(Context context) {
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.BUCKET_ID + ", " + MediaStore.Images.Media.BUCKET_ID + " DESC");
        List<AlbumInfo> list = new ArrayList<>();
        if (cursor != null) {
            try {
            AlbumInfo albumModel = null;
            long currentBucketId = 0;
            int count = 0;
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                if (path == null) {
                    continue;
                }
                File file = new File(path);
                if (file.exists()) {
                    long bucketId = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
                    String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    // A new bucket closes the album being built, storing its count, before the
                    // next one starts.
                    if (currentBucketId != bucketId) {
                        if (albumModel != null) {
                            albumModel.setCount(count);
                            list.add(albumModel);
                        }
                        albumModel = new AlbumInfo();
                        albumModel.setId(id);
                        albumModel.setBucketId(bucketId);
                        albumModel.setName(name);
                        albumModel.setCount(0);
                        albumModel.setPath(path);
                        currentBucketId = bucketId;
                        count = 0;
                    }
                    count++;
                }
            }
            // The last album is never closed inside the loop, so it is added here.
            if (albumModel != null) {
                albumModel.setCount(count);
                list.add(albumModel);
            }
            } finally {
                cursor.close();
            }
        }
        return list;
    }

    public static List<ImageData> queryImagesInBucket(Context context, long bucketId) {
        // The long bucket id is written straight into the selection text.
        return queryImages(context, MediaStore.Images.Media.BUCKET_ID + "=" + bucketId);
    }

    /**
     * Returns null when either date is at or before the epoch or the range is reversed. Bounds are
     * inclusive and in milliseconds, matching the date queryImages stores. Every image is loaded
     * first and filtered afterwards.
     */
    public static List<ImageData> queryImagesBetween(Context context, Date startDate, Date endDate) {
        if (startDate.getTime() <= 0 || endDate.getTime() <= 0 || startDate.getTime() > endDate.getTime()) {
            return null;
        }
        List<ImageData> allImages = queryAllImages(context);
        if (CollectionUtil2.isEmpty(allImages)) {
            // An empty loaded list is handed back as it is, not copied.
            return allImages;
        }
        List<ImageData> matchedImages = new ArrayList<>();
        for (ImageData imageData : allImages) {
            if (imageData.getDate() >= startDate.getTime() && imageData.getDate() <= endDate.getTime()) {
                matchedImages.add(imageData);
            }
        }
        return matchedImages;
    }

    public static List<ImageData> queryAllImages(Context context) {
        return queryImages(context, null);
    }

    /**
     * Width and height are requested only on API 16 and up; below that both stay 0, which
     * ThumbnailDecoder treats as unknown. Rows come highest id first. An exception outside the
     * per-row handling makes the method return null, while a failing row is only skipped.
     */
    private static List<ImageData> queryImages(Context context, String selection) {
        try {
            Cursor cursor = context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    Build.VERSION.SDK_INT >= 16 ?
                            new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT,
                                    MediaStore.Images.Media.ORIENTATION, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED} :
                            new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.ORIENTATION, MediaStore.Images.Media.SIZE,
                                    MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED},
                    selection, null, MediaStore.Images.Media._ID + " DESC");
            List<ImageData> result = new ArrayList<>();
            ColumnIndex columnIndex = null;
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Column positions are looked up once, on the first row, and reused for every
                    // later row.
                    if (columnIndex == null) {
                        try {
                            columnIndex = new ColumnIndex();
                        } catch (Exception ignore) {
                            continue;
                        }
                        try {
                            columnIndex.id = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                            columnIndex.path = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                            if (Build.VERSION.SDK_INT >= 16) {
                                columnIndex.width = cursor.getColumnIndex(MediaStore.Images.Media.WIDTH);
                                columnIndex.height = cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT);
                            }
                            columnIndex.orientation = cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION);
                            columnIndex.size = cursor.getColumnIndex(MediaStore.Images.Media.SIZE);
                            // date_added
                            columnIndex.date = cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED);
                        } catch (Exception ignore) {
                            continue;
                        }
                    }
                    try {
                        String realPath = cursor.getString(columnIndex.path);
                        File file = new File(realPath);
                        // Files that are gone or zero bytes long are left out.
                        if (file.exists() && file.length() > 0) {
                            ImageData data = new ImageData();
                            data.setId(cursor.getLong(columnIndex.id));
                            data.setPath(realPath);
                            if (Build.VERSION.SDK_INT >= 16) {
                                data.setWidth(cursor.getInt(columnIndex.width));
                                data.setHeight(cursor.getInt(columnIndex.height));
                            }
                            data.setOrientation(cursor.getInt(columnIndex.orientation));
                            data.setSize(cursor.getLong(columnIndex.size));
                            // date_added is in seconds
                            data.setDate(cursor.getLong(columnIndex.date) * 1000);
                            result.add(data);
                        }
                    } catch (Exception ignore) {
                    }

                }
                cursor.close();
            }
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Returned as {width, height} in pixels from the current display metrics.
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
