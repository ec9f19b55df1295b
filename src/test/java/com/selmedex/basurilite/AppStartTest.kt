/*
 * Robolectric tests of startup and layout. A launch through the splash reaches an injected main
 * screen that shows melody 1, the default when none is stored, and gives the tuts keys a
 * KeyTouchListener. The Up and Down labels each fit on one line at the default screen and at a
 * 411×891 dp xxhdpi screen.
 */
package com.selmedex.basurilite

import android.view.View
import app.actions.KeyTouchListener
import com.selmedex.basurilite.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class AppStartTest : AppTest() {


    @Test
    fun startsFromTheSplashScreenAndReachesTheMainScreen() {
        val main = startReady()

        assertTrue(main.injected)
        assertNotNull(main.viewModel.repository.preferences)
        assertEquals("1", main.binding.tvMusicNumber.text.toString())
        assertTrue(shadowOf(main.binding.keyTuts4).onTouchListener is KeyTouchListener)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun upAndDownShowTheirWholeWordOnOneLine() {
        for (screen in listOf("", "w411dp-h891dp-xxhdpi")) {
            if (screen.isNotEmpty()) RuntimeEnvironment.setQualifiers(screen)
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            for (button in listOf(main.binding.cvUp, main.binding.cvDown)) {
                // The button has to be laid out before its line count and width can be read.
                assertTrue(waitFor { button.width > 0 })
                assertEquals("$screen ${button.text}", 1, button.lineCount)
                // The first line has to fit inside the width left after padding, so no part of the
                // word is cut off.
                assertTrue(button.layout.getLineWidth(0) <= button.width - button.totalPaddingLeft - button.totalPaddingRight)
            }
        }
    }
}
