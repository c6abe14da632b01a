/*
 * Stand-in for the script engine's function entry, which cannot be had: the engine is not rebuilt. It
 * records each function the app asks it to run.
 */
package com.xxf.tc.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class tlib {
    public static final List<String> calls = new CopyOnWriteArrayList<>();

    public static void dofun(String name) {
        calls.add(name);
    }
}
