/*
 * Resolves a picked image Uri to a file-system path by its kind: a document Uri from the
 * external-storage, downloads or media provider (API 19 and up), a plain content Uri, or a file
 * Uri. Content lookups go through getDataColumn, which queries the DATA column and reads the first
 * row. Every case that cannot be resolved yields null instead of throwing.
 */
package net.lorrilio.ewaycloudims.sys.util;

import android.app.Activity;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns the Uri the album returned into the path of the image file.
 */
public class ImageAlbumUtil {

    public static String getImageAbsolutePath(Activity context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        // Document Uris are handled only here and never fall through to the content branch below;
        // an authority not listed returns null.
        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
            String authority = uri.getAuthority();
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.externalstorage.documents".equals(authority)) {
                // The document id has the form volume:relative path; e.g. primary:DCIM/a.jpg
                // becomes the external storage directory + /DCIM/a.jpg. Other volumes return null.
                String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                try {
                    // A downloads id is a numeric row id appended to the public downloads Uri; a
                    // non-numeric id gives null through the catch.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                String[] split = docId.split(":");
                // A media id has the form type:rowId; only image ids are looked up, by _ID in the
                // images table.
                if ("image".equals(split[0]) && split.length > 1) {
                    return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
                }
            }
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    private static String getDataColumn(Activity context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (IllegalArgumentException e) {
            return null;
        } finally {
            // Runs on every path, including the early return, so the cursor is always closed.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
