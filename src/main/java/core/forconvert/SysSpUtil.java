/*
 * Persists app state as string or boolean entries in two kinds of stores. Login info, account,
 * menu JSON and simple flags go into Android SharedPreferences files, each with one key. Per-task
 * and per-form caches go into PreferencesStorageModule instances, created on every call from a
 * store name. Each save has a matching get that must use the same store name and key, so renaming
 * either breaks reads of data already on the device. Three getters parse stored JSON into bean
 * classes with fastjson. The other getters return "", "1" or false when nothing is saved, and
 * clear methods empty a whole store.
 */
package core.forconvert;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ddmeng.preferencesprovider.provider.PreferencesStorageModule;

import core.forconvert.bean.ImsLoginInfoBean;
import core.forconvert.bean.ImsPassAndAccountBean;
import core.forconvert.bean.ImsWorkTopMoudleBean;

public class SysSpUtil {
    //保存Ims登录信息
    public static boolean saveImsLoginInfoBean(Context context, String loginInfoBean) {
        SharedPreferences loginSharedPreferences = context.getSharedPreferences("ImsLoginInfoBean", Context.MODE_PRIVATE);
        boolean flag = loginSharedPreferences.edit().putString("ImsLoginInfoBean", loginInfoBean).commit();
        return flag;
    }

    //获取Ims登录信息
    public static ImsLoginInfoBean getImsLoginInfoBean(Context context){
        ImsLoginInfoBean infoBean;
        SharedPreferences loginSharedPreferences = context.getSharedPreferences("ImsLoginInfoBean",Context.MODE_PRIVATE);
        String loginInfoBean = loginSharedPreferences.getString("ImsLoginInfoBean", "");
        infoBean = JSON.parseObject(loginInfoBean,ImsLoginInfoBean.class);
        return infoBean;
    }

    /**
     * 清除登录信息缓存数据
     * @param context
     * @return
     */
    public static boolean clearImsLoginInfoBean(Context context){
        // The file holds only this one key, so clearing the whole file removes just the saved
        // login info.
        SharedPreferences loginSharedPreferences = context.getSharedPreferences("ImsLoginInfoBean",Context.MODE_PRIVATE);
        return loginSharedPreferences.edit().clear().commit();
    }


    /**
     * 保存WorkTopMoudle信息
     * @param context
     * @param topMoudleBean
     * @return
     */
    public static boolean saveWorkTopMoudleInfo(Context context, String topMoudleBean) {
        SharedPreferences loginSharedPreferences = context.getSharedPreferences("ImsWorkTopMoudleInfo", Context.MODE_PRIVATE);
        boolean flag = loginSharedPreferences.edit().putString("ImsWorkTopMoudleInfo", topMoudleBean).commit();
        return flag;
    }

    /**
     * 获取WorkTopMoudle信息
     * @param context
     * @return
     */
    public static ImsWorkTopMoudleBean getWorkTopMoudleInfo(Context context){
        ImsWorkTopMoudleBean infoBean;
        SharedPreferences loginSharedPreferences = context.getSharedPreferences("ImsWorkTopMoudleInfo",Context.MODE_PRIVATE);
        String loginInfoBean = loginSharedPreferences.getString("ImsWorkTopMoudleInfo", "");
        infoBean = JSON.parseObject(loginInfoBean,ImsWorkTopMoudleBean.class);
        return infoBean;
    }



    /**
     * 保存Ims登录本地的用户名和密码
     * @param context
     * @return
     */
    public static boolean saveImsLoginPassAndAccount(Context context,String passAndAccountBean){
        SharedPreferences loginSharedPreferences = context.getSharedPreferences("ImsLoginPassAndAccount",Context.MODE_PRIVATE);
        return loginSharedPreferences.edit().putString("ImsLoginPassAndAccount",passAndAccountBean).commit();
    }

    /**
     * 获取Ims登录本地的用户名和密码
     * @param context
     * @return
     */
    public static ImsPassAndAccountBean getImsLoginPassAndAccountBean(Context context) {
        ImsPassAndAccountBean infoBean;
        SharedPreferences loginSharedPreferences = context.getSharedPreferences("ImsLoginPassAndAccount",Context.MODE_PRIVATE);
        String loginInfoBean = loginSharedPreferences.getString("ImsLoginPassAndAccount", "");
        infoBean = JSON.parseObject(loginInfoBean,ImsPassAndAccountBean.class);
        return infoBean;
    }

