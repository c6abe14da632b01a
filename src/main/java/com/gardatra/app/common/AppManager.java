/*
 * Process-wide registry of live activities, added and removed by BaseActivity's onCreate and
 * onDestroy, so that the newest one or all of them can be closed.
 */
package com.gardatra.app.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AppManager {
    private static final AppManager instance = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishTopActivity() {
        if (!activities.isEmpty()) {
            // The newest activity is the last one added.
            activities.get(activities.size() - 1).finish();
        }
    }

    public void finishAllActivities() {
        // Iterates over a copy so that removals made while activities finish cannot disturb the
        // loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
