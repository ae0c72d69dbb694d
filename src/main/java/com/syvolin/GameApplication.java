package com.syvolin;

import android.app.Application;

import com.syvolin.model.Preferences;

/**
 * Readies the shared preferences before any screen reads them.
 */
public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Preferences.getInstance().initialize(this);
    }

}
