package com.client.app.model;

/** The app's version as the server gives it. */
public class VersionInfo {
    /**
     * The server's newest version; only a value above the installed one offers the update.
     */
    public int versionCode;
    /** the oldest version that may still run: below it an update cannot be cancelled */
    public int latestVersionCode;
    public String updateContent;
    public String channel;
    public String downloadUrl;
}
