/*
 * Stores and reads the session key, user name and user id in the "token_store" preferences file.
 * Each call opens the file from the given context; missing strings read as "" and a missing user
 * id as 0.
 */
package com.calrero.swift.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @class SessionStore
 * @desc include userName and sessionKey
 */
public class SessionStore {

    /**
     * Public and not final, so assigning another name sends all later reads and writes to a
     * different file.
     */
    public static String PREF_NAME = "token_store";

    public static void saveSessionKey(Context context, String sessionKey) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("sessionkey", sessionKey);
        // commit writes synchronously on the calling thread, so the value is saved once this
        // returns.
        editor.commit();
    }

    public static int getUserId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        // Reads the "userid" key, which none of this class's save methods write.
        return prefs.getInt("userid", 0);
    }

    public static String getSessionKey(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        // Returns "" when no key was saved, so callers should check for empty rather than null.
        return prefs.getString("sessionkey", "");
    }

    public static void saveUsername(Context context, String strUserName) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("username", strUserName);
        editor.commit();
    }

    public static String getUsername(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        return prefs.getString("username", "");
    }
}
