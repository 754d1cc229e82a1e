/*
 * A lazily created singleton wraps one OkHttpClient from EWayOkHttpUtil and runs each download as
 * an enqueued call, so the caller's thread is not blocked. download builds the request, then the
 * callback writes the body in 4096-byte chunks to the target file. It reports progress while the
 * size is known and ends with one of onDownloadSuccess or onDownloadFailed.
 */
package net.lorrilio.ewaycloudims.sys.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import core.forconvert.EWayOkHttpUtil;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file into external storage/saveDir/fileName in the background; the listener hears
 * the progress (percent) and the end, on the download thread.
 */
public class OkHttpDownUtil {
    private static OkHttpDownUtil sInstance;
    private final OkHttpClient mClient;

    public interface OnDownloadListener {
        void onDownloadSuccess();

        void onDownloading(int progress);

        void onDownloadFailed();
    }

    private OkHttpDownUtil() {
        mClient = EWayOkHttpUtil.getOkHttpClient(null);
    }

    /**
     * Synchronized, so first calls on two threads cannot create two clients.
     */
    public static synchronized OkHttpDownUtil get() {
        if (sInstance == null) {
            sInstance = new OkHttpDownUtil();
        }
        return sInstance;
    }

    public void download(String url, final String fileName, final String saveDir, final OnDownloadListener listener) {
        // The target directory is resolved now but created only once a successful response
        // arrives.
        final File dir = new File(Environment.getExternalStorageDirectory(), saveDir);
        Request request;
        try {
            // A malformed URL is reported as a failure right away, on the caller's thread, rather
            // than on the download thread.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            listener.onDownloadFailed();
            return;
        }
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors and cancellations arrive here, on an OkHttp thread.
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    // For a non-2xx response or a missing body, the response is closed to release
                    // the connection before the failure is reported.
                    response.close();
                    listener.onDownloadFailed();
                    return;
                }
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, fileName);
                byte[] buffer = new byte[4096];
                // -1 when the server sends no length, and then progress is never reported.
                long total = body.contentLength();
                long done = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        if (total > 0) {
                            // done * 100 is computed in long, so large files do not overflow; e.g.
                            // 2048 of 8192 bytes gives 25.
                            listener.onDownloading((int) (done * 100 / total));
                        }
                    }
                    out.flush();
                } catch (IOException e) {
                    // The partial file is removed, so a failed download leaves no file behind.
                    file.delete();
                    listener.onDownloadFailed();
                    return;
                } finally {
                    // Closed on success and failure alike, after the streams.
                    response.close();
                }
                // Reached only after the whole stream has been written and flushed.
                listener.onDownloadSuccess();
            }
        });
    }
}
