package com.client.app.util;

import android.os.Handler;

import io.reactivex.functions.Consumer;

/** Hands whether the permissions were granted to the handler (what 1 granted, 0 refused). */
public class ConfigObserver implements Consumer<Boolean> {
    private final Handler handler;

    public ConfigObserver(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void accept(Boolean granted) {
        // Sends 1 for granted and 0 otherwise; a null value throws on unboxing.
        handler.sendEmptyMessage(granted ? 1 : 0);
    }
}
