/*
 * Stand-in for the script engine's runtime manager, which cannot be had: the engine is not rebuilt. It
 * keeps the engine version the app asks for and the folder that holds a script's files (the settings
 * window points it at the folder of the script it opens).
 */
package com.xxf.tc.Activity;

public class T_RuntimeManager {
    public static String localcache = "";
    public static String jarVersion;

    public static void updataJar(String version) {
        jarVersion = version;
    }
}
