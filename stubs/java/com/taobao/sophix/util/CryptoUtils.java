// Stand-in for the Sophix hot-fix SDK's CryptoUtils (Alibaba, not served): unpacks and decrypts a
// downloaded patch archive. The patch's secret is Base64 of AES/ECB of "iv,key" under the app's
// aesKey; the patch file inside the archive is AES/CBC under that iv and key.
package com.taobao.sophix.util;

import android.util.Base64;
import android.util.Pair;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * (iv, key) from the encrypted secret, or null when it can't be decrypted with aesKey.
     */
    public static Pair<String, String> decryptAesPair(String encryptedSecret, String aesKey) {
        if (encryptedSecret == null || aesKey == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey.getBytes(UTF8), "AES"));
            String plain = new String(cipher.doFinal(Base64.decode(encryptedSecret, Base64.DEFAULT)), UTF8);
            int comma = plain.indexOf(',');
            if (comma <= 0 || comma == plain.length() - 1) {
                return null;
            }
            return new Pair<String, String>(plain.substring(0, comma), plain.substring(comma + 1));
        } catch (Exception e) {
            Logger.exception("CryptoUtils", "decryptAesPair", e);
            return null;
        }
    }

    /**
     * Extracts the archive into a directory named after it (without extension) under destDir;
     * null on failure.
     */
    public static File unzip(String zipPath, String destDir) {
        File zipFile = new File(zipPath);
        String name = zipFile.getName();
        int dot = name.lastIndexOf('.');
        File outDir = new File(destDir, dot > 0 ? name.substring(0, dot) : name + "_unzip");
        try {
            String outRoot = outDir.getCanonicalPath() + File.separator;
            if (!outDir.exists() && !outDir.mkdirs()) {
                return null;
            }
            ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile));
            try {
                ZipEntry entry;
                while ((entry = in.getNextEntry()) != null) {
                    File target = new File(outDir, entry.getName());
                    if (!target.getCanonicalPath().startsWith(outRoot)) {
                        return null;
                    }
                    if (entry.isDirectory()) {
                        target.mkdirs();
                    } else {
                        target.getParentFile().mkdirs();
                        OutputStream out = new FileOutputStream(target);
                        try {
                            copy(in, out);
                        } finally {
                            out.close();
                        }
                    }
                }
            } finally {
                in.close();
            }
            return outDir;
        } catch (IOException e) {
            Logger.exception("CryptoUtils", "unzip", e);
            return null;
        }
    }

    /**
     * Decrypts the first file of the unpacked directory into "<name>.dec" beside it; null when
     * there is no file or it doesn't decrypt.
     */
    public static File decrypt(File dir, String iv, String key) {
        File[] files = dir.listFiles();
        if (files == null) {
            return null;
        }
        Arrays.sort(files);
        File source = null;
        for (File f : files) {
            if (f.isFile()) {
                source = f;
                break;
            }
        }
        if (source == null) {
            return null;
        }
        File target = new File(dir, source.getName() + ".dec");
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(UTF8), "AES"),
                    new IvParameterSpec(iv.getBytes(UTF8)));
            InputStream in = new FileInputStream(source);
            try {
                OutputStream out = new CipherOutputStream(new FileOutputStream(target), cipher);
                try {
                    copy(in, out);
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            return target;
        } catch (Exception e) {
            Logger.exception("CryptoUtils", "decrypt", e);
            target.delete();
            return null;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
    }
}
