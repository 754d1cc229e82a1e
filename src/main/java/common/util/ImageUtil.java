/*
 * Thin static facade: each method passes its arguments unchanged to ImsImageUtil or ImageAlbumUtil
 * and returns their result, so all behaviour, including the handling of null input, lives in those
 * classes.
 */
package common.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import net.lorrilio.ewaycloudims.sys.util.ImageAlbumUtil;
import net.lorrilio.ewaycloudims.sys.util.ImsImageUtil;

/**
 * Photo helpers of the EWay screens; the same work as ImsImageUtil and ImageAlbumUtil.
 */
public class ImageUtil {

    public static Bitmap addTimeFlag(Bitmap src, String line1, String line2, String line3) {
        return ImsImageUtil.addTimeFlag(src, line1, line2, line3);
    }

    public static void amendRotatePhoto(String path) {
        ImsImageUtil.amendRotatePhoto(path);
    }

    public static String getImageAbsolutePath(Activity activity, Uri uri) {
        return ImageAlbumUtil.getImageAbsolutePath(activity, uri);
    }
}
