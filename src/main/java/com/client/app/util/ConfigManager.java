/*
 * Eager singleton holding the permission list asked for at start-up; the instance is built when
 * the class loads, so getInstance never returns null.
 */
package com.client.app.util;

import android.Manifest;

public class ConfigManager {
    private static final ConfigManager instance = new ConfigManager();

    /** the runtime permissions asked at start */
    public final String[] permissions = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static ConfigManager getInstance() {
        return instance;
    }
}
