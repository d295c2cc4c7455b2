package com.alvelix.delivery.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;

/**
 * 位图工具类，用于解码成位图
 */
public class BitmapUtils {
    public static final String TAG = "BitmapUtils";

    /**
     * 位图转为byte数组
     */
    public static byte[] compressToBytes(Bitmap bitmap, int quality) {
        // max 20K
        return compressToBytesWithLimit(bitmap, quality, 20 * 1024);
    }

    /**
     * 位图转为byte数组
     */
    public static byte[] compressToBytesWithLimit(Bitmap bitmap,
                                                  int targetMaxQuality, int limitBytesLength) {
        if (bitmap == null) {
            return null;
        }
        // The buffer starts at the limit size so most outputs fit without growing.
        final int maxOrigSize = limitBytesLength;
        ByteArrayOutputStream boas = new ByteArrayOutputStream(maxOrigSize);
        final int minQuality = 0;
        final int fastQuality = 10;
        final int divider = 5;
        int currQuality = targetMaxQuality;
        bitmap.compress(Bitmap.CompressFormat.JPEG, currQuality, boas);
        int currSize = boas.size();
        // fast go to max:
        if (currQuality - fastQuality >= minQuality && currSize <= maxOrigSize / divider) {
            boas.reset();
            currQuality -= fastQuality;
            bitmap.compress(Bitmap.CompressFormat.JPEG, currQuality, boas);
            currSize = boas.size();
            if (currQuality - fastQuality >= minQuality && currSize <= maxOrigSize / divider) {
                boas.reset();
                currQuality -= fastQuality;
                bitmap.compress(Bitmap.CompressFormat.JPEG, currQuality, boas);
            }
        }
        // just little bigger then maxquality, try with maxOrigSize Bytes quality
        currSize = boas.size();
        // Output up to 3 KB over the limit is retried straight at quality 10 and returned only if
        // that fits.
        if (currSize > maxOrigSize && currSize < maxOrigSize + 3 * 1024) {
            boas.reset();
            currQuality = 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, currQuality, boas);
            currSize = boas.size();
            if (currSize <= maxOrigSize) {
                return boas.toByteArray();
            }
        }
        // bitmap size almost big bigger then maxquality size; fast binary search
        while (currSize > maxOrigSize) {
            int beginQuality = minQuality + 1;
            int endQuality = currQuality - fastQuality;
            currQuality = (beginQuality + endQuality) / 2;
            if (currQuality < minQuality) {
                return null;
            }
            boas.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, currQuality, boas);
            currSize = boas.size();
        }
        boas.reset();
        // One step lower than the first quality that fit; below 0 it returns null.
        currQuality -= 1;
        // in case over result of 1 percent lower to 0 percent
        if (currQuality < minQuality) {
            return null;
        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, currQuality, boas);
        return boas.toByteArray();
    }


    /**
     * 解码成位图，并缩放
     */
    public static Bitmap decodeScaledBitmap(String bitmapFile, int maxWidth, int maxHeight) {
        // do gc before to make sure memory enough
        System.gc();
        System.gc();
        System.gc();

        BitmapFactory.Options options = new BitmapFactory.Options();
        /**
         * 最重要的一个设置
         */
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(bitmapFile, options);
        // need calculate width/height, such as rotate 90 angle
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;

        int angle = readExifRotation(bitmapFile);
        // EXIF 90 or 270 means the stored image is sideways, so width and height swap before
        // comparing with the limits.
        if (angle == 90 || angle == 270) {
            int tmp = outWidth;
            outWidth = outHeight;
            outHeight = tmp;
        }

        double should = 1;

        Bitmap unRotatedBitmap = null;
        try {
            options.inJustDecodeBounds = false;

            // should is the largest overshoot ratio. Example: 4000x3000 into 1000x1000 gives 4.0.
            if (outWidth > maxWidth && outHeight > maxHeight) {
                double widthNow = outWidth * 1d / maxWidth;
                double heightNow = outHeight * 1d / maxHeight;
                should = Math.max(widthNow, heightNow);
            } else if (outWidth > maxWidth) {
                should = outWidth * 1d / maxWidth;
            } else if (outHeight > maxHeight) {
                should = outHeight * 1d / maxHeight;
            }

            if (should > 1) { // 需要降采样
                int inSampleSize = 2;
                while (true) {
                    // Doubles until past or within 0.1 of should, then halves back. Example:
                    // should 4.0 stops at 4 and sets 2; should 3 goes to 4 and sets 2. The sample
                    // stays at most should, and the exact scale comes later.
                    if (Math.abs(inSampleSize - should) < 0.1 || inSampleSize > should) {
                        inSampleSize = inSampleSize >> 1;
                        break;
                    } else {
                        inSampleSize = inSampleSize << 1;
                    }
                }
                options.inSampleSize = inSampleSize; // may not exacly
            }
            unRotatedBitmap = BitmapFactory.decodeFile(bitmapFile, options);
        } catch (Throwable e) {
            // OOM may: gc again
            System.gc();
            System.gc();
            System.gc();
            return null;
        }

        // If rotation throws, the unrotated bitmap is kept.
        Bitmap _unRotatedBitmap = unRotatedBitmap;
        // rotate by exif angle
        if (angle != 0) {
            try {
                _unRotatedBitmap = BitmapUtils.rotateBitmap(unRotatedBitmap, angle);
            } catch (Throwable e) {
                // may no work
            }
        }

        Bitmap unScaledBitmap = _unRotatedBitmap;

        try {
            // If the decode returned null, this throws and is caught, so the method returns null.
            int realHeight = _unRotatedBitmap.getHeight();
            int realWidth = _unRotatedBitmap.getWidth();
            // 超出最大宽高时按比例缩小
            Matrix matrix = null;
            // Scales by the largest overshoot so both sides fit within the limits and the aspect
            // ratio is kept.
            if (realWidth > maxWidth && realHeight > maxHeight) {
                double widthNow = realWidth * 1f / maxWidth;
                double heightNow = realHeight * 1f / maxHeight;
                matrix = new Matrix();
                float scale = 1 / (float) Math.max(widthNow, heightNow);
                matrix.postScale(scale, scale);
            } else if (realWidth > maxWidth) {
                double widthNow = realWidth * 1f / maxWidth;
                matrix = new Matrix();
                float scale = 1 / (float) widthNow;
                matrix.postScale(scale, scale);
            } else if (realHeight > maxHeight) {
                double heightNow = realHeight * 1f / maxHeight;
                matrix = new Matrix();
                float scale = 1 / (float) heightNow;
                matrix.postScale(scale, scale);
            }

            if (matrix != null) {
                unScaledBitmap = Bitmap.createBitmap(_unRotatedBitmap, 0, 0, realWidth, realHeight,
                        matrix, true);
            }
        } catch (Throwable e) {
            return null;
        }
        return unScaledBitmap;
    }


    /**
     * 解码成位图
     */
    public static Bitmap decodeSampledBitmap(String bitmapFile, int maxPixel) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(bitmapFile, options);
        int width = options.outWidth;
        int height = options.outHeight;
        int max = width < height ? height : width;
        // Rounds to the nearest whole factor. Example: 4000 max with 1000 gives 4; below half of
        // maxPixel it rounds to 0 and is set to 1.
        int scale = (int) Math.rint((float) max / maxPixel);
        options.inSampleSize = scale <= 0 ? 1 : scale;
        options.inJustDecodeBounds = false;
        try {
            return BitmapFactory.decodeFile(bitmapFile, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }


    /**
     * 读取EXIF头信息
     */
    public static int readExifRotation(String bitmapFile) {
        int angle = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(bitmapFile);
            // Mirrored and transposed orientations fall to the default and read as 0.
            int exifOrientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (exifOrientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    angle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    angle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    angle = 270;
                    break;
                default:
                    break;
            }
        } catch (Throwable e) {
        }
        return angle;
    }


    /**
     * 旋转角度
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap rotatedBitmap = null;
        try {
            rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
        }
        // On out of memory the original bitmap is returned unrotated.
        if (rotatedBitmap == null) {
            rotatedBitmap = bitmap;
        }
        // The source is recycled only when a new bitmap was made, so callers must not reuse the
        // input afterwards.
        if (bitmap != rotatedBitmap) {
            bitmap.recycle();
        }
        return rotatedBitmap;
    }


    /**
     * 解码旋转的位图
     */
    public static Bitmap decodeRotatedBitmap(String photo, int maxPixel) {
        Bitmap bitmap = decodeSampledBitmap(photo, maxPixel);
        if (bitmap == null) {
            return null;
        }
        int angel = readExifRotation(photo);
        if (angel != 0) {
            bitmap = rotateBitmap(bitmap, angel);
        }
        return bitmap;
    }


    /**
     * Crops the source Bitmap to fill the provided width and height. The crop is centered in the
     * image.
     */

    public static Bitmap centerCrop(Bitmap inBitmap, int width, int height) {
        return cropToSize(inBitmap, width, height, 0.5f, 0.5f);
    }

    /**
     * Crops the source Bitmap to an outBitmap of width by height, such that the subrectangle of the
     * source Bitmap that is cropped to produce outBitmap has an aspect ratio of width/height and is
     * centered in the source image at horizontalCenterPercent and verticalCenterPercent or as close
     * to centered at that location without falling outside of the image. A Matrix is used to shift
     * the source image if necessary to line up outBitmap with the subrectangle of the source Bitmap
     * that is being cropped and to scale the pixels of that subrectangle to fill outBitmap.
     */

    public static Bitmap cropToSize(Bitmap inBitmap, int width, int height,
                                    float horizontalCenterPercent, float verticalCenterPercent) {
        // Centre percentages outside 0 to 1 are rejected before any work.
        if (horizontalCenterPercent < 0 || horizontalCenterPercent > 1
                || verticalCenterPercent < 0 || verticalCenterPercent > 1) {
            throw new IllegalArgumentException("horizontalCenterPercent and verticalCenterPercent"
                    + " must be between 0.0f and 1.0f, inclusive.");
        }
        int inBitmapWidth = inBitmap.getWidth();
        int inBitmapHeight = inBitmap.getHeight();
        // If the input bitmap is already the correct size, return the inBitmap as is.
        if (width == inBitmapWidth && height == inBitmapHeight) {
            return inBitmap;
        }

        // We want to crop against the shorter side (to fill the entire outBitmap space) so we scale
        // against the longer side.
        float shorterWidth = width;
        float shorterHeight = height;
        float longerWidth = inBitmapWidth;
        float longerHeight = inBitmapHeight;
        // The larger ratio makes the scaled source cover the whole output. Example: a 400x200
        // source into 100x100 gives 0.5, so the crop is 200x200.
        float scaleFactor = Math.max(shorterWidth / longerWidth, shorterHeight / longerHeight);

        // Dividing by scaleFactor allows us to use resizedOutWidth and resizedOutHeight in two
        // ways. When the scaleFactor was based on inBitmapHeight and inBitmapWidth:
        // 1) resizedOutWidth * inBitmapHeight approx= height * inBitmapWidth,
        // 2) aspectRatio approx= resizedOutBitmapWidth / resizedOutBitmapHeight.
        // When the scaleFactor is based on width and height:
        // 1) resizedOutWidth / resizedOutHeight approx= outWidth / outHeight,
        // 2) aspectRatio * inBitmapWidth approx= width * inBitmapHeight.
        int resizedOutWidth = Math.round(shorterWidth / scaleFactor);
        int resizedOutHeight = Math.round(shorterHeight / scaleFactor);
        Matrix matrix = new Matrix();
        matrix.setScale(scaleFactor, scaleFactor);
        // Crop from the specified percent of the longer side.
        int resizedOutLeft = (int) ((inBitmapWidth * horizontalCenterPercent) - (resizedOutWidth / 2));
        int resizedOutTop = (int) ((inBitmapHeight * verticalCenterPercent) - (resizedOutHeight / 2));
        // Ensure that the crop 1) doesn't fall off the left side of the image or 2) with the
        // specified horizontalCenterPercent and verticalCenterPercent slides off the right side of
        // the image. This assumes that scaleFactor was chosen to make the shorter side of the image
        // touch the outBitmap edges exactly.
        resizedOutLeft = Math.max(Math.min(resizedOutLeft, inBitmapWidth - resizedOutWidth), 0);
        resizedOutTop = Math.max(Math.min(resizedOutTop, inBitmapHeight - resizedOutHeight), 0);
        Bitmap outBitmap;
        outBitmap = Bitmap.createBitmap(inBitmap, resizedOutLeft, resizedOutTop, resizedOutWidth,
                resizedOutHeight, matrix, true);
        return outBitmap;
    }
}
