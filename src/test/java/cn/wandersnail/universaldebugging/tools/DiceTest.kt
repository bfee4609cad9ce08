/*
 * Checks that a shake rolls every die on the shake-dice screen and plays the dice sound until they
 * stop. Each MediaPlayer the app creates is recorded. The Dices view gets its surface by hand, and
 * its private list of dice is read by reflection, so rolling state can be checked directly.
 * Accelerometer readings go through the shared Sensors helper: a still reading, then a large
 * change, then after rest a tiny change that must not roll.
 */
package cn.wandersnail.universaldebugging.tools

import android.media.MediaPlayer
import android.view.SurfaceView
import cn.wandersnail.universaldebugging.Screen
import cn.wandersnail.universaldebugging.TestHost
import cn.wandersnail.universaldebugging.ui.tools.dice.Dice
import cn.wandersnail.universaldebugging.ui.tools.dice.Dices
import cn.wandersnail.universaldebugging.ui.tools.dice.ShakeDiceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/** T9: shaking the phone rolls the chosen number of dice, with the dice sound, until they come to rest. */
@RunWith(RobolectricTestRunner::class)
class DiceTest {
    @Test
    fun shakeRollsTheDiceWithSound() {
        // Gets each MediaPlayer the app creates.
        val players = ArrayList<MediaPlayer>()
        // Gives every player an 800 ms clip with no preparation delay, so the sound can finish
        // while the test waits.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(800, 0) } // the sound_dice clip
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
        val sensors = Sensors()
        val main = TestHost.mainScreen()
        val activity = Screen.clickTextToStart<ShakeDiceActivity>(main, "摇骰子").get()
        val view = activity.binding.dicesContainer.getChildAt(0) as Dices
        val holder = shadowOf(view as SurfaceView).fakeSurfaceHolder
        // Under Robolectric no window creates the surface, so the view's callbacks are called
        // directly.
        holder.callbacks.forEach { it.surfaceCreated(holder) } // the window gives the view its surface
        @Suppress("UNCHECKED_CAST")
        val dice = Dices::class.java.getDeclaredField("dices").apply { isAccessible = true }.get(view) as List<Dice>

        // Pressing minus at one die leaves the count at one.
        activity.binding.btnSubtract.performClick()
        assertEquals("1", activity.binding.numberText.text.toString()) // no fewer than one die
        activity.binding.btnPlus.performClick()
        activity.binding.btnPlus.performClick()
        assertEquals("3", activity.binding.numberText.text.toString())
        assertEquals(3, dice.size)
        assertTrue(dice.none { it.isRolling })

        sensors.report(sensors.accelerometer, 0f, 0f, 9.81f) // lying still
        // Puts 80 ms between the still reading and the next one.
        Thread.sleep(80)
        sensors.report(sensors.accelerometer, 60f, 40f, -40f) // a shake
        assertTrue(dice.all { it.isRolling })
        // single() also checks that exactly one player was made for the roll.
        val sound = players.single()
        assertTrue(sound.isPlaying)
        assertTrue("the dice come to rest", Screen.until { dice.none { it.isRolling } })
        assertTrue(Screen.until { !sound.isPlaying }) // the sound stops with them
        Thread.sleep(80)
        // Differs from the earlier reading by 0.5 on x only, which must not start a roll.
        sensors.report(sensors.accelerometer, 60.5f, 40f, -40f) // a small move is no shake
        assertFalse(dice.any { it.isRolling })
    }
}
