/* Stand-in for the maker's cn.wandersnail.commons library: AppHolder. Written from its callers. */
package cn.wandersnail.commons.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the application context and tracks the activities that are alive, newest last.
 */
public final class AppHolder implements Application.ActivityLifecycleCallbacks {
    private static final AppHolder instance = new AppHolder();
    private final List<Activity> activities = new ArrayList<>();
    private Application application;

    private AppHolder() {
    }

    public static AppHolder getInstance() {
        return instance;
    }

    /**
     * Called once from Application.onCreate, before any activity starts.
     */
    public static void initialize(Application application) {
        if (instance.application == null) {
            instance.application = application;
            application.registerActivityLifecycleCallbacks(instance);
        }
    }

    /**
     * The application context, or null before initialize.
     */
    public Context getContext() {
        return application;
    }

    /**
     * The live activity of that class name (the newest if several), or null.
     */
    public synchronized Activity getActivity(String className) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i);
            if (a.getClass().getName().equals(className)) {
                return a;
            }
        }
        return null;
    }

    /**
     * The activity created last that is still alive, or null.
     */
    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Whether no activity is alive any more.
     */
    public synchronized boolean isAllFinished() {
        return activities.isEmpty();
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
