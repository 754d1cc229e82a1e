// Stand-in for preferencesprovider's PreferencesStorageModule (not served): a named preferences
// store; here backed directly by the app's SharedPreferences file of that name.
package com.ddmeng.preferencesprovider.provider;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesStorageModule {

    private final SharedPreferences prefs;

    public PreferencesStorageModule(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void clear() {
        prefs.edit().clear().commit();
    }
}
