/*
 * One process-wide list of the activities passed to addActivity. finishAllActivity calls finish on
 * each, in the order they were added, then clears the list so that a later call does not finish
 * them again.
 */
package cn.belrara.shyun.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面管理: finishes the activities that were added to it.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
