/*
 * Process-wide wrapper around one private SharedPreferences file for int and boolean settings.
 * initialize must run with the application before any get or put, since they all use the field it
 * sets. Each put commits synchronously, so the value is written when the call returns.
 */
package com.syvolin.model;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

    private static Preferences instance;
    private SharedPreferences preferences;

    private Preferences() {
    }

    public static synchronized Preferences getInstance() {
        if (instance == null) {
            instance = new Preferences();
        }

        return instance;
    }

    public void initialize(Application application) {
        preferences = application.getSharedPreferences("TicTacToe", Context.MODE_PRIVATE);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

}
