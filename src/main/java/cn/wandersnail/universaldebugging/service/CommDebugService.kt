/*
 * Turns the service into a foreground service with a persistent notification while the app is in
 * the background. A single-thread scheduler polls MyApp.instance.isOnForeground every second and
 * compares it with the last value it saw. On a change it either posts the notification through
 * startForeground or removes it with stopForeground. Binding returns a MyBinder that gives clients
 * the service instance.
 */
package cn.wandersnail.universaldebugging.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.ui.EmptyActivity
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class CommDebugService : Service() {
    /**
     * Holds a direct reference, so clients can call service methods only when they are in the same
     * process.
     */
    class MyBinder(val service: CommDebugService) : Binder()

    companion object {
        private const val NOTIFICATION_ID = 63432
        private const val NOTIFICATION_CHANNEL_NAME = "通信调试"
    }

    private val notificationManager: NotificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
    private var notification: Notification? = null
    private val scheduler = Executors.newSingleThreadScheduledExecutor()
    /**
     * Starts true, so the first poll posts the notification only if the app is already in the
     * background.
     */
    private var isForeground = true

    private fun showNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id is the package name, which the builder below also uses, so the
            // notification lands on this channel.
            val channel = NotificationChannel(packageName, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW)
            channel.canBypassDnd()
            channel.setBypassDnd(true)
            channel.lockscreenVisibility = Notification.VISIBILITY_SECRET
            channel.group
            notificationManager.createNotificationChannel(channel)
        }
        val builder = NotificationCompat.Builder(this, packageName).setContentTitle("正在进行通信调试").setContentText("请勿关闭，否则可能导致数据传输终止").setSmallIcon(R.mipmap.my_launcher_icon).setAutoCancel(false).setShowWhen(false)
        // FLAG_IMMUTABLE is required for PendingIntents when targeting Android 12 or higher.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        builder.setContentIntent(PendingIntent.getActivity(this, 0, Intent(this, EmptyActivity::class.java), flags))
        notification = builder.build()
        // FLAG_NO_CLEAR keeps the notification from being removed by clear-all.
        notification!!.flags = Notification.FLAG_NO_CLEAR
        startForeground(NOTIFICATION_ID, notification)
    }

    override fun onBind(intent: Intent?): IBinder {
        return MyBinder(this)
    }

    override fun onCreate() {
        super.onCreate()
        //监测应用是否在前台
        scheduler.scheduleWithFixedDelay({
            // Acts only on a change: a switch from foreground to background posts the notification
            // once, and later ticks with equal values do nothing.
            if (isForeground != MyApp.instance.isOnForeground) {
                if (MyApp.instance.isOnForeground) {
                    stopForeground(STOP_FOREGROUND_REMOVE)
                } else {
                    showNotification()
                }
                isForeground = MyApp.instance.isOnForeground
            }
        }, 1, 1, TimeUnit.SECONDS)
    }

    override fun onDestroy() {
        super.onDestroy()
        stopForeground(STOP_FOREGROUND_REMOVE)
        // Cancels later polls, so the loop stops re-showing the notification after the service is
        // destroyed.
        scheduler.shutdownNow()
    }
}
