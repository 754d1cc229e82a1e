/*
 * Encodes a text as a QR bitmap with the zxing writer and sets it on an ImageView. The activity
 * given at construction is used only to show a toast when encoding fails.
 */
package net.lorrilio.ewaycloudims.sys.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws a QR code of a text into an ImageView.
 */
public class CreateCodeUtil {
    /**
     * Lower bound on the side length in pixels, used when the view is not laid out yet and reports
     * 0.
     */
    private static final int DEFAULT_SIZE = 400;
    private final Activity mActivity;

    public CreateCodeUtil(Activity activity) {
        mActivity = activity;
    }

    public void Create2QR2(String text, ImageView imageView) {
        if (text == null || imageView == null) {
            return;
        }
        // The side of the square is the largest of the view's width, its height and 400; e.g. a
        // 300x500 view gives 500, and an unmeasured view gives 400.
        int size = Math.max(Math.max(imageView.getWidth(), imageView.getHeight()), DEFAULT_SIZE);
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A thin border of 1 module around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // Row-major buffer indexed y * width + x, which matches setPixels with a stride of
            // width.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            imageView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            // A closing screen gets no toast.
            if (mActivity != null && !mActivity.isFinishing()) {
                ShowToastUtil.showToast(mActivity, "二维码生成失败");
            }
        }
    }
}
