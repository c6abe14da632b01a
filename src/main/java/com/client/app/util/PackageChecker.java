/*
 * Tells whether any listed package name is installed by asking PackageManager about each name in
 * turn.
 */
package com.client.app.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

public class PackageChecker {

    /** Whether any of the packages is installed. */
    public static boolean check(Context context, List<String> packages) {
        // Returns at the first installed name; an empty list returns false without any lookup.
        for (String name : packages) {
            try {
                context.getPackageManager().getPackageInfo(name, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return false;
    }
}
