/*
 * Keeps the current session id in memory and in preferences, and decides whether a return to the
 * app continues the stored session or starts a new one. The stored exit time lets a session
 * survive a process restart if the app reopens within 30 seconds. ForegroundTracker calls
 * recordExitTime on going to the background and refreshSession on coming back; getSessionId
 * refreshes when no id is loaded yet.
 */
package com.oplus.statistics.tracking;

import android.content.Context;

import preferences.PreferenceUtil;

import java.util.UUID;

public class SessionManager {
   private static final String KEY_SESSION_ID = "AppSessionId";

   private static final String KEY_EXIT_TIME = "AppExitTime";

   private static final int SESSION_MAX_DURATION_MS = 30 * 1000;


   private static class InstanceHolder {
       private static final SessionManager instance = new SessionManager();
   }

   private String sessionId = null;

   private long lastActiveTime = 0;

   private SessionManager() {

   }

   public static SessionManager getInstance() {
        return InstanceHolder.instance;
   }

   private long loadExitTime(Context context) {
        return PreferenceUtil.getLong(context, KEY_EXIT_TIME, 0L);

   }
   private String loadSessionId(Context context) {
       return PreferenceUtil.getString(context, KEY_SESSION_ID, "");

   }

   private void saveSessionId(Context context, String sessionId) {
       PreferenceUtil.putString(context, KEY_SESSION_ID, sessionId);

   }

   private void saveExitTime(Context context, long exitTime) {
       PreferenceUtil.putLong(context, KEY_EXIT_TIME, exitTime);

   }

   private String generateSessionId() {
        return UUID.randomUUID().toString();

   }

   // The previous session continues if the app comes back within the window after its last exit.
   private boolean isWithinSessionWindow(Context context) {
        // Zero means no exit was recorded in this process, so the stored value is used instead,
        // which is 0 if none was ever saved.
        if (lastActiveTime == 0) {
            lastActiveTime = loadExitTime(context);
        }
        long elapsed = System.currentTimeMillis() - lastActiveTime;
        // An exit at 10,000 and a return at 25,000 give 15,000, so the session continues. A stored
        // 0 gives a huge gap, and a clock moved backwards gives a non-positive one; both start a
        // new session.
        return elapsed > 0 && elapsed < SESSION_MAX_DURATION_MS;

   }

   public String getSessionId(Context context) {
        if (sessionId==null) {
            refreshSession(context);

        }
        return sessionId;

   }

   public void refreshSession(Context context) {

        if (!isWithinSessionWindow(context)) {
            startNewSession(context);

        } else {
            sessionId = loadSessionId(context);

        }

   }

   public void recordExitTime(Context context) {

       lastActiveTime = System.currentTimeMillis();
       saveExitTime(context, lastActiveTime);

   }

   public void startNewSession(Context context) {

       sessionId = generateSessionId();
       saveSessionId(context, sessionId);

   }


}
