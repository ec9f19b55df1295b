package com.selmedex.basurilite

import android.view.View
import app.actions.KeyTouchListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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
}