    /**
     * 清除Ims登录本地的用户名和密码
     * @param context
     * @return
     */
    public static boolean clearImsLoginPassAndAccount(Context context){
        // Clears the whole account file, leaving the login-info file untouched.
        SharedPreferences loginSharedPreferences = context.getSharedPreferences("ImsLoginPassAndAccount",Context.MODE_PRIVATE);
        return loginSharedPreferences.edit().clear().commit();
    }

    /**
     * 获取是否是第一次登录标识
     * @param context
     * @return
     */
    public static String getImsIsFirstOpen(Context context){
        SharedPreferences loginSharedPreferences = context.getSharedPreferences("ImsIsFirstOpen",Context.MODE_PRIVATE);
        return loginSharedPreferences.getString("ImsIsFirstOpen", "1");
    }

    public static boolean saveImsIsFirst(Context context, String flag) {
        // Writes the same file and key read by getImsIsFirstOpen.
        SharedPreferences loginSharedPreferences = context.getSharedPreferences("ImsIsFirstOpen", Context.MODE_PRIVATE);
        return loginSharedPreferences.edit().putString("ImsIsFirstOpen", flag).commit();
    }

    /**
     * 保存是否已经进行了免责确认动作
     */
    public static boolean saveImsIsSure(Context context,String flag){
        SharedPreferences loginSharedPreferences = context.getSharedPreferences("ImsIsSure",Context.MODE_PRIVATE);
        return loginSharedPreferences.edit().putString("ImsIsSure",flag).commit();
    }

    /**
     * 获取是否已经进行了免责确认动作
     * @return
     */
    public static String getImsIsSure(Context context){
        // Defaults to "1" when nothing has been saved.
        SharedPreferences loginSharedPreferences = context.getSharedPreferences("ImsIsSure",Context.MODE_PRIVATE);
        return  loginSharedPreferences.getString("ImsIsSure", "1");
    }

    /**
     * 获取是否被踢下线
     */
    public static String getIsKickOut(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("IsKickOut20180328",Context.MODE_PRIVATE);
        return  sharedPreferences.getString("IsKickOut", "1");
    }

    /**
     * 设置是否要被踢下线
     */
    public static boolean setIsKickOut(Context context, String flag){
        // Counterpart of getIsKickOut with the same file and key.
        SharedPreferences loginSharedPreferences = context.getSharedPreferences("IsKickOut20180328",Context.MODE_PRIVATE);
        return loginSharedPreferences.edit().putString("IsKickOut",flag).commit();
    }

    /**
     * 保存Ims菜单json数据
     */
    public static boolean saveImsMenuInfo(Context context,String flag){
        SharedPreferences loginSharedPreferences = context.getSharedPreferences("ImsMenuInfo",Context.MODE_PRIVATE);
        return loginSharedPreferences.edit().putString("ImsMenuInfo",flag).commit();
    }

    /**
     * 获取Ims菜单json数据
     */
    public static String getImsMenuInfo(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("ImsMenuInfo",Context.MODE_PRIVATE);
        return  sharedPreferences.getString("ImsMenuInfo", "");
    }


    /**
     * 保存Ims菜单json数据
     */
    public static boolean saveImsMenuInfoEway(Context context,String flag){
        SharedPreferences loginSharedPreferences = context.getSharedPreferences("ImsMenuInfoEway",Context.MODE_PRIVATE);
        return loginSharedPreferences.edit().putString("ImsMenuInfoEway",flag).commit();
    }

    /**
     * 获取Ims菜单json数据
     */
    public static String getImsMenuInfoEway(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("ImsMenuInfoEway",Context.MODE_PRIVATE);
        return  sharedPreferences.getString("ImsMenuInfoEway", "");
    }

