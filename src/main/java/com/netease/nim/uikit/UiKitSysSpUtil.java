/*
 * Static helpers that store two strings, the IMS login token and the IMS interface path, each in
 * its own SharedPreferences file. The save methods write synchronously with commit() and return
 * whether the write succeeded. The getters read the same file and key, and return an empty string
 * when nothing was saved.
 */
package com.netease.nim.uikit;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 业务系统的缓存  login token等
 */

public class UiKitSysSpUtil {

    //缓存IMS登录token
    public static boolean saveImsLoginToken(Context ctx,String tokenString){
        // Mode 0 is Context.MODE_PRIVATE. This file name must match the one in getImsLoginToken,
        // or the saved token is not found.
        SharedPreferences sp =ctx.getSharedPreferences("Uikit"+"saveImsLoginToken"+"20180319",0);
        return sp.edit().putString("token", tokenString).commit();
    }

    public static String  getImsLoginToken(Context ctx){
        SharedPreferences sp = ctx.getSharedPreferences("Uikit"+"saveImsLoginToken"+"20180319", 0);
        String token = sp.getString("token", "");
        return  token;
    }

    //缓存IMS接口路径
    public static boolean saveImsUrlPath(Context ctx,String path){
        // The file name is shared with getImsUrlPath; a change to one must be made in both.
        SharedPreferences sp =ctx.getSharedPreferences("Uikit"+"saveImsUrlPath"+"20180319",0);
        return sp.edit().putString("path", path).commit();
    }

    public static String  getImsUrlPath(Context ctx){
        SharedPreferences sp = ctx.getSharedPreferences("Uikit"+"saveImsUrlPath"+"20180319", 0);
        String path = sp.getString("path", "");
        return  path;
    }

}
