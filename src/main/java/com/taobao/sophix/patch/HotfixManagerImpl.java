/*
 * Manages the hotfix SDK's lifecycle. initialize reads manifest metadata, creates patch
 * directories, reconciles the app and patch versions stored through PrefsUtils, and loads patch
 * files already on disk. After that, the server query, scan-code query and local-path entry points
 * become usable. Each entry point runs on ThreadPool, checks the initialized flag, persists the
 * chosen PatchMode, reports code 0 ("ready to start.") and hands off to PatchQuerier or
 * PatchFileManager. setApplication and setAppVersion must be called before initialize, which
 * returns early without them.
 */
package com.taobao.sophix.patch;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.sdk.android.utils.AMSDevReporter;
import com.ta.utdid2.device.UTDevice;
import com.taobao.sophix.aidl.ListenerCallback;
import com.taobao.sophix.aidl.ResultCallback;
import com.taobao.sophix.core.ContextHelper;
import com.taobao.sophix.listener.PatchLoadStatusListener;
import com.taobao.sophix.model.PatchRequest;
import com.taobao.sophix.util.DeviceChecker;
import com.taobao.sophix.util.Logger;
import com.taobao.sophix.util.ResultNotifier;
import com.taobao.sophix.util.PrefsUtils;
import com.taobao.sophix.util.ThreadPool;
import com.taobao.sophix.util.StatsReporter;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class HotfixManagerImpl {

    public enum PatchMode {
        PATCH_NORMAL, PATCH_SCAN, PATCH_LOCAL;

        /**
         * Codes 0 and 1 map to NORMAL and SCAN and anything else falls to LOCAL. The ordinals
         * stored by savePatchMode (0, 1, 2) therefore read back as the same constant.
         */
        public static PatchMode fromCode(int mode) {
            switch (mode) {
                case 0:
                    return PATCH_NORMAL;
                case 1:
                    return PATCH_SCAN;
                default:
                    return PATCH_LOCAL;
            }
        }
    }

    public Application application;
    public ResultCallback loadCallback;
    private String appVersion;
    private String idSecret;
    private String deviceId;
    private String encodedUtdid;
    private PatchQuerier querier;
    private PatchFileManager fileManager;
    private boolean initialized;
    private boolean debugMode;
    /**
     * Gates queryNewHotPatch only; it starts true and callers switch it off with setQueryAllowed.
     */
    private boolean queryAllowed;
    /**
     * Patch version in memory; -1 marks a patch loaded from a local path, and the value is
     * persisted under "hpatch_version".
     */
    private int patchVersion = 0;
    private PatchMode patchMode = PatchMode.PATCH_NORMAL;
    /**
     * Time of the last accepted server query in milliseconds, used for the 3-second throttle in
     * queryNewHotPatch.
     */
    private long lastQueryTime;

    public HotfixManagerImpl() {
        querier = new PatchQuerier();
        fileManager = new PatchFileManager();
        debugMode = false;
        queryAllowed = true;
    }

    /**
     * Sets the mode in memory and stores its ordinal under "hpatch_type", so the next initialize
     * restores it through fromCode.
     */
    private void savePatchMode(PatchMode mode) {
        setPatchMode(mode);
        PrefsUtils.putInt(application, "hpatch_type", mode.ordinal());
    }

    /**
     * All three manifest values must be non-empty or a RuntimeException is thrown. initialize
     * catches any Throwable from here and aborts, leaving the SDK uninitialized.
     */
    private void loadMetaData() throws PackageManager.NameNotFoundException {
        if (application != null) {
            PackageManager pm = application.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            String idSecretMeta = ai.metaData.getString("com.taobao.android.hotfix.IDSECRET");
            String appSecretMeta = ai.metaData.getString("com.taobao.android.hotfix.APPSECRET");
            String rsaMeta = ai.metaData.getString("com.taobao.android.hotfix.RSASECRET");
            if (TextUtils.isEmpty(idSecretMeta) || TextUtils.isEmpty(appSecretMeta) || TextUtils.isEmpty(rsaMeta)) {
                throw new RuntimeException("Meta of manifest has empty value!");
            }
            idSecret = idSecretMeta;
            querier.setRsaSecret(rsaMeta);
            querier.setAppSecret(appSecretMeta);
        }
    }

    /**
     * When the stored app version differs from the current one, for example "1.0" stored and "1.1"
     * now, stored patches are wiped and "1.1" is recorded. The in-memory patch version is then
     * reloaded from preferences (0 if absent).
     */
    private void checkAppVersion() {
        String localAppVersion = PrefsUtils.getString(application, "happ_version", "");
        if (!localAppVersion.equals(getAppVersion())) {
            cleanPatches();
            PrefsUtils.putString(application, "happ_version", getAppVersion());
        }
        int localPatchVersion = PrefsUtils.getInt(application, "hpatch_version", 0);
        setPatchVersion(localPatchVersion);
    }

    /**
     * encodedUtdid is filled by the background task that initialize starts. A request built before
     * that task finishes carries a utdid that is still unset.
     */
    public PatchRequest createPatchRequest(int hotfixVersion) {
        PatchRequest request = new PatchRequest();
        request.idSecret = this.idSecret;
        request.utdid = this.encodedUtdid;
        request.deviceId = this.deviceId;
        request.appVersion = this.appVersion;
        request.patchVersion = hotfixVersion;
        return request;
    }

    public void enableDebugLog() {
        Logger.setLogEnabled(true);
        Logger.setLogLevel(Logger.LogLevel.V);
    }

    public void setApplication(Application app) {
        application = app;
    }

    public void setPatchMode(PatchMode mode) {
        patchMode = mode;
    }

    public void setLoadStatusListener(PatchLoadStatusListener listener) {
        loadCallback = new ListenerCallback(listener);
    }

    public void setAppVersion(String version) {
        appVersion = version;
    }

    public void processPatch(final String patchCode, final int hotfixVersion) {
        querier.processPatch(patchCode, hotfixVersion);
    }

    public void loadPatch(String path, int version, ResultCallback callback, boolean recheck) {
        fileManager.loadPatch(path, version, callback, recheck);
    }

    /**
     * Failures report code 2 (not initialized) or 4 (unsupported device) to the given callback.
     * Otherwise the mode switches to SCAN before the query starts.
     */
    public void queryPatchByQR(final String patchCode, final ResultCallback callback) {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (!initialized) {
                    Logger.error("SophixManager", "queryPatchByQR", "didn't initialize hotfix sdk or initialize fail.");
                    ResultNotifier.notifyResult(callback, 2, "didn't initialize hotfix sdk or initialize fail.");
                    return;
                }
                if (!DeviceChecker.isSupported()) {
                    Logger.warn("SophixManager", "queryPatchByQR", "current device does't support hotfix.");
                    ResultNotifier.notifyResult(callback, 4, "current device does't support hotfix.");
                    return;
                }
                savePatchMode(PatchMode.PATCH_SCAN);
                ResultNotifier.notifyResult(callback, 0, "ready to start.");
                querier.queryPatchByCode(patchCode, callback);
            }
        });
    }

    public void setDebugMode(boolean debugEnable) {
        debugMode = debugEnable;
        if (debugMode) {
            Logger.setLogLevel(Logger.LogLevel.V);
        } else {
            Logger.setLogLevel(Logger.LogLevel.W);
        }
    }

    /**
     * Synchronized and idempotent once it succeeds. Each early return leaves initialized false, so
     * a later call retries from the start.
     */
    public synchronized void initialize() {
        if (initialized) {
            return;
        }
        Logger.info("SophixManager", "initialize start");
        final String appVer = getAppVersion();
        if (application == null || TextUtils.isEmpty(appVer)) {
            Logger.error("SophixManager", "initialize error, illegal arguments", "app", application, "appVersion", appVer);
            return;
        }
        long start = System.currentTimeMillis();
        try {
            loadMetaData();
        } catch (Throwable e) {
            Logger.exception("SophixManager", "initialize error", e);
            return;
        }
        // Patch directories must exist before checkAppVersion and loadPatches, which may delete or
        // read files in them.
        try {
            fileManager.createDirs();
        } catch (Exception e) {
            Logger.exception("SophixManager", "initialize make patch file dir failed ", e);
            return;
        }
        Logger.info("SophixManager", "initialize", "appVersion", appVer, "hotfixSdkVersion", "2.0", "android sdk", Build.VERSION.SDK_INT);
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Logger.warn("SophixManager", "SophixManagerImpl initialize not in main thread but recommend to best call in main thread");
        }
        HotfixConfig.setPatchLoaded(false);
        HotfixConfig.setPatchCleaned(false);
        deviceId = ResultNotifier.getDeviceId();
        try {
            AMSDevReporter.asyncReport(application, AMSDevReporter.AMSSdkTypeEnum.AMS_HOTFIX);
        } catch (Exception e) {
            Logger.error("SophixManager", "AMSDevReporter", "asyncReport error...");
        }
        // Runs after metadata and directories are ready and before the stored mode is read,
        // because cleanPatches clears preferences, including "hpatch_type".
        checkAppVersion();
        ContextHelper.init(application.getApplicationContext());
        setPatchMode(PatchMode.fromCode(PrefsUtils.getInt(application, "hpatch_type", PatchMode.PATCH_NORMAL.ordinal())));
        // Launch counter: cleared once patches load, so a value of 2 means two launches crashed in a row
        int count = PrefsUtils.getInt(application, "happ_crash_num", 0);
        // Example: two earlier launches incremented the counter to 2 and died before it was
        // removed. This launch cleans patches, writes 3, and then removes the key if loading
        // returns.
        if (count == 2) {
            Logger.warn("SophixManager", "initialize", "judge continuous launch crash more than twice, just force clean patch");
            cleanPatches();
        }
        PrefsUtils.putInt(application, "happ_crash_num", count + 1);
        // Loads synchronously on the calling thread with the recheck flag set and the stored patch
        // version, reporting to loadCallback.
        fileManager.loadPatches(fileManager.findPatchFiles(), true, getPatchVersion(), loadCallback);
        PrefsUtils.remove(application, "happ_crash_num");
        Logger.info("SophixManager", "initialize", "time consumed(ms)", (System.currentTimeMillis() - start));
        // The device id lookup, app version propagation and stats setup are deferred off the
        // calling thread, so initialize can return before they finish.
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    encodedUtdid = URLEncoder.encode(UTDevice.getUtdid(application.getApplicationContext()), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    Logger.warn("SophixManager", "initialize getUtdid");
                }
                setPatchAppVersion(ResultNotifier.getVersionName(application));
                StatsReporter.getInstance().init(null, null, application);
            }
        });
        // Set even if the background task has not run yet; the entry points only test this flag.
        initialized = true;
    }

    public void setPatchVersion(int version) {
        patchVersion = version;
    }

    public void setPatchAppVersion(String appVersion) {
        querier.setAppVersion(appVersion);
        fileManager.setAppVersion(appVersion);
    }

    /**
     * An empty or null path does nothing and never invokes the callback. A valid path loads with
     * version -1, and -1 is stored in memory and in preferences.
     */
    public void loadLocalPatch(final String path, final ResultCallback callback) {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(path)) {
                    if (!initialized) {
                        ResultNotifier.notifyResult(callback, 2, "didn't initialize hotfix sdk or initialize fail.");
                    } else {
                        savePatchMode(PatchMode.PATCH_LOCAL);
                        ResultNotifier.notifyResult(callback, 0, "ready to start.");
                        loadPatch(path, -1, callback, false);
                        setPatchVersion(-1);
                        PrefsUtils.putInt(application, "hpatch_version", -1);
                    }
                }
            }
        });
    }

    public void setQueryAllowed(boolean allowed) {
        queryAllowed = allowed;
    }

    /**
     * Checks run in order: initialized, device support, query allowed, then throttle, each
     * reporting its own code to loadCallback.
     */
    public void queryNewHotPatch() {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (!initialized) {
                    Logger.error("SophixManager", "queryNewHotPatch", "didn't initialize hotfix sdk or initialize fail.");
                    ResultNotifier.notifyResult(loadCallback, 2, "didn't initialize hotfix sdk or initialize fail.");
                    return;
                }
                if (!DeviceChecker.isSupported()) {
                    Logger.warn("SophixManager", "queryNewHotPatch", "current device does't support hotfix.");
                    ResultNotifier.notifyResult(loadCallback, 4, "current device does't support hotfix.");
                    return;
                }
                if (!isQueryAllowed()) {
                    Logger.error("SophixManager", "queryNewHotPatch", "only allow query in main process.");
                    ResultNotifier.notifyResult(loadCallback, 3, "only allow query in main process.");
                    return;
                }
                // Example: accepted at 10000 ms, a call at 12000 gets code 19 and leaves
                // lastQueryTime at 10000, so a call at 13001 passes.
                if (System.currentTimeMillis() - lastQueryTime < 3000) {
                    ResultNotifier.notifyResult(loadCallback, 19, "two consecutive request should not short then 3s.");
                    return;
                }
                lastQueryTime = System.currentTimeMillis();
                savePatchMode(PatchMode.PATCH_NORMAL);
                ResultNotifier.notifyResult(loadCallback, 0, "ready to start.");
                querier.queryPatch(loadCallback);
            }
        });
    }

    /**
     * Clears every preference except the patch version, app version and "happ_ishotfix" flag,
     * which are rewritten from memory, then deletes patch files. It does nothing before
     * setApplication.
     */
    public void cleanPatches() {
        if (application == null) {
            return;
        }
        Logger.warn("SophixManager", "cleanPatches");
        // Read before clear so the flag survives the wipe.
        boolean isHotfix = PrefsUtils.getBoolean(application, "happ_ishotfix", false);
        PrefsUtils.clear(application);
        PrefsUtils.putInt(application, "hpatch_version", getPatchVersion());
        PrefsUtils.putString(application, "happ_version", getAppVersion());
        PrefsUtils.putBoolean(application, "happ_ishotfix", isHotfix);
        fileManager.deletePatches();
    }

    public File getPatchDir() {
        return fileManager.patchDir;
    }

    public File getTempDir() {
        return fileManager.tempDir;
    }

    public int getPatchVersion() {
        return patchVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public boolean isQueryAllowed() {
        return queryAllowed;
    }

    public PatchMode getPatchMode() {
        return patchMode;
    }

    public boolean isDebugMode() {
        return debugMode;
    }
}