    /**
     * 保存巡检任务itme界面的搜索条件
     * @param taskid
     * @param carid
     */
    public static void saveInspectTaskItemPageInfo(Context context, String taskid, String carid){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "TaskItemPageInfo0227");
        myModule.put(taskid, carid);
    }

    /**
     * 获取巡检任务itme界面的搜索条件
     * @param context
     * @param taskid
     * @return
     */
    public static String getInspectTaskItemPageInfo(Context context, String taskid){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "TaskItemPageInfo0227");
        String carid = myModule.getString(taskid, "");
        return carid;
    }

    /***
     *保存异常录入时的已选择的数据
     */
    public static void saveExceptionInfo(Context context,String tastitemidandprid,String itemidandprid, String strval){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, tastitemidandprid + "Exception");
        myModule.put(itemidandprid + "Exception", strval);
    }

    /***
     * 获取异常录入时的已选择的数据
     * @param context
     * @param itemidandprid
     * @return
     */
    public static String getExceptionInfo(Context context,String tastitemidandprid,String itemidandprid){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, tastitemidandprid + "Exception");
        String carid = myModule.getString(itemidandprid + "Exception", "");
        return carid;
    }

    /***
     * 删除某taskid相关的所有异常录入时的已选择的数据
     * @param context
     * @param tastitemid
     */
    public static void clearAllTaskidExceptionInfo(Context context,String tastitemid){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, tastitemid + "Exception");
        myModule.clear();
    }


    /***
     * 保存巡检时已录入是否异常的数据
     * @param context
     * @param taskid
     * @param itemid
     * @param strval
     * @param keystr
     */
    public static void saveCheckSingleDetailBean(Context context,String taskid, String itemid, String strval, String keystr){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, taskid);
        myModule.put(itemid + keystr, strval);
    }

    /***
     * 获取巡检时已录入是否异常的数据
     * @param context
     * @param taskid
     * @param itemid
     * @param keystr
     */
    public static String getCheckSingleDetailBean(Context context,String taskid, String itemid, String keystr){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, taskid);
        String strval = myModule.getString(itemid + keystr, "");
        return strval;
    }

    /*
    保存巡检时各item的备注信息
     */
    public static void saveCheckItemNoteInfo(Context context,String taskid, String itemidprojectid, String strjson){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, taskid );
        myModule.put(itemidprojectid + "NoteInfo", strjson);
    }

    /**
     * Returns "" when no note is saved for this item.
     */
    public static String getCheckItemNoteInfo(Context context,String taskid, String itemidprojectid){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, taskid );
        String strjson = myModule.getString(itemidprojectid + "NoteInfo", "");
        return strjson;
    }

    /*
     * 保存某项item已点击过上报按钮的状态
     * @param context
     * @param taskid
     * @param itemid
     * @param isHadUp
     */
    public static void saveCheckItemHadUpInfo(Context context,String taskid, String itemid, boolean isHadUp){
        // Stored as a boolean under the "ItemidHadUpInfo" suffix in the taskid store.
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, taskid );
        myModule.put(itemid + "ItemidHadUpInfo", isHadUp);
    }

    /*
    获取某项item已点击过上报按钮的状态
     */
    public static boolean getCheckItemHadUpInfo(Context context,String taskid, String itemid){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, taskid );
        boolean isHadUp = myModule.getBoolean(itemid + "ItemidHadUpInfo", false);
        return isHadUp;
    }

    /**
     * 清空某个taskid中的缓存数据
     * @param context
     * @param taskid
     */
    public static void clearChecktaksidInfo(Context context,String taskid){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, taskid);
        myModule.clear();
    }

    /**
     * 保存已经点击过的taskid
     * @param context
     * @param taskid
     */
    public static void saveClickedTaskid(Context context,String taskid){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "ClickedTaskidInfo0119");
        String oldparam = getClickedTaskid(context);
        if(TextUtils.isEmpty(oldparam)){
            myModule.put("clickedTaskid", taskid );
        } else {
            myModule.put("clickedTaskid", oldparam + "," + taskid );
        }
    }

    /**
     * 获取已经点击过的taskid
     * @param context
     * @return
     */
    public static String getClickedTaskid(Context context){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "ClickedTaskidInfo0119");
        String oldparam = myModule.getString("clickedTaskid", "");
        return oldparam;
    }

    /**
     * 保存已经点击过的itemid
     * @param context
     * @param itemid
     */
    public static void saveClickedItemid(Context context,String itemid){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "ClickedItemidInfo0119");
        String oldparam = getClickedItemid(context);
        if(TextUtils.isEmpty(oldparam)){
            myModule.put("clickedItemid", itemid );
        } else {
            myModule.put("clickedItemid", oldparam + "," + itemid );
        }
    }

    /**
     * 获取已经点击过的itemid
     * @param context
     * @return
     */
    public static String getClickedItemid(Context context){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "ClickedItemidInfo0119");
        String oldparam = myModule.getString("clickedItemid", "");
        return oldparam;
    }

    /**
     * 清除已经点击过的taskid及itemid
     * @param context
     */
    public static void clearSavedTaskIdAndItemidInfo(Context context){
        PreferencesStorageModule myModule1 = new PreferencesStorageModule(context, "ClickedTaskidInfo0119");
        myModule1.clear();
        PreferencesStorageModule myModule2 = new PreferencesStorageModule(context, "ClickedItemidInfo0119");
        myModule2.clear();
    }

    /**
     * 下单零配件的时候，零配件已经被选内容的保存
     */
    public static void saveOrderPartsInfo(Context context,String itemid, String exceptionid){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "orderpartschosed");
        myModule.put(itemid,exceptionid);
    }

    /**
     * Empties the whole parts store, dropping the choices for every item.
     */
    public static void clearOrderPartsInfo(Context context){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "orderpartschosed" );
        myModule.clear();
    }

    /**
     * Returns "" for an item with no saved choice.
     */
    public static String getOrderPartsInfo(Context context,String itemid){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "orderpartschosed" );
        String strjson = myModule.getString( itemid, "");

        return strjson;
    }

    //保存工单项内容填写录入信息
    public static void saveOrderFillInfo(Context context,String itemid, String strjson){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "orderFillInfoData" );
        myModule.put(itemid, strjson);
    }

    /**
     * Empties the store for all items.
     */
    public static void clearOrderFillInfo(Context context) {
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "orderFillInfoData");
        myModule.clear();
    }

    /**
     * Keeps the key but sets it to "", so getOrderFillInfo returns "" just as it does for a key
     * that was never saved.
     */
    public static void clearOrderFillInfoWithId(Context context,String id){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "orderFillInfoData" );
        myModule.put(id, "");
    }

    //从缓存中获取工单项内容填写录入信息
    public static String getOrderFillInfo(Context context,String itemid){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "orderFillInfoData");
        String strjson = myModule.getString(itemid, "");

        return strjson;
    }



    ////////////////////////////////////流程表单填写信息相关/////////////////////////////////////////////////
    public static void saveFlowFillInfo(Context context,String key, String strjson){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "FlowFillInfoData20180130" );
        myModule.put(key, strjson);
    }

    /**
     * Removes every saved flow-form entry at once.
     */
    public static void clearFlowFillInfo(Context context) {
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "FlowFillInfoData20180130");
        myModule.clear();
    }

    //从缓存中获取流程表单填写信息
    public static String getFlowFillInfo(Context context,String key){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "FlowFillInfoData20180130");
        String strjson = myModule.getString(key, "");

        return strjson;
    }

    ////////////////////////////////////巡检时是否拍照信息相关/////////////////////////////////////////////////
    public static void saveCheckTakePhotoFlag(Context context,String key, String strjson){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "saveCheckTakePhotoFlag20180326" );
        myModule.put(key, strjson);
    }

    /**
     * Empties every photo flag in the store.
     */
    public static void clearCheckTakePhotoFlag(Context context) {
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "saveCheckTakePhotoFlag20180326");
        myModule.clear();
    }

    //从缓存中获取巡检时是否拍照信息
    public static String getCheckTakePhotoFlag(Context context,String key){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "saveCheckTakePhotoFlag20180326");
        String strjson = myModule.getString(key, "");

        return strjson;
    }


    ////////////////////////////////////工单巡检项风险等级相关/////////////////////////////////////////////////
    public static void saveCheckRiskLevelData(Context context,String strjson){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "saveCheckRiskLevelData20180706" );
        myModule.put("saveCheckRiskLevelData20180706", strjson);
    }

    //从缓存中获取工单巡检项风险等级数据
    public static String getCheckRiskLevelData(Context context){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "saveCheckRiskLevelData20180706");
        String strjson = myModule.getString("saveCheckRiskLevelData20180706", "");
        return strjson;
    }


    ////////////////////////////////////巡检时是否签名信息相关/////////////////////////////////////////////////
    public static void saveCheckSignInfoData(Context context,String key, String strjson){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "saveCheckSignInfoData20180706" );
        myModule.put(key, strjson);
    }

    //从缓存中获取巡检时是否签名信息
    public static String getCheckSignInfoData(Context context,String key){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "saveCheckSignInfoData20180706");
        String strjson = myModule.getString(key, "");
        return strjson;
    }

    ////////////////////////////////////缓存主界面选项卡类型/////////////////////////////////////////////////
    public static void saveCheckMainPageType(Context context, String key, boolean strjson){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "saveCheckMainPageType20180823" );
        myModule.put(key, strjson);
    }

    //从缓存中获取主界面选项卡类型
    public static boolean getCheckMainPageType(Context context, String key){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "saveCheckMainPageType20180823");
        boolean strjson = myModule.getBoolean(key, false);
        return strjson;
    }


    ////////////////////////////////////缓存巡检的类型/////////////////////////////////////////////////
    public static void saveCheckType(Context context,String key, String strjson){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "saveCheckType20181023" );
        myModule.put(key, strjson);
    }

    //从缓存中获取巡检的类型
    public static String getCheckType(Context context,String key){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "saveCheckType20181023");
        String strjson = myModule.getString(key, "");
        return strjson;
    }

    ////////////////////////////////////缓存单号的类型/////////////////////////////////////////////////
    public static void saveOrderInfo(Context context,String key, String strjson){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "saveOrderInfo20181101" );
        myModule.put(key, strjson);
    }

    //从缓存中获取单号的类型
    public static String getOrderInfo(Context context,String key){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "saveOrderInfo20181101");
        String strjson = myModule.getString(key, "");
        return strjson;
    }


    ////////////////////////////////////缓存注册信息数据/////////////////////////////////////////////////
    public static void saveRegisterInfoToCache(Context context,String key, String strjson){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "saveRegisterInfo20190304" );
        myModule.put(key, strjson);
    }

    //从缓存中获取注册信息数据
    public static String getRegisterInfoToCache(Context context,String key){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "saveRegisterInfo20190304");
        String strjson = myModule.getString(key, "");
        return strjson;
    }

    /**
     * Uses the same store name as the save and get methods, so it removes all register entries.
     */
    public static void clearRegisterInfo(Context context){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "saveRegisterInfo20190304" );
        myModule.clear();
    }

    ////////////////////////////////////缓存题目数据/////////////////////////////////////////////////
    public static void saveEexamQuestionListInfo(Context context,String key, String strjson){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "saveEexamQuestionListInfo20190319" );
        myModule.put(key, strjson);
    }

    //从缓存中获取题目数据
    public static String getEexamQuestionListInfo(Context context,String key){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "saveEexamQuestionListInfo20190319");
        String strjson = myModule.getString(key, "");
        return strjson;
    }

    //清除所有缓存中的题目数据
    public static void clearAllCacheQuestionInfo(Context context){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "saveEexamQuestionListInfo20190319");
        myModule.clear();
    }

    //在题目列表保存projectDate数据
    public static void savePromanInfo(Context context,String key, String strjson){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "savePromanInfo20191016" );
        myModule.put(key, strjson);
    }

    //获取在题目列表中保存的projectDate数据
    public static String getPromanInfo(Context context,String key){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "savePromanInfo20191016");
        String strjson = myModule.getString(key, "");
        return strjson;
    }

    /**
     * Empties the whole savePromanInfo store.
     */
    public static void clearAllPromanInfo(Context context){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "savePromanInfo20191016");
        myModule.clear();
    }

    //保存主题信息
    public static void savaManPointAllDataInfo(Context context,String key, String manpointdata){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "saveMainPointInfo20210526" );
        myModule.put(key, manpointdata);
    }

    //获取主题信息
    public static String getManPointAllDataInfo(Context context,String key){
        PreferencesStorageModule myModule = new PreferencesStorageModule(context, "saveMainPointInfo20210526");
        String strjson = myModule.getString(key, "");
        return strjson;
    }
}
