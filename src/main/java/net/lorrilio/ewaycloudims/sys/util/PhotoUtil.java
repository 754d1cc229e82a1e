/*
 * Launches the camera or the gallery through the activity given at construction. Each takePhoto
 * variant only builds the output File and hands it to startCamera, which creates the missing
 * parent folders and passes the file as EXTRA_OUTPUT. Results return to that activity under the
 * request code given.
 */
package net.lorrilio.ewaycloudims.sys.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Opens the camera or the album for a result. The camera writes the photo to the file the caller
 * names, which the caller reads back in onActivityResult:
 * takePhoto → external storage/ewaycloudims/name, takePhotoeway → external storage/ewaycloud/name,
 * takePhotoewaytwo → dir + name. openAlbum returns the picked image's Uri as the result data.
 */
public class PhotoUtil {
    private final Activity mActivity;

    public PhotoUtil(Activity activity) {
        mActivity = activity;
    }

    public void takePhoto(String fileName, int requestCode) {
        startCamera(new File(Environment.getExternalStorageDirectory() + "/ewaycloudims/", fileName), requestCode);
    }

    public void takePhotoeway(String fileName, int requestCode) {
        startCamera(new File(Environment.getExternalStorageDirectory() + "/ewaycloud/", fileName), requestCode);
    }

    public void takePhotoewaytwo(String fileName, String dir, int requestCode) {
        startCamera(new File(dir, fileName), requestCode);
    }

    public void openAlbum(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Data and type are set together, because setType alone would clear the data Uri.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        mActivity.startActivityForResult(intent, requestCode);
    }

    private void startCamera(File output, int requestCode) {
        File dir = output.getParentFile();
        // The camera app writes into the file, so its folder must exist first.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera saves the full-size photo to this file rather than
        // returning it in the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        mActivity.startActivityForResult(intent, requestCode);
    }
}
