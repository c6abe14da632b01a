package com.gardatra.app.common;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import core.base.app.session.UserSession;

public class MainApplication extends Application {
    /**
     * Null until onCreate has run.
     */
    public static MainApplication instance;

    /** The one user of the whole app, a guest until someone logs in (see LoginViewModel). */
    public final MutableLiveData<UserSession> userLiveData = new MutableLiveData<>(UserSession.guest(""));

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
