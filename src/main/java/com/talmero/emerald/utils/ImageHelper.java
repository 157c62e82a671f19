/*
 * Turns a local file into bytes for upload. getByteArrFromUri picks a path, reads only the image's
 * size, and for an oversized image hands off to getScaledImage, which decodes at a power-of-two
 * sample, scales to fit MAX_IMAGE_SIDE and recompresses. In every other case, and when that decode
 * fails, readFile copies the file's raw bytes unchanged.
 */
package com.talmero.emerald.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageHelper {

    /**
     * Longest side, in pixels, of a photo before it is sent.
     */
    private static final int MAX_IMAGE_SIDE = 1280;
    /**
     * Also passed when the output is PNG; PNG compression is lossless and ignores the quality
     * value.
     */
    private static final int JPEG_QUALITY = 80;

    /**
     * The file's bytes, read from absolutePath (or the uri's path when absolutePath is null). A
     * photo whose longest side exceeds MAX_IMAGE_SIDE is scaled down and compressed; any other
     * file is sent as it is. Returns null when the file can't be read.
     */
    public static byte[] getByteArrFromUri(Uri uri, String absolutePath) {
        String path = absolutePath != null ? absolutePath : (uri != null ? uri.getPath() : null);
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // With inJustDecodeBounds the decoder reads only the header and returns no bitmap, but it
        // fills the sizes and the MIME type. For a file that isn't an image the sizes are -1, so
        // longestSide never exceeds the limit and the raw bytes are sent.
        BitmapFactory.decodeFile(path, bounds);
        int longestSide = Math.max(bounds.outWidth, bounds.outHeight);
        if (longestSide > MAX_IMAGE_SIDE) {
            byte[] scaled = getScaledImage(path, bounds, longestSide);
            if (scaled != null) {
                return scaled;
            }
        }
        return readFile(file);
    }

    private static byte[] getScaledImage(String path, BitmapFactory.Options bounds, int longestSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        int sampleSize = 1;
        // Keeps the decoded image at least MAX_IMAGE_SIDE long, so the exact fit is left to the
        // scaling step. For example, a 4000 px side gives 4000/2 = 2000 ≥ 1280, so the sample
        // becomes 2; then 4000/4 = 1000 < 1280 stops the loop.
        while (longestSide / (sampleSize * 2) >= MAX_IMAGE_SIDE) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // Measured on the decoded bitmap, because the decoder's size can differ from the ideal
        // division. For example, 2000 px gives a scale of 0.64 and a result of 1280 px.
        float scale = (float) MAX_IMAGE_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1) {
            Bitmap resized = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            // createScaledBitmap may return the same bitmap when the size doesn't change, and that
            // one must not be recycled before it is compressed.
            if (resized != bitmap) {
                bitmap.recycle();
            }
            bitmap = resized;
        }
        // A PNG stays PNG; every other type is written as JPEG.
        boolean isPng = "image/png".equals(bounds.outMimeType);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, JPEG_QUALITY, outputStream);
        // The compressed bytes are already in the stream, so the pixels can be freed.
        bitmap.recycle();
        return outputStream.toByteArray();
    }

    private static byte[] readFile(File file) {
        try (InputStream inputStream = new FileInputStream(file)) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, count);
            }
            return outputStream.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }
}
