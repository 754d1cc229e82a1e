/*
 * Streams an HTTP response body straight to a file through a fresh client from EWayOkHttpUtil, so
 * the download passes through that client's interceptors and 30-second timeouts.
 */
package common.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import core.forconvert.EWayOkHttpUtil;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file into external storage/ewaycloud on the calling thread (call it off the main
 * thread). Returns whether the file was stored.
 */
public class DownLoadService {

    public static boolean downLoad(String url, String fileName) {
        File dir = new File(Environment.getExternalStorageDirectory(), "ewaycloud");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        Request request;
        try {
            // OkHttp rejects a malformed or non-HTTP URL here with IllegalArgumentException, which
            // becomes false.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            return false;
        }
        try (Response response = EWayOkHttpUtil.getOkHttpClient(null).newCall(request).execute()) {
            // Any non-2xx status counts as failure, and no file is written.
            if (!response.isSuccessful() || response.body() == null) {
                return false;
            }
            // An existing file of that name is overwritten.
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            return true;
        } catch (IOException e) {
            file.delete();
            return false;
        }
    }
}
