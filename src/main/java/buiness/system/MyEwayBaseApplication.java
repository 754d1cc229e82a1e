/*
 * Application class that opens the ObjectBox database in the app's main process only and keeps it
 * in boxStore for getBoxStore. The store lives in a DBBOXS folder under the external downloads
 * folder. If opening fails with a DbException, that folder is wiped recursively and recreated, and
 * the store is built once more from empty. An exception on that second build is not caught here.
 * The version name read at startup is kept in the static appVersion for other code.
 */
package buiness.system;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;

import buiness.check.boxcheck.bean.MyObjectBox;

import com.netease.nim.demo.common.util.sys.SystemUtil;

import core.forconvert.LogCatUtil;

import io.objectbox.BoxStore;
import io.objectbox.exception.DbException;

import java.io.File;

public class MyEwayBaseApplication extends Application {
    /**
     * Stays null in processes other than the main one, so getBoxStore returns null there.
     */
    public BoxStore boxStore;
    public static String appVersion = "";

    @Override
    public void onCreate() {
        super.onCreate();
        appVersion = getVersionName();
        // The main process is the one whose name equals the package name; other processes of the
        // app skip database setup.
        if (this.inMainProcess()) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            if (Build.VERSION.SDK_INT >= 24) {
                builder.detectFileUriExposure();
            }
            try {
                String appFolder = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/DBBOXS";

                File filed=new File(appFolder);
                // mkdirs reports failure by returning false, so the catch below only covers thrown
                // errors such as a security exception.
                if (!filed.exists()) {
                    try{
                        filed.mkdirs();
                    }catch (Exception e){
                        LogCatUtil.ewayLog( "创建目录失败，请检查权限！");
                    }

                }

                LogCatUtil.ewayLog( "创建或拿取数据库");
                boxStore = MyObjectBox.builder().androidContext(this).directory(new File(appFolder)).build();
            }catch (DbException ex){
                LogCatUtil.ewayLog( ex.toString());
                // Recovery path: the existing database files are treated as unusable, so the
                // folder is deleted and the store is created fresh, losing stored data.
                String appFolder = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/DBBOXS";
                LogCatUtil.ewayLog( "出错需重建数据库在：" + appFolder);
                File filed=new File(appFolder);
                if(filed.exists()){
                    try{
                        deleteDirectory(filed);
                    }catch (Exception e){
                        LogCatUtil.ewayLog( "创建目录失败，请检查权限！");
                    }
                }
                // Checked again because deleteDirectory leaves the folder in place if its listing
                // fails.
                if (!filed.exists() ) {
                    try{
                        filed.mkdirs();
                    }catch (Exception e){
                        LogCatUtil.ewayLog( "创建目录失败，请检查权限！");
                    }
                }
                //创建数据库
                boxStore = MyObjectBox.builder().androidContext(this).directory(new File(appFolder)).build();
            }
        }
    }

    //删除目录
    public void deleteDirectory(File path) {
        // Depth-first, so files and subfolders are removed before the folder itself, since a
        // non-empty folder cannot be deleted.
        if (path.exists()) {
            File[] files = path.listFiles();
            // listFiles returns null on an I/O error, and then nothing is deleted, not even the
            // folder.
            if (files == null) {
                return;
            }
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    deleteDirectory(files[i]);
                } else {
                    files[i].delete();
                }
            }
        }
        path.delete();
    }

    public String getVersionName() {
        String versionNum = "";

        // Any failure leaves the version as the empty string.
        try {
            String packageNamepp = getPackageName();
            PackageInfo packinfo = getPackageManager().getPackageInfo(packageNamepp, 0);
            versionNum = packinfo.versionName;
        } catch (Exception e) {

        }
        return versionNum;
    }

    public boolean inMainProcess() {
        String packageName = this.getPackageName();
        String processName = SystemUtil.getProcessName(this);
        LogCatUtil.ewayLog( "packageName--" + packageName + "-----processName---" + processName);
        return packageName.equals(processName);
    }

    public BoxStore getBoxStore() {
        return boxStore;
    }

    public void clearCache() {
    }
}
