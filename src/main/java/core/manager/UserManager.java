/*
 * Keeps one shared holder for the logged-in user's UserInfo, loading it lazily from ACache under
 * the key USERINFO and writing it back there on save.
 */
package core.manager;

import android.content.Context;

import buiness.sliding.model.UserInfo;

import com.ec.asynchttp.cache.ACache;
import core.forconvert.LogCatUtil;

public class UserManager {
    private static UserManager mInstance; // 单例模式的全局实例
    private static Context mContext;// 成员变量持有Context对象

    //用于键值对储存
    public static final String USERINFO = "userinfo";
    //用户信息
    private UserInfo mUserInfo;

    private UserManager(Context context) {
        mContext = context;
    }

    /**
     * 获取全局单例对象
     */
    public static synchronized UserManager getInstance(Context context) {
        // A new instance, with no UserInfo in memory, is built only while the static context is
        // null; otherwise the context argument is ignored.
        if (mInstance == null || mContext == null) {
            mInstance = new UserManager(context);
        }
        return mInstance;
    }

    /**获取当前用户登录信息*/
    public synchronized UserInfo getUserInfo() {
        // If the cache holds nothing this stays null, so each call reads ACache again until
        // setUserInfo or saveUserInfo supplies a value.
        if (mUserInfo == null) {
            mUserInfo = getUserInfoFromCache(mContext);
        }
        return mUserInfo;

    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

    /**获取当前用户的Token*/
    public String getUserToken() {
        return getUserInfo() == null ? null : getUserInfo().getEwaytoken();
    }

    /**获取当前用户的LoginId*/
    public String getLoginid() {
        return getUserInfo() == null ? null : getUserInfo().getLoginid();
    }

    /**
     * 保存登录信息
     */
    public void saveUserInfo(Context context, UserInfo userInfo) {
        // Memory is updated before the cache write; userInfo must be non-null because toString is
        // called on it.
        setUserInfo(userInfo);
        LogCatUtil.ewayLog("存入-" + userInfo.toString());
        ACache.get(context).put(USERINFO, userInfo);
    }

    /**
     * 从缓存中获取用户信息
     */
    private UserInfo getUserInfoFromCache(Context context) {
        Object object = ACache.get(context).getAsObject(USERINFO);
        if (object == null) {
            LogCatUtil.ewayLog("-------null-----------");
            return null;
        } else {
            // The cast throws ClassCastException if something other than a UserInfo is stored
            // under USERINFO.
            mUserInfo = (UserInfo) object;
            LogCatUtil.ewayLog("取出-" + mUserInfo.toString());
            return mUserInfo;
        }

    }

}
