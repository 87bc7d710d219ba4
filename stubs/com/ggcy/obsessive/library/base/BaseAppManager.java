/*
 * Stand-in for the obsessive library's BaseAppManager, which no registry serves: the record of the
 * open activities, so that a logout can close them all.
 */
package com.ggcy.obsessive.library.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class BaseAppManager {

    private static final BaseAppManager INSTANCE = new BaseAppManager();

    private final List<Activity> mActivities = new ArrayList<>();

    public static BaseAppManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /** Finishes every recorded activity. */
    public synchronized void clear() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        mActivities.clear();
    }
}
