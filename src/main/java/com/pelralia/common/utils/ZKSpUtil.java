/*
 * Keeps settings and the saved user in one private SharedPreferences file, reached through a
 * single lazily built instance. Each setter writes one key on its own, and the user is stored as a
 * string through the shared Gson.
 */
package com.pelralia.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pelralia.common.base.application.ZKBaseApplication;
import com.pelralia.common.bean.User;

/**
 * The app's key-value store (one SharedPreferences file). Missing keys read as "", false or 0;
 * the user is kept as Gson JSON under "USER".
 */
public class ZKSpUtil {
    private static final String SP_NAME = "zk_sp";
    private static final String KEY_USER = "USER";
    /**
     * Volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private static volatile ZKSpUtil instance;

    private final SharedPreferences sp;

    private ZKSpUtil(Context context) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static ZKSpUtil getInstance() {
        if (instance == null) {
            synchronized (ZKSpUtil.class) {
                // This second check stops two threads that both saw null from building two
                // instances.
                if (instance == null) {
                    instance = new ZKSpUtil(ZKBaseApplication.getContext());
                }
            }
        }
        return instance;
    }

    public String getStringValue(String key) {
        String value = sp.getString(key, "");
        // A null from the store is turned into "", so callers never get null.
        return value == null ? "" : value;
    }

    public void setStringValue(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the value but no write failure is reported.
        sp.edit().putString(key, value).apply();
    }

    public boolean getBooleanValue(String key) {
        return sp.getBoolean(key, false);
    }

    public void setBooleanValue(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public int getIntValue(String key) {
        return sp.getInt(key, 0);
    }

    public void setIntValue(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public long getLongValue(String key) {
        return sp.getLong(key, 0L);
    }

    public void setLongValue(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void removeValue(String key) {
        sp.edit().remove(key).apply();
    }

    /**
     * Returns null when no user has been saved.
     */
    public User getUserBean() {
        String json = getStringValue(KEY_USER);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Text that is not valid JSON for User makes Gson throw here.
        return ZKGsonUtils.getGsonInstance().fromJson(json, User.class);
    }

    public void setUserBean(User user) {
        // A null user is written as the JSON text null, which getUserBean reads back as null.
        setStringValue(KEY_USER, ZKGsonUtils.getGsonInstance().toJson(user));
    }
}
