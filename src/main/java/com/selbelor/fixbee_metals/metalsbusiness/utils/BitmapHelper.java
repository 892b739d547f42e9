package com.selbelor.fixbee_metals.metalsbusiness.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Picture helpers for photos taken or picked: EXIF rotation, scaled decoding and JPEG
 * compression to a size limit. Every method accepts a null bitmap and then returns null.
 */
public class BitmapHelper {
    /**
     * Longest and shortest side a decoded picture is scaled down to (at least).
     */
    private static final int MAX_LONG_SIDE = 1280;
    private static final int MAX_SHORT_SIDE = 720;

    /**
     * Rotation in degrees (0, 90, 180 or 270) recorded in the picture file's EXIF data; 0 when
     * there is none or the file cannot be read.
     */
    public static int getDegress(String path) {
        if (path == null) {
            return 0;
        }
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Decodes the picture file, sampled down by a power of two so its sides fit within
     * 1280 x 720 (either way round). Null if the file is not a picture.
     */
    public static Bitmap getImage(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only decode: it fills outWidth and outHeight without allocating pixels. For an
        // undecodable file the sizes are not positive, so the loop below ends at sample 1 and the
        // second decode returns null.
        BitmapFactory.decodeFile(path, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        int shortSide = Math.min(options.outWidth, options.outHeight);
        int sample = 1;
        // Doubles until both sides fit. For a 4000 x 3000 photo: at 4 the sides are 1000 x 750,
        // and 750 > 720, so the sample becomes 8, giving 500 x 375.
        while (longSide / sample > MAX_LONG_SIDE || shortSide / sample > MAX_SHORT_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The bitmap turned clockwise by degrees; the same bitmap when degrees is 0.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        // Any multiple of 360, including 0 and -360, needs no rotation.
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Filtering smooths the turned pixels. The input bitmap is left as is, so the caller holds
        // both.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Re-encodes the bitmap as JPEG, lowering the quality from 100 in steps of 10 (not below 10)
     * until it takes at most maxKb kilobytes, and returns the decoded result.
     */
    public static Bitmap compressImage(Bitmap bitmap, int maxKb) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        // Integer division rounds down, so up to maxKb * 1024 + 1023 bytes passes. There are at
        // most ten encodings (100 down to 10), and the last may still exceed maxKb.
        while (bos.size() / 1024 > maxKb && quality > 10) {
            quality -= 10;
            // Clears the previous attempt, so only the latest encoding is measured and decoded.
            bos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        }
        Bitmap result = BitmapFactory.decodeStream(new ByteArrayInputStream(bos.toByteArray()));
        // If the JPEG bytes cannot be decoded, the input bitmap is returned instead.
        return result != null ? result : bitmap;
    }
}
