/*
 * Finds the current process's name by matching its pid against the running app processes that
 * ActivityManager reports.
 */
package com.netease.nim.demo.common.util.sys;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * Process helpers.
 */
public class SystemUtil {

    /**
     * The name of the process this code runs in, or null when the system does not list it.
     */
    public static String getProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Either the service or its process list can be absent; both cases return null instead of
        // throwing.
        if (manager == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        // Linear scan in which the first entry with the same pid wins; if no entry matches, the
        // result is also null.
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }
}
