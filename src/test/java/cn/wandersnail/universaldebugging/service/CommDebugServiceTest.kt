/*
 * Checks the debug service's manifest foreground type and that MainActivity starts the service. It
 * also checks that a foreground notification appears only while the main screen is stopped and is
 * removed when the user returns. Robolectric only records started services, so the service is
 * built by hand from the intent MainActivity issued. The service reacts on its own schedule, so
 * the test uses real sleeps and Screen.until polling.
 */
package cn.wandersnail.universaldebugging.service

import android.content.ComponentName
import android.content.pm.ServiceInfo
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.Screen
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** S3: the main screen starts the debug service, which shows its notification only while the app is in the background. */
@RunWith(RobolectricTestRunner::class)
class CommDebugServiceTest {
    @Test
    fun serviceNotifiesWhileInBackgroundAndStopsPolling() {
        TestHost.start()
        // onPolicyAgreed runs only when the flag is still false, so repeated runs do not agree
        // twice.
        if (!MyApp.instance.policyAgreed) MyApp.instance.onPolicyAgreed()
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getServiceInfo(ComponentName(app, CommDebugService::class.java), 0)
        // getServiceInfo with flags 0 reads the manifest entry, which must declare the
        // connected-device foreground type.
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE, info.foregroundServiceType)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val intent = shadowOf(app).nextStartedService
        assertEquals(CommDebugService::class.java.name, intent.component!!.className)
        // Starts the service with start flags 0 and start id 1.
        val service = Robolectric.buildService(CommDebugService::class.java, intent).create().startCommand(0, 1)
        val shadow = shadowOf(service.get())

        // A real wait while the main screen is resumed, long enough for the service to have posted
        // a notification if it were going to.
        Thread.sleep(1500)
        assertNull("no notification while the app is on screen", shadow.lastForegroundNotification)
        main.pause().stop() // the user leaves the app
        assertTrue(Screen.until(5000) { shadow.lastForegroundNotification != null && !shadow.isForegroundStopped })
        // "android.title" is the Notification.EXTRA_TITLE extra key.
        assertEquals("正在进行通信调试", shadow.lastForegroundNotification.extras.getString("android.title"))
        main.start().resume() // and comes back
        assertTrue(Screen.until(5000) { shadow.isForegroundStopped })

        service.destroy() // what MainActivity.onDestroy's stopService leads to
        main.pause().stop()
        // After destroy, the main screen is stopped again; a still-running service would post a
        // new notification within these 2 s and clear isForegroundStopped.
        Thread.sleep(2000)
        assertTrue("a stopped service no longer polls", shadow.isForegroundStopped)
    }
}
