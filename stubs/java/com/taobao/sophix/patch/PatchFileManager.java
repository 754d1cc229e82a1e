// Stand-in for the Sophix hot-fix SDK's patch file keeping (Alibaba, not served): patches kept in the app's
// files folder; this app's classes are not rewritten by a patch.
package com.taobao.sophix.patch;

import android.app.Application;

import com.taobao.sophix.SophixManager;
import com.taobao.sophix.aidl.ResultCallback;
import com.taobao.sophix.util.Logger;
import com.taobao.sophix.util.ResultNotifier;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the patch files of the app in its files folder (hpatch, with hpatch_temp for downloads).
 * A patch taken in is copied there and takes effect at the next start; at start the patches kept
 * there count as loaded. This app's classes are not rewritten by a patch.
 */
public class PatchFileManager {
    public static final int CODE_LOAD_SUCCESS = 1;
    public static final int CODE_LOAD_RELAUNCH = 12;
    public static final int CODE_PATCH_NOT_FOUND = 13;
    private static final String PATCH_SUFFIX = ".patch";

    public File patchDir;
    public File tempDir;
    private String appVersion;

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void createDirs() throws IOException {
        Application application = SophixManager.getInstance().internal().application;
        if (application == null) {
            throw new IOException("no application to keep patches in");
        }
        patchDir = new File(application.getFilesDir(), "hpatch");
        tempDir = new File(application.getFilesDir(), "hpatch_temp");
        if ((!patchDir.exists() && !patchDir.mkdirs()) || (!tempDir.exists() && !tempDir.mkdirs())) {
            throw new IOException("cannot create the patch folders");
        }
    }

    public List<File> findPatchFiles() {
        List<File> files = new ArrayList<>();
        File[] found = patchDir == null ? null : patchDir.listFiles();
        if (found != null) {
            for (File file : found) {
                if (file.isFile() && file.getName().endsWith(PATCH_SUFFIX)) {
                    files.add(file);
                }
            }
        }
        return files;
    }

    /**
     * At start: the patches kept count as loaded.
     */
    public void loadPatches(List<File> files, boolean isInit, int version, ResultCallback callback) {
        if (files == null || files.isEmpty()) {
            HotfixConfig.setPatchLoaded(false);
            return;
        }
        HotfixConfig.setPatchLoaded(true);
        Logger.info("PatchFileManager", "loadPatches", "count", files.size(), "version", version, "init", isInit);
        ResultNotifier.notifyPatchResult(callback, CODE_LOAD_SUCCESS, "load patch success.", version);
    }

    /**
     * Takes in the patch file at path as version; it is loaded at the next start.
     */
    public void loadPatch(String path, int version, ResultCallback callback, boolean recheck) {
        File source = path == null ? null : new File(path);
        if (source == null || !source.isFile() || patchDir == null) {
            ResultNotifier.notifyPatchResult(callback, CODE_PATCH_NOT_FOUND, "patch file not found.", version);
            return;
        }
        File target = new File(patchDir, version + "_" + appVersion + PATCH_SUFFIX);
        try {
            copy(source, target);
        } catch (IOException e) {
            target.delete();
            ResultNotifier.notifyPatchResult(callback, CODE_PATCH_NOT_FOUND, "patch file cannot be copied.", version);
            return;
        }
        Logger.info("PatchFileManager", "loadPatch", "path", target.getPath(), "recheck", recheck);
        ResultNotifier.notifyPatchResult(callback, CODE_LOAD_RELAUNCH, "patch is loaded, relaunch the app to use it.", version);
    }

    public void deletePatches() {
        deleteFiles(patchDir);
        deleteFiles(tempDir);
        HotfixConfig.setPatchCleaned(true);
    }

    private static void deleteFiles(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private static void copy(File source, File target) throws IOException {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
