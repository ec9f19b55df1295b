/*
 * Drives the main screen through its buttons under Robolectric and checks the melody player, the
 * play icon and the settings kept in DataStore. Each test calls start() to get a MainActivity
 * whose key sounds are loaded, clicks the card views, then polls with waitFor, because playing and
 * storing settle only after the main looper runs. stored() reads the settings back, so a test can
 * check both the screen and what a new screen would load. AppTest clears settings before each
 * test, so every test begins at melody 1 with repeat on.
 */
package com.selmedex.basurilite

import android.view.View
import androidx.datastore.preferences.core.edit
import app.actions.TaskCollectCoroutine
import app.preferences.MUSIC_NUMBER
import app.preferences.REPEAT
import app.preferences.REVIEW
import app.preferences.dataStore
import com.selmedex.basurilite.ui.main.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import teloletbasuriv3.pianikaterompetbasuriv4.pianikaliteteloletbasuri.R
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class MelodyTest : AppTest() {

    /**
     * Reassigned by each start(); after a second call the test acts only on the newer screen.
     */
    private lateinit var main: MainActivity


    private fun start() {
        main = startReady()
    }

    /**
     * One snapshot of the stored preferences; runBlocking waits for DataStore's first emission.
     */
    private fun stored() = runBlocking { RuntimeEnvironment.getApplication().dataStore.data.first() }

    /**
     * The resource id the play button's drawable was inflated from, which tells ic_play from
     * ic_pause.
     */
    private fun playIcon() = shadowOf(main.binding.cvPlay.drawable).createdFromResId

    @Test
    fun playStartsTheSelectedMelodyAndPlayAgainStopsIt() {
        start()
        // One step up from the default melody 1, which is why 2 is expected below.
        main.binding.cvUp.performClick()
        main.binding.cvPlay.performClick()
        assertTrue(waitFor { main.songPlayer?.isPlaying == true })
        assertEquals(R.drawable.ic_pause, playIcon())
        assertEquals(2, main.viewModel.musicNumber)

        val player = main.songPlayer!!
        // A second click releases the player: Robolectric reports END only after release(), and
        // the activity drops its reference.
        main.binding.cvPlay.performClick()
        assertNull(main.songPlayer)
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
        assertEquals(R.drawable.ic_play, playIcon())
    }

    @Test
    fun theEndOfTheMelodyRestartsItOnlyWhileRepeatIsOn() {
        start()
        main.binding.cvPlay.performClick()
        assertTrue(waitFor { main.songPlayer?.isPlaying == true })
        // Fakes the end of the one-second sound that provideMedia gives every source; with repeat
        // on by default, playback carries on.
        shadowOf(main.songPlayer).invokeCompletionListener()
        assertTrue(main.songPlayer!!.isPlaying)
        assertTrue(main.viewModel.playing.get())

        // Turns repeat off, so the next completion stops playback and the icon returns to play.
        main.binding.cvRepeat.performClick()
        shadowOf(main.songPlayer).invokeCompletionListener()
        assertFalse(main.viewModel.playing.get())
        assertEquals(R.drawable.ic_play, playIcon())
    }

    @Test
    fun upAndDownWrapAroundAndAreStored() {
        start()
        // From 1, down wraps to 32, and up from 32 wraps back to 1, so the melody numbers end at
        // 32.
        main.binding.cvDown.performClick()
        assertEquals("32", main.binding.tvMusicNumber.text.toString())
        assertTrue(waitFor { stored()[MUSIC_NUMBER] == 32 })

        main.binding.cvUp.performClick()
        assertEquals("1", main.binding.tvMusicNumber.text.toString())
        assertTrue(waitFor { stored()[MUSIC_NUMBER] == 1 })
    }

    @Test
    fun repeatIsStoredAndBothSettingsComeBackOnANewScreen() {
        start()
        main.binding.cvRepeat.performClick()
        assertFalse(main.viewModel.repeat.get())
        assertTrue(waitFor { stored()[REPEAT] == false })
        // Six steps up from 1 give 7.
        repeat(6) { main.binding.cvUp.performClick() }
        assertTrue(waitFor { stored()[MUSIC_NUMBER] == 7 })

        // A new MainActivity reads the stored values back; the text is polled because that read
        // finishes after setup.
        start()
        assertTrue(waitFor { main.binding.tvMusicNumber.text.toString() == "7" })
        assertEquals(7, main.viewModel.musicNumber)
        assertFalse(main.viewModel.repeat.get())
    }

    @Test
    fun aMelodyThatCannotBeOpenedLeavesNoPlayerRunning() {
        start()
        // Every data source now fails to open; provideMedia in the next test's setup puts working
        // sounds back.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> throw IOException("1.ogg is missing") }
        main.binding.cvPlay.performClick()
        // Runs the looper for 300 ms so that any late start would show; the assertion accepts
        // either no player or a stopped one.
        waitFor(300) { false }
        assertFalse(main.songPlayer?.isPlaying == true)
    }

    @Test
    fun clearingTheSettingsRemovesEveryStoredValue() {
        start()
        main.binding.cvUp.performClick()
        // Waits until all three keys exist, so the emptiness checked below comes from clearing and
        // not from nothing having been written.
        assertTrue(waitFor { stored()[MUSIC_NUMBER] == 2 && stored()[REPEAT] != null && stored()[REVIEW] != null })
        settle()

        // Blocking the main thread keeps every open screen, earlier tests' too, from storing the
        // cleared review decision again before the read.
        val left = runBlocking {
            // The test expects this call to leave the store with no keys at all.
            TaskCollectCoroutine(main)()
            RuntimeEnvironment.getApplication().dataStore.data.first()
        }
        assertTrue(left.asMap().isEmpty())
    }
}
