package com.selmedex.basurilite

import android.view.View
import app.actions.KeyTouchListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Before
    fun setUp() {
        provideMedia()
        resetStandIns()
        clearSettings()
    }

    @After
    fun tearDown() {
        settle()
    }

    @Test
    fun startsFromTheSplashScreenAndReachesTheMainScreen() {
        val main = startApp().get()

        assertTrue(main.injected)
        assertNotNull(main.viewModel.repository.preferences)
        assertTrue(waitFor { main.binding.progressBar.visibility == View.GONE })
        assertEquals("1", main.binding.tvMusicNumber.text.toString())
        assertTrue(shadowOf(main.binding.keyTuts4).onTouchListener is KeyTouchListener)
    }
}
