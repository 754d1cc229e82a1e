// Stand-in for the com.ec library's ACache (the maker's library, not served): a key/value cache
// kept on disk, one file per key, in the app's cache directory.
package com.ec.asynchttp.cache;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;

public class ACache {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    private File fileOf(String key) {
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value) {
        if (value == null) {
            remove(key);
            return;
        }
        write(fileOf(key), value.getBytes(UTF8));
    }

    public void put(String key, Serializable value) {
        if (value == null) {
            remove(key);
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
        } catch (IOException e) {
            throw new IllegalArgumentException("value can't be written: " + key, e);
        }
        write(fileOf(key), bytes.toByteArray());
    }

    /**
     * Null when nothing is stored under the key.
     */
    public String getAsString(String key) {
        byte[] data = read(fileOf(key));
        return data == null ? null : new String(data, UTF8);
    }

    /**
     * Null when nothing is stored under the key or it isn't an object written by put.
     */
    public Object getAsObject(String key) {
        byte[] data = read(fileOf(key));
        if (data == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public boolean remove(String key) {
        return fileOf(key).delete();
    }

    private void write(File file, byte[] data) {
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(data);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            android.util.Log.e("ACache", "write failed: " + file, e);
        }
    }

    private byte[] read(File file) {
        if (!file.exists()) {
            return null;
        }
        try {
            InputStream in = new FileInputStream(file);
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    bytes.write(buf, 0, n);
                }
                return bytes.toByteArray();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
