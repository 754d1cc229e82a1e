/*
 * Draws watermark text onto a mutable copy of a bitmap. It also corrects a photo file:
 * readPictureDegree reads the EXIF orientation, then the file is decoded, rotated with a Matrix
 * and written back over the same path. getImageAbsolutePath only forwards to ImageAlbumUtil.
 */
package net.lorrilio.ewaycloudims.sys.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Photo helpers: the watermark of up to three text lines drawn at the bottom left of a photo, and
 * turning a camera photo upright by its EXIF orientation.
 */
public class ImsImageUtil {

    /**
     * A copy of the bitmap with the non-empty lines written at its bottom left, white on a shadow.
     */
    public static Bitmap addTimeFlag(Bitmap src, String line1, String line2, String line3) {
        if (src == null) {
            return null;
        }
        // A mutable ARGB_8888 copy, so the Canvas can draw without changing src.
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // The text size scales with the width and is at least 12 px; e.g. a 1080 px wide photo
        // gets 36 px text and an 18 px margin.
        float textSize = Math.max(result.getWidth() / 30f, 12f);
        paint.setTextSize(textSize);
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        float margin = textSize / 2f;
        float y = result.getHeight() - margin;
        // Lines are drawn bottom-up, so line1 ends up on top; empty lines are skipped and leave no
        // gap.
        String[] lines = {line3, line2, line1};
        for (String line : lines) {
            if (!TextUtils.isEmpty(line)) {
                canvas.drawText(line, margin, y, paint);
                // Baselines are 1.3 × the text size apart; 36 px text gives 46.8 px.
                y -= textSize * 1.3f;
            }
        }
        return result;
    }

    /**
     * Rewrites the photo at path turned by its EXIF orientation (90, 180 or 270 degrees); a photo
     * without rotation is left as it is.
     */
    public static void amendRotatePhoto(String path) {
        int degree = readPictureDegree(path);
        if (degree == 0) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // filter true smooths the rotated pixels; width and height swap for 90 and 270 degrees.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Overwrites the source at quality 100, as PNG for a .png path and as JPEG otherwise.
            // compress writes no EXIF data, so a later call reads the file as unrotated.
            rotated.compress(path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String getImageAbsolutePath(Activity activity, Uri uri) {
        return ImageAlbumUtil.getImageAbsolutePath(activity, uri);
    }

    private static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // A missing tag reads as ORIENTATION_NORMAL; flipped or transposed orientations also
            // map to 0 and are left as they are.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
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
        } catch (IOException e) {
            // A file whose EXIF cannot be read is treated as not rotated.
            return 0;
        }
    }
}
