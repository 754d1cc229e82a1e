/*
 * Takes a downloaded patch file with its parsed PatchInfo and turns it into a loadable file. It
 * rejects invalid info, decrypts and unpacks the file, records the patch version, then passes the
 * result to HotfixManagerImpl.loadPatch. Each failure is logged, reported to StatsReporter, and
 * passed to the callback with a code and the patch version.
 */
package com.taobao.sophix.patch;

import android.text.TextUtils;
import android.util.Pair;

import com.taobao.sophix.SophixManager;
import com.taobao.sophix.aidl.ResultCallback;
import com.taobao.sophix.model.PatchInfo;
import com.taobao.sophix.util.CryptoUtils;
import com.taobao.sophix.util.Logger;
import com.taobao.sophix.util.PrefsUtils;
import com.taobao.sophix.util.ResultNotifier;
import com.taobao.sophix.util.StatsReporter;

import java.io.File;

public class PatchDownloadHandler {

    private String appSecret;
    private String aesKey;

    public PatchDownloadHandler(String appSecret, String aesKey) {
        this.appSecret = appSecret;
        this.aesKey = aesKey;
    }

    /**
     * Code 10 means the info is invalid and 11 means decryption or unpacking failed. In both cases
     * nothing is stored or loaded.
     */
    public void handleDownloadPatch(ResultCallback callback, String patchFilePath, PatchInfo patchInfo) {
        if (!patchInfo.valid) {
            Logger.error("PatchParser", "handleDownloadPatch", "patch file is broken.");
            StatsReporter.getInstance().commitFail("hotfix", "handle_rate", "handle patch fail", String.valueOf(10), "patch file is broken.");
            ResultNotifier.notifyPatchResult(callback, 10, "patch file is broken.", patchInfo.version);
            return;
        }
        // decrypt
        String decryptedFilePath = decryptPatch(patchFilePath, patchInfo);
        if (TextUtils.isEmpty(decryptedFilePath)) {
            Logger.error("PatchParser", "handleDownloadPatch", "unzip patch file error, please check value of AndroidMenifest.xml RSASECRET or initialize param aesKey.");
            StatsReporter.getInstance().commitFail("hotfix", "handle_rate", "handle patch fail", String.valueOf(11), "unzip patch file error, please check value of AndroidMenifest.xml RSASECRET or initialize param aesKey.");
            ResultNotifier.notifyPatchResult(callback, 11, "unzip patch file error, please check value of AndroidMenifest.xml RSASECRET or initialize param aesKey.", patchInfo.version);
            return;
        } else {
            StatsReporter.getInstance().commitSuccess("hotfix", "handle_rate", "handle patch success");
        }
        // Only NORMAL mode updates the in-memory version. The preference below is written in every
        // mode, so SCAN mode's stored version can differ from memory until the next initialize.
        if (SophixManager.getInstance().internal().getPatchMode() == HotfixManagerImpl.PatchMode.PATCH_NORMAL) {
            SophixManager.getInstance().internal().setPatchVersion(patchInfo.version);
        }
        PrefsUtils.putInt(SophixManager.getInstance().internal().application, "hpatch_version", patchInfo.version);
        SophixManager.getInstance().internal().loadPatch(decryptedFilePath, patchInfo.version, callback, true);
    }

    /**
     * Returns the absolute path of the decrypted file, or null if the key pair cannot be
     * recovered, unzipping fails or decryption fails.
     */
    private String decryptPatch(String patchFilePath, PatchInfo patchInfo) {
        // The pair's first element is used as the IV and its second as the key for decrypting the
        // unzipped content.
        Pair<String, String> pair = CryptoUtils.decryptAesPair(patchInfo.encryptedSecret, aesKey);
        if (pair != null) {
            String iv = pair.first;
            String key = pair.second;
            File patchFile = new File(patchFilePath);
            // Unzips next to the downloaded file, in its parent directory.
            File unzipDir = CryptoUtils.unzip(patchFile.getAbsolutePath(), patchFile.getParent());
            if (unzipDir == null) {
                return null;
            }
            Logger.info("PatchParser", "begin aes pair decrypt", "side", "baichuan server");
            File decryptedFile = CryptoUtils.decrypt(unzipDir, iv, key);
            if (decryptedFile != null) {
                // The decrypted file is renamed to the unzipped directory's name within its own
                // parent, and that path is returned.
                File finalFile = new File(decryptedFile.getParent(), unzipDir.getName());
                decryptedFile.renameTo(finalFile);
                return finalFile.getAbsolutePath();
            }
        }
        return null;
    }
}
