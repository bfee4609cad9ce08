package cn.wandersnail.universaldebugging.tools

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import cn.wandersnail.universaldebugging.MyApp
import cn.wandersnail.universaldebugging.Screen
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.ui.tools.compass.CompassActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowSensorManager

/** Sensors of the phone for the tool tests: an accelerometer and a magnetometer that report what the test says. */
class Sensors(magnetometer: Boolean = true) {
    private val manager: ShadowSensorManager =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE) as SensorManager)
    val accelerometer: Sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER).also { manager.addSensor(it) }
    val magnetometer: Sensor? = if (magnetometer) ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD).also { manager.addSensor(it) } else null

    fun report(sensor: Sensor, vararg values: Float) {
        manager.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).setTimestamp(System.nanoTime()).build(), sensor)
        Screen.settle(50)
    }

    private var flat = false

    /** The phone lies flat; the earth's field (pointing north and down) is (x, y) in the phone's plane. */
    fun lieFlat(northX: Float, northY: Float) {
        if (!flat) report(accelerometer, 0f, 0f, 9.81f)
        flat = true
        report(magnetometer!!, northX, northY, -40f)
    }
}

/** T10: the compass shows the heading from the accelerometer and magnetometer, and the position from the location. */
@RunWith(RobolectricTestRunner::class)
class CompassTest {
    /** The direction shown, and the degrees shown within one (they are cut, so 44.99 shows 44). */
    private fun assertHeading(direction: String, degrees: Int, compass: CompassActivity) {
        assertEquals(direction, compass.binding.orientationText.text.toString())
        val shown = compass.binding.degreeText.text.toString().removeSuffix("°").toInt()
        assertTrue("$shown° for $degrees°", (shown - degrees + 361) % 360 <= 2)
    }

    @Test
    fun compassShowsHeadingAndPosition() {
        val sensors = Sensors()
        val locationManager = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        for (provider in locationManager.allProviders) { // the last fix the phone has
            shadowOf(locationManager).setLastKnownLocation(provider, Location(provider).apply { latitude = 31.5; longitude = -121.25 })
        }
        val main = TestHost.mainScreen()
        val compass = Screen.clickTextToStart<CompassActivity>(main, "指南针").get()
        Screen.clickText(compass, "申请权限")
        Screen.allowRequestedPermissions(compass)
        assertEquals("北纬 31°30'0\"    西经 121°15'0\"", compass.binding.locationText.text.toString())

        sensors.lieFlat(-20f, 0f) // north is to the phone's left: it points east
        assertHeading("正东", 90, compass)
        Thread.sleep(510) // the degrees are redrawn at most every 500 ms
        sensors.lieFlat(20f, -20f) // north is behind and to the right: it points south-west
        assertHeading("西南", 225, compass)
    }

    /** The rule: the azimuth from gravity and the earth's field, named by its sector. */
    @Test
    fun headingFollowsTheSensorValues() {
        TestHost.start()
        if (!MyApp.instance.policyAgreed) MyApp.instance.onPolicyAgreed()
        val sensors = Sensors()
        val controller = Robolectric.buildActivity(CompassActivity::class.java).setup()
        val compass = controller.get()
        val cases = listOf(
            Triple(0f, 20f, "正北" to 0),
            Triple(-20f, 20f, "东北" to 45),
            Triple(0f, -20f, "正南" to 180),
            Triple(20f, 0f, "正西" to 270),
            Triple(20f, 20f, "西北" to 315),
        )
        for ((x, y, expected) in cases) {
            Thread.sleep(510)
            sensors.lieFlat(x, y)
            assertHeading(expected.first, expected.second, compass)
        }
        controller.pause().stop().destroy()
    }

    /** Without a magnetometer there is no heading: the screen says so. */
    @Test
    fun withoutMagnetometerTheTipShows() {
        TestHost.start()
        if (!MyApp.instance.policyAgreed) MyApp.instance.onPolicyAgreed()
        Sensors(magnetometer = false)
        val controller = Robolectric.buildActivity(CompassActivity::class.java).setup()
        assertEquals(android.view.View.VISIBLE, controller.get().binding.compassTip.visibility)
        controller.pause().stop().destroy()
    }
}
