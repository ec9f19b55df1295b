/*
 * Robolectric tests of the keys. A press starts that key's own MediaPlayer and marks it pressed. A
 * release, a cancel or a slide off the key fades the player out, and a new press during the fade
 * plays on at full volume. When one key sound fails to open, the keys get no touch listeners and
 * the progress bar stays shown.
 */
package com.selmedex.basurilite

import android.media.MediaPlayer
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.selmedex.basurilite.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class KeysTest : AppTest() {

    private lateinit var main: MainActivity


    private fun startWithKeys() {
        main = startReady()
    }

    /**
     * Sends one event, with equal down and event times, straight to the key; (5, 5) lies inside
     * any key at least 6 px wide and high.
     */
    private fun touch(key: View, action: Int, x: Float = 5f, y: Float = 5f) {
        val time = SystemClock.uptimeMillis()
        key.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
    }

    /**
     * A finished fade leaves the player paused and rewound to 0, with its volume set back to 1.0
     * for the next press.
     */
    private fun assertFadedOut(player: MediaPlayer) {
        assertTrue(waitFor { !player.isPlaying })
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).state)
        assertEquals(0, player.currentPosition)
        assertEquals(1.0f, shadowOf(player).leftVolume)
    }

    @Test
    fun aPressStartsTheKeysOwnPlayerAndAReleaseFadesItOut() {
        startWithKeys()
        val key = main.binding.keyMi
        touch(key, MotionEvent.ACTION_DOWN)
        assertTrue(main.keyMiPlayer!!.isPlaying)
        assertFalse(main.keyDoPlayer!!.isPlaying)
        assertTrue(key.isPressed)

        touch(key, MotionEvent.ACTION_UP)
        assertFalse(key.isPressed)
        assertTrue(main.keyMiReleaseTask != null)
        assertFadedOut(main.keyMiPlayer!!)
    }

    @Test
    fun eachTutsKeyFadesItsOwnPlayer() {
        startWithKeys()
        touch(main.binding.keyTuts2, MotionEvent.ACTION_DOWN)
        touch(main.binding.keyTuts4, MotionEvent.ACTION_DOWN)
        // Cancelling tuts 2 fades only its own player, while tuts 4 keeps playing.
        touch(main.binding.keyTuts2, MotionEvent.ACTION_CANCEL)
        assertFadedOut(main.tuts2Player!!)
        assertTrue(main.tuts4Player!!.isPlaying)
    }

    @Test
    fun slidingOffTheKeyReleasesItAndMovingInsideDoesNot() {
        startWithKeys()
        val key = main.binding.keyFa
        // The key becomes 40×140 px, so (20, 100) lies inside it and (60, 100) lies outside, since
        // x must be less than the width of 40.
        key.layout(0, 0, 40, 140)
        touch(key, MotionEvent.ACTION_DOWN)
        touch(key, MotionEvent.ACTION_MOVE, 20f, 100f)
        assertTrue(key.isPressed)
        // A move inside the key releases nothing, so no handler has been made yet.
        assertNull(main.keyFaHandler)

        touch(key, MotionEvent.ACTION_MOVE, 60f, 100f)
        assertFalse(key.isPressed)
        assertFadedOut(main.keyFaPlayer!!)
    }

    @Test
    fun aSecondPressDuringAFadeRestartsAtFullVolume() {
        startWithKeys()
        val key = main.binding.keySol
        val player = main.keySolPlayer!!
        touch(key, MotionEvent.ACTION_DOWN)
        touch(key, MotionEvent.ACTION_UP)
        // Waits until the fade has begun to lower the volume.
        assertTrue(waitFor { shadowOf(player).leftVolume < 1.0f })

        touch(key, MotionEvent.ACTION_DOWN)
        // The new press drops the pending release task.
        assertNull(main.keySolReleaseTask)
        assertTrue(player.isPlaying)
        // After 200 ms the player still plays at full volume, so the old fade did not go on.
        waitFor(200) { false }
        assertTrue(player.isPlaying)
        assertEquals(1.0f, shadowOf(player).leftVolume)

        // Each key's press drops its own pending fade and keeps the handler for the next release.
        touch(main.binding.keyRe, MotionEvent.ACTION_DOWN)
        touch(main.binding.keyRe, MotionEvent.ACTION_UP)
        touch(main.binding.keyRe, MotionEvent.ACTION_DOWN)
        assertNull(main.keyReReleaseTask)
        assertNotNull(main.keyReHandler)
    }

    @Test
    fun aMissingKeySoundLeavesTheKeysInertAndTheProgressShown() {
        var opened = 0
        // The fourth media source opened fails with IOException; every other source reports a 1000
        // ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource ->
            if (++opened == 4) throw IOException("key_fa.ogg is missing")
            ShadowMediaPlayer.MediaInfo(1000, 0)
        }
        main = startApp().get()
        waitFor { opened >= 4 }
        // Once the failing open has happened, 300 ms more gives the screen time to finish whatever
        // it does after it.
        waitFor(300) { false }

        // The progress bar stays visible, and neither a note key nor a tuts key has a touch
        // listener.
        assertEquals(View.VISIBLE, main.binding.progressBar.visibility)
        assertNull(shadowOf(main.binding.keyDo).onTouchListener)
        assertNull(shadowOf(main.binding.keyTuts4).onTouchListener)
    }
}
