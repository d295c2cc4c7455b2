/*
 * Decodes a downsampled bitmap for an ImageData and turns it by the stored orientation. Both
 * public methods take the same steps: decodeSampled, then BitmapUtils.rotateBitmap when the
 * orientation is non-zero.
 */
package com.alvelix.delivery.bridge.library.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.alvelix.delivery.bridge.library.model.ImageData;
import com.alvelix.delivery.common.utils.BitmapUtils;

public class ThumbnailDecoder {

    /**
     * Sample size is the longer side divided by requiredWidth, rounded to nearest: 4000 by 3000 at
     * 200 gives 20, while 100 by 50 gives rint(0.5) = 0, raised to 1. Unknown dimensions fall back
     * to BitmapUtils, and running out of memory returns null.
     */
    private static Bitmap decodeSampled(ImageData data, int requiredWidth) {
        int width = data.getWidth();
        int height = data.getHeight();
        if (height <= 0 || width <= 0) {
            return BitmapUtils.decodeSampledBitmap(data.getPath(), requiredWidth);
        }
        int sampledSize = width > height ? width : height;
        int sampleSize = (int) Math.rint((float) sampledSize / requiredWidth);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize <= 0 ? 1 : sampleSize;
        options.inJustDecodeBounds = false;
        try {
            return BitmapFactory.decodeFile(data.getPath(), options);
        } catch (OutOfMemoryError e) {
            Log.e("ESA", "getTailorBitmap decodeFile OutOfMemoryError." + e.getMessage());
        }
        return null;
    }

    public static Bitmap loadThumbnail(ImageData data, int requiredWidth) {
        Bitmap bitmap = decodeSampled(data, requiredWidth);
        if (bitmap == null) {
            return null;
        }
        int rotate = data.getOrientation();
        if (rotate != 0) {
            return BitmapUtils.rotateBitmap(bitmap, rotate);
        }
        return bitmap;
    }

    public static Bitmap loadThumbnailRotated(ImageData data, int requiredWidth) {
        Bitmap bitmap = decodeSampled(data, requiredWidth);
        if (bitmap == null) {
            return null;
        }
        int rotate = data.getOrientation();
        if (rotate != 0) {
            return BitmapUtils.rotateBitmap(bitmap, rotate);
        }
        return bitmap;
    }
}
