/*
 * Counts started activities across the whole app to detect when it comes to the foreground and
 * when it leaves it, and drives SessionManager from those two edges. register must be called with
 * the Application before any counting happens, and repeated calls are ignored. When the count
 * falls to zero, the exit time is recorded and a refresh is armed. The next resume that sees
 * exactly one started activity then refreshes the session.
 */
package com.oplus.statistics.tracking;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public class ForegroundTracker implements  Application.ActivityLifecycleCallbacks {

    /**
     * Stops the callbacks from being added twice; register is synchronized, so two concurrent
     * calls cannot both add them.
     */
    private boolean registered;

    /**
     * Moving from activity A to B gives 1, then 2 when B starts, then 1 when A stops, so it never
     * reaches zero and no exit is recorded.
     */
    private int startedActivityCount = 0;

    /**
     * True until the first resume after launch or after the app returned from the background.
     */
    private boolean sessionRefreshPending = true;

    private static class InstanceHolder {

        private static final ForegroundTracker instance = new ForegroundTracker();

    }

    private ForegroundTracker() {

    }

    public static ForegroundTracker getInstance() {
        return InstanceHolder.instance;

    }

    public synchronized void register(Application application) {
            if (!registered) {
                application.registerActivityLifecycleCallbacks(this);
                registered = true;

            }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivityCount++;
    }

    private boolean noActivitiesStarted() {
        return  startedActivityCount == 0;

    }

    private boolean isFirstActivityStarted() {
        return  startedActivityCount == 1;

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // This runs only on the first resume after launch or after a return from the background,
        // not on a later pause and resume.
        if (isFirstActivityStarted() && sessionRefreshPending) {
            sessionRefreshPending = false;
            Context context = activity.getApplicationContext();
            SessionManager sessionManager = SessionManager.getInstance();
            sessionManager.refreshSession(context);

        }

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

        // Zero means the last started activity has stopped and the app is in the background, so
        // the next qualifying resume refreshes the session.
        startedActivityCount--;
        if (noActivitiesStarted()) {
            sessionRefreshPending = true;
            Context context = activity.getApplicationContext();
            SessionManager sessionManager = SessionManager.getInstance();
            sessionManager.recordExitTime(context);

        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }



}
