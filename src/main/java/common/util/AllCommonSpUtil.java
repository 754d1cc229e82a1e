/*
 * Static helpers that persist small values for the app, mostly strings, in Android
 * SharedPreferences files opened in private mode, and a few through PreferencesStorageModule. Each
 * group of save, get and clear methods names the same file literal, and for fixed-key groups the
 * same key, so a getter only sees what its matching saver wrote. Changing a literal on one side
 * leaves the old data unread. The class holds no state: every call opens the store by name again.
 * Getters return a default, usually the empty string, when nothing was saved, and clear methods
 * wipe every key in their file.
 */
package common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ddmeng.preferencesprovider.provider.PreferencesStorageModule;

public class AllCommonSpUtil {
    /**
     * 取出已经选择的设备
     *
     * @return 已选择设备
     */
    public static String getChoseDeviceInfo(Context context) {
        // Reads the value written by saveChoseDeviceInfo from the same file and key; returns "" if
        // nothing was ever saved, so callers must treat "" as no device chosen.
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "ChoseDeviceSp20170210", Context.MODE_PRIVATE);
        return sharedPreferences.getString("ChoseDevice", "");
    }
    /**
     * 存入选择的设备信息
     *
     * @param context
     * @param position 选择的设备索引
     * @return 是否保存成功
     */
    public static boolean saveChoseDeviceInfo(Context context, String position) {
        SharedPreferences prefs = context.getSharedPreferences(
                "ChoseDeviceSp20170210", Context.MODE_PRIVATE);
        // commit() writes synchronously and returns true only when the value reached persistent
        // storage; that result is passed back to the caller.
        return prefs.edit().putString("ChoseDevice", position).commit();
    }
    /**
     * Stored under key "waterstr" in its own file; getChekcWaterInfo reads the same file and key
     * and returns "" when unset.
     */
    public static boolean saveCheckWaterInfo(Context context, String waterstr) {
        SharedPreferences prefs = context.getSharedPreferences(
                "checkwaterstrinfo20170802", Context.MODE_PRIVATE);
        return prefs.edit().putString("waterstr", waterstr).commit();
    }
    public static String getChekcWaterInfo(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "checkwaterstrinfo20170802", Context.MODE_PRIVATE);
        return sharedPreferences.getString("waterstr", "");
    }
    /**
     * Uses the same key "waterstr" as saveCheckWaterInfo but a different file, so the two values
     * never overwrite each other; getOwershipWaterInfo is the matching reader.
     */
    public static boolean saveOwershipRepairWaterInfo(Context context, String waterstr) {
        SharedPreferences prefs = context.getSharedPreferences(
                "saveOwershipRepairWaterInfo20170802", Context.MODE_PRIVATE);
        return prefs.edit().putString("waterstr", waterstr).commit();
    }

    public static void saveOrderPartsData(Context context, String key, String value) {
        // A new module is built on every call with the name that getOrderPartsData also uses; the
        // key is chosen by the caller, so both sides must pass the same key string.
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "saveOrderParts20190415");
        myModule.put(key,value);
    }
    public static String getOrderPartsData(Context context, String key) {
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "saveOrderParts20190415");
        return myModule.getString(key,"");
    }

    public static String getOwershipWaterInfo(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "saveOwershipRepairWaterInfo20170802", Context.MODE_PRIVATE);
        return sharedPreferences.getString("waterstr", "");
    }
    /**
     * Unlike the other water-string savers, this one uses key "signAddr"; gettSignAddrWaterInfo
     * must use both this file name and this key to find the value.
     */
    public static boolean saveSignAddrkWaterInfo(Context context, String waterstr) {
        SharedPreferences prefs = context.getSharedPreferences(
                "signAddrwaterstrinfo20170802", Context.MODE_PRIVATE);
        return prefs.edit().putString("signAddr", waterstr).commit();
    }
    public static String gettSignAddrWaterInfo(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "signAddrwaterstrinfo20170802", Context.MODE_PRIVATE);
        return sharedPreferences.getString("signAddr", "");
    }
    /**
     * The caller picks the key, so many filter fields can share this file;
     * clearRepairListFilterInfo removes all of them at once.
     */
    public static boolean saveRepairListFilterInfo(Context context,String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences(
                "repairorderListInfo20170809", Context.MODE_PRIVATE);
        return prefs.edit().putString(key, value).commit();
    }
    public static String getRepairListFilterInfo(Context context,String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "repairorderListInfo20170809", Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, "");
    }
    public static boolean clearRepairListFilterInfo(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "repairorderListInfo20170809", Context.MODE_PRIVATE);
        // clear() drops every key in the file, so each later getRepairListFilterInfo returns ""
        // until new values are saved.
        return prefs.edit().clear().commit();
    }

    /**
     * Kept in a separate file from the repair list filters, so clearing one filter set leaves the
     * other intact.
     */
    public static boolean saveCheckListFilterInfo(Context context,String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences(
                "checkorderListInfo20170811", Context.MODE_PRIVATE);
        return prefs.edit().putString(key, value).commit();
    }
    public static String getCheckListFilterInfo(Context context,String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "checkorderListInfo20170811", Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, "");
    }
    public static boolean clearCheckListFilterInfo(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "checkorderListInfo20170811", Context.MODE_PRIVATE);
        return prefs.edit().clear().commit();
    }


    public static void savaNotificaState(Context context,long time,boolean value){
        SharedPreferences prefs = context.getSharedPreferences(
                "NotificationState20170828", Context.MODE_PRIVATE);
        // Time and flag are written in two separate edits, each committed on its own, so a reader
        // between the two commits can see the new time with the old flag.
        prefs.edit().putLong("time", time).commit();
        prefs.edit().putBoolean("value",value).commit();
    }
    public static long  getNotificaStateTime(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "NotificationState20170828", Context.MODE_PRIVATE);
        // Returns 0 when no time has been saved.
        return sharedPreferences.getLong("time", 0);
    }
    public static boolean  getNotificaStateBoolean(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "NotificationState20170828", Context.MODE_PRIVATE);
        // Defaults to true when unset, unlike most getters here, which default to an empty value.
        return sharedPreferences.getBoolean("value", true);
    }


    public static void savaRepairOrderCreateInfoState(Context context,String str){
        SharedPreferences prefs = context.getSharedPreferences(
                "repairordercrateinfo20170919", Context.MODE_PRIVATE);
        // The commit result is discarded, so the caller cannot tell whether the write succeeded.
        prefs.edit().putString("crateorderinfo", str).commit();
    }

    public static String getRepairOrderCreateInfoState(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "repairordercrateinfo20170919", Context.MODE_PRIVATE);
        return sharedPreferences.getString("crateorderinfo", "");
    }

    public static void clearRepairOrderCreateInfoState(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "repairordercrateinfo20170919", Context.MODE_PRIVATE);
        // Removes the saved string, so getRepairOrderCreateInfoState returns "" afterwards.
        prefs.edit().clear().commit();
    }


    public static void savaLoginPersonInfo(Context context,String str){
        SharedPreferences prefs = context.getSharedPreferences(
                "savaLoginPersonInfo20170922", Context.MODE_PRIVATE);
        // The result of commit is discarded here as well; getLoginPersonInfo reads this key and
        // returns "" if unset.
        prefs.edit().putString("LoginPersonInfo", str).commit();
    }

    public static String getLoginPersonInfo(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "savaLoginPersonInfo20170922", Context.MODE_PRIVATE);
        return sharedPreferences.getString("LoginPersonInfo", "");
    }

    public static void savaCheckContentBoxInfo(Context context,String str){
        SharedPreferences prefs = context.getSharedPreferences(
                "savaCheckContentBoxInfo20171030", Context.MODE_PRIVATE);
        // getCheckContentBoxInfo reads this key from the same file.
        prefs.edit().putString("CheckContentBoxInfo", str).commit();
    }

    public static String getCheckContentBoxInfo(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "savaCheckContentBoxInfo20171030", Context.MODE_PRIVATE);
        return sharedPreferences.getString("CheckContentBoxInfo", "");
    }

    /**
     * The file name is built from checkid plus "boxinfo", giving each check id its own file:
     * checkid "42" uses file "42boxinfo". A null checkid becomes the file "nullboxinfo" through
     * string concatenation. The read and clear methods below build the name the same way.
     */
    public static void savaCheckidBoxInfo(Context context,String checkid,String key, String value){
        SharedPreferences prefs = context.getSharedPreferences(
                checkid + "boxinfo", Context.MODE_PRIVATE);
        prefs.edit().putString(key, value).commit();
    }

    public static String getCheckidBoxInfo(Context context,String checkid, String key){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                checkid + "boxinfo" , Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, "");
    }

    public static void clearCheckidBoxInfo(Context context,String checkid){
        SharedPreferences prefs = context.getSharedPreferences(
                checkid + "boxinfo", Context.MODE_PRIVATE);
        // Wipes only the file of this checkid; the box data of other ids is untouched.
        prefs.edit().clear().commit();
    }

    /**
     * Writes a string under key1 and an int under key2 in the same file, each with its own commit.
     * key1 and key2 must differ: the int write would replace the string, and reading an int entry
     * with getString throws ClassCastException.
     */
    public static void savaJobListClickInfo(Context context,String key1,String key2,String value1,int value2){

        SharedPreferences prefs = context.getSharedPreferences(
                "mCheckFlag", Context.MODE_PRIVATE);
        prefs.edit().putString(key1, value1).commit();

        prefs.edit().putInt(key2, value2).commit();
    }
    public static String getJobListClickInfokey1(Context context,String key){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "mCheckFlag", Context.MODE_PRIVATE);
        // Reads the string stored under key1 by savaJobListClickInfo; returns "" if absent.
        return sharedPreferences.getString(key, "");
    }
    public static int getJobListClickInfokey2(Context context,String key){
        SharedPreferences prefs = context.getSharedPreferences(
                "mCheckFlag", Context.MODE_PRIVATE);
        // Reads the int stored under key2; returns 0 if absent.
        return prefs.getInt(key, 0);
    }

    public static void saveJobFlowProcessInfo(Context context,String key1,String value1){

        SharedPreferences prefs = context.getSharedPreferences(
                "saveJobFlowProcessInfo20171127", Context.MODE_PRIVATE);
        // The key is caller-chosen; getJobFlowProcessInfo must pass the same key.
        prefs.edit().putString(key1, value1).commit();
    }

    public static String getJobFlowProcessInfo(Context context,String key){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "saveJobFlowProcessInfo20171127", Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, "");
    }

    public static void clearJobFloewProcessInfo(Context context){
        SharedPreferences prefs = context.getSharedPreferences(
                "saveJobFlowProcessInfo20171127", Context.MODE_PRIVATE);
        // Clears every key in the job flow process file, not just one entry.
        prefs.edit().clear().commit();
    }

    public static void saveJobFlowFilterData(Context context,String key1,String value1){

        SharedPreferences prefs = context.getSharedPreferences(
                "saveJobFlowFilterData20171208", Context.MODE_PRIVATE);
        // Job flow filter values live in their own file, so clearFlowFilterData does not touch the
        // process data above.
        prefs.edit().putString(key1, value1).commit();
    }

    public static String getJobFlowFilterData(Context context,String key){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "saveJobFlowFilterData20171208", Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, "");
    }

    public static void clearFlowFilterData(Context context){
        SharedPreferences prefs = context.getSharedPreferences(
                "saveJobFlowFilterData20171208", Context.MODE_PRIVATE);
        prefs.edit().clear().commit();
    }


    public static void saveFileDocSetCompanyid(Context context,String str){
        SharedPreferences prefs = context.getSharedPreferences(
                "saveFileDocSetCompanyid20180315", Context.MODE_PRIVATE);
        // The key string is the same literal as the file name; the getter must repeat that literal
        // for both to find the value.
        prefs.edit().putString("saveFileDocSetCompanyid20180315", str).commit();
    }

    public static String getFileDocSetCompanyid(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "saveFileDocSetCompanyid20180315",Context.MODE_PRIVATE);
        return sharedPreferences.getString("saveFileDocSetCompanyid20180315","");
    }

    /**
     * saveMeterFilterDataV2 writes to a different file, so values saved here are not visible
     * through the V2 getters, and clearing one set leaves the other.
     */
    public static void saveMeterFilterData(Context context,String key,String value){
        SharedPreferences prefs = context.getSharedPreferences(
                "saveMeterFilterData20180411", Context.MODE_PRIVATE);
        // Commit result is ignored; getMeterFilterData returns "" for a key that is absent.
        prefs.edit().putString(key, value).commit();
    }
    public static void clearMeterFilterData(Context context){
        SharedPreferences prefs = context.getSharedPreferences(
                "saveMeterFilterData20180411", Context.MODE_PRIVATE);
        // Clears all meter filter keys of this first file only.
        prefs.edit().clear().commit();
    }
    public static String getMeterFilterData(Context context,String key){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "saveMeterFilterData20180411", Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, "");
    }
    public static void saveMeterListData(Context context,String key,String value){
        // List data goes through PreferencesStorageModule under its own name, separate from the
        // filter file; clearMeterListData and getMeterListData use the same name.
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "saveMeterListData20180411");
        myModule.put(key,value);
    }
    public static void clearMeterListData(Context context){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "saveMeterListData20180411");
        myModule.clear();
    }
    public static String getMeterListData(Context context,String key){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "saveMeterListData20180411");
        return myModule.getString(key,"");
    }
    public static void saveMeterFilterDataV2(Context context, String key, String value){
        SharedPreferences prefs = context.getSharedPreferences(
                "saveMeterFilterData20190409", Context.MODE_PRIVATE);
        // Same caller-chosen key scheme as saveMeterFilterData, but in a separate file.
        prefs.edit().putString(key, value).commit();
    }
    public static void clearMeterFilterDataV2(Context context){
        SharedPreferences prefs = context.getSharedPreferences(
                "saveMeterFilterData20190409", Context.MODE_PRIVATE);
        prefs.edit().clear().commit();
    }
    public static String getMeterFilterDataV2(Context context,String key){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "saveMeterFilterData20190409", Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, "");
    }

    public static void saveMeterListDataPay(Context context,String key,String value){
        // The pay list uses a third module name, so clearMeterListDataPay does not affect
        // saveMeterListData entries.
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "saveMeterListDataPay20180809");
        myModule.put(key,value);
    }
    public static void clearMeterListDataPay(Context context){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "saveMeterListDataPay20180809");
        myModule.clear();
    }
    public static String getMeterListDataPay(Context context,String key){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "saveMeterListDataPay20180809");
        return myModule.getString(key,"");
    }

    public static void saveMeterChosedMonth(Context context,String flag,String value){
        SharedPreferences prefs = context.getSharedPreferences(
                "saveMeterChosedMonth20180507", Context.MODE_PRIVATE);
        // The key is the literal with flag appended, so each flag keeps its own month in one file:
        // flag "A" stores under the literal followed by "A". getMeterChosedMonth builds the
        // identical key; a null flag appends "null".
        prefs.edit().putString("saveMeterChosedMonth20180507"+flag, value).commit();
    }
    public static String getMeterChosedMonth(Context context,String flag){
        SharedPreferences prefs = context.getSharedPreferences(
                "saveMeterChosedMonth20180507", Context.MODE_PRIVATE);
        return prefs.getString("saveMeterChosedMonth20180507"+flag, "");
    }

    public static void saveImsLoginedEwayTokenInfo(Context context,String key,String value){
        SharedPreferences prefs = context.getSharedPreferences(
                "saveEwayLoginToken20181224", Context.MODE_PRIVATE);
        // Token values are stored under caller-chosen keys; getImsLoginedEwayTokenInfo returns ""
        // for any key not yet saved.
        prefs.edit().putString(key,value).commit();
    }

    public static String getImsLoginedEwayTokenInfo(Context context,String key){
        SharedPreferences prefs = context.getSharedPreferences(
                "saveEwayLoginToken20181224", Context.MODE_PRIVATE);
        return prefs.getString(key,"");
    }


    public static void saveHasClearInfo(Context context,String key,String value){
        SharedPreferences prefs = context.getSharedPreferences(
                "saveHasClearInfo20190102", Context.MODE_PRIVATE);
        // getHasClearInfo reads from this file and returns "" when the key is missing.
        prefs.edit().putString(key,value).commit();
    }

    public static String getHasClearInfo(Context context,String key){
        SharedPreferences prefs = context.getSharedPreferences(
                "saveHasClearInfo20190102", Context.MODE_PRIVATE);
        return prefs.getString(key,"");
    }


    public static void saveMonitorMainSetInfo(Context context,String key,String value){
        SharedPreferences prefs = context.getSharedPreferences(
                "saveMonitorSetinfo20200729", Context.MODE_PRIVATE);
        prefs.edit().putString(key,value).commit();
    }

    public static String getMonitorMainSetInfo(Context context,String key){
        SharedPreferences prefs = context.getSharedPreferences(
                "saveMonitorSetinfo20200729", Context.MODE_PRIVATE);
        // Defaults to "0" rather than "", so an unset key reads as "0" and callers cannot tell it
        // from a saved "0".
        return prefs.getString(key,"0");
    }

    public static void saveCheckMajorType(Context context,String value){
        SharedPreferences prefs = context.getSharedPreferences(
                "saveCheckMajorType20200916", Context.MODE_PRIVATE);
        // As with the company id, the key repeats the file name literal; getCheckMajorType must
        // use the same string twice.
        prefs.edit().putString("saveCheckMajorType20200916",value).commit();
    }

    public static String getCheckMajorType(Context context){
        SharedPreferences prefs = context.getSharedPreferences(
                "saveCheckMajorType20200916", Context.MODE_PRIVATE);
        return prefs.getString("saveCheckMajorType20200916","");
    }


    public static void saveProjectItemAddTop(Context context,String key,String value){
        SharedPreferences prefs = context.getSharedPreferences(
                "saveProjectItemAddTop20201118", Context.MODE_PRIVATE);
        // Caller-chosen key; getProjectItemAddTop returns "" for a key never saved.
        prefs.edit().putString(key,value).commit();
    }

    public static String getProjectItemAddTop(Context context,String key){
        SharedPreferences prefs = context.getSharedPreferences(
                "saveProjectItemAddTop20201118", Context.MODE_PRIVATE);
        return prefs.getString(key,"");
    }


    public static void saveQCCacheListData(Context context,String key,String value){
        // Stored through a PreferencesStorageModule built under this name each time;
        // getQCCacheListData must use the same name and key.
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "saveQCCacheListData20201201");
        myModule.put(key,value);
    }

    public static String getQCCacheListData(Context context,String key){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "saveQCCacheListData20201201");
        return myModule.getString(key,"");
    }
}
