/*
 * Keeps one shared list of activities that callers register with addActivity; the kill methods
 * take them off the list and finish them.
 */
package com.ixdavio.vip.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理打开的Activity
 */
public class AppManager {
    private static AppManager instance;
    private final List<Activity> activities = new ArrayList<>();

    /**
     * Lazy singleton: the first call creates the instance while holding the class lock.
     */
    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * 从栈中移除并结束该Activity
     */
    public void killActivity(Activity activity) {
        activities.remove(activity);
        // Skips finish() for an activity already finishing, so calling this from a finish path
        // does no harm.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 结束该类的所有Activity
     */
    public void killActivity(Class<?> cls) {
        // Loops over a copy, because killActivity(Activity) removes from activities and a plain
        // for-each over the list would throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            // Only an exact class match counts, so subclasses of cls are left open.
            if (activity.getClass().equals(cls)) {
                killActivity(activity);
            }
        }
    }

    public void killAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            killActivity(activity);
        }
    }
}
