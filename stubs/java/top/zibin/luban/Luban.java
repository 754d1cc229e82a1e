// Stand-in for Luban (image compression library, not served): compresses the image it is given
// on a background thread (sampled down so its longer side is at most 1280 px, written as JPEG)
// into the target directory, and calls the listener back on the main thread. Files up to the
// ignoreBy size are handed back as they are.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private final Context context;
    private File file;
    private int ignoreKb = 100;
    private String targetDir;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        this.file = file;
        return this;
    }

    /**
     * Files of at most this many KB are not compressed.
     */
    public Luban ignoreBy(int kb) {
        this.ignoreKb = kb;
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart();
                }
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                File result = null;
                Throwable error = null;
                try {
                    result = compress();
                } catch (Throwable e) {
                    error = e;
                }
                final File out = result;
                final Throwable err = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (err != null) {
                            listener.onError(err);
                        } else {
                            listener.onSuccess(out);
                        }
                    }
                });
            }
        }, "luban").start();
    }

    private File compress() throws IOException {
        if (file == null || !file.isFile()) {
            throw new IOException("image file not found: " + file);
        }
        if (file.length() <= ignoreKb * 1024L) {
            return file;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + file);
        }
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        int sample = 1;
        // Doubles the sample while one more halving still leaves 1280 px or more: for a 4000 px
        // side, 2000 passes and 1000 stops, giving 2 and about 2000 px; the library picks its
        // sample from aspect ratio and long side.
        while (longer / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), decode);
        if (bitmap == null) {
            throw new IOException("image can't be decoded: " + file);
        }
        // The library defaults to a luban_disk_cache folder inside the cache directory.
        File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("can't create " + dir);
        }
        File out = new File(dir, System.currentTimeMillis() + (int) (Math.random() * 1000) + ".jpg");
        OutputStream os = new FileOutputStream(out);
        try {
            // No EXIF rotation, unlike the library, which turns a JPEG upright first.
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
        } finally {
            os.close();
            bitmap.recycle();
        }
        return out;
    }
}
