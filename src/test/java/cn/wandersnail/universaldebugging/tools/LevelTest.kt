/*
 * Checks that the level screen shows the left-right and front-back tilt angles for each
 * accelerometer reading, formatted to two decimals. For example, (3, 4, 12) has |g| = 13 and gives
 * 14.04° and -17.92°.
 */
package cn.wandersnail.universaldebugging.tools

import cn.wandersnail.universaldebugging.Screen
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.ui.tools.level.LevelActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.sqrt

/** T11: the level shows the tilt angles that follow from the gravity the accelerometer reports. */
@RunWith(RobolectricTestRunner::class)
class LevelTest {
    /** Left-right tilt atan2(x, z) and front-back tilt asin(-y/|g|), in degrees. */
    private fun expected(x: Float, y: Float, z: Float): List<String> {
        // The length of the gravity vector, used so the front-back angle does not depend on its
        // size.
        val g = sqrt(x * x + y * y + z * z)
        return listOf(Math.toDegrees(atan2(x, z).toDouble()), Math.toDegrees(asin(-y / g).toDouble())).map { String.format("%.2f°", it) }
    }

    @Test
    fun levelShowsTiltAnglesOfThePhone() {
        val sensors = Sensors()
        val main = TestHost.mainScreen()
        val level = Screen.clickTextToStart<LevelActivity>(main, "水平仪").get()
        for ((x, y, z) in listOf(Triple(3f, 4f, 12f), Triple(-5f, -2f, 8f))) {
            // Each accelerometer reading comes after a magnetometer reading.
            sensors.report(sensors.magnetometer!!, 0f, 20f, -40f)
            sensors.report(sensors.accelerometer, x, y, z)
            assertEquals(expected(x, y, z), listOf(level.binding.tvHorizontalAngle.text.toString(), level.binding.tvVerticalAngle.text.toString()))
        }
    }
}
