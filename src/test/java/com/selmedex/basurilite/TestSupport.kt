package com.selmedex.basurilite

import android.content.Intent
import android.os.Looper
import androidx.datastore.preferences.core.edit
import org.robolectric.RuntimeEnvironment
import app.preferences.dataStore
import com.selmedex.basurilite.ui.main.MainActivity
import com.selmedex.basurilite.ui.splash.SplashActivity
import com.google.android.gms.internal.ads.s6
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import playcore.ServiceBinding
import privacy.ConsentState
import privacy.FormData
import privacy.LoadedForm
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/**
 * Runs the main looper, its clock 10 ms further each turn, until [done] holds; for at most five
 * seconds by default, so that work on IO threads can finish.
 */
fun waitFor(millis: Long = 5000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        if (done()) return true
        Thread.sleep(5)
    }
    return false
}

/** What a host gives MediaPlayer: every data source is a one-second sound. */
fun provideMedia() {
    ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(1000, 0) }
}

/** Puts the stand-ins back to what they answer by default: no ad fill, no consent needed, no Play Store. */
fun resetStandIns() {
    s6.fill = false
    s6.requests.clear()
    ConsentState.regionStatus = ConsentState.NOT_REQUIRED
    ConsentState.updateError = null
    FormData.available = false
    LoadedForm.shown = null
    ServiceBinding.available = false
}

/** Clears the stored settings, which DataStore keeps for the whole test run. */
fun clearSettings() = runBlocking {
    withTimeout(3000) { RuntimeEnvironment.getApplication().dataStore.edit { it.clear() } }
}

/**
 * Lets the work a test started finish: DataStore runs an edit's transform in its caller's
 * context, the main thread, and waits for it before any later edit.
 */
fun settle() = waitFor(500) { false }

/** Starts the app as its launcher does; the main screen the splash screen opens is not yet created. */
fun followSplash(): ActivityController<MainActivity> {
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    var next: Intent? = null
    waitFor { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
    assertEquals(MainActivity::class.java.name, next!!.component!!.className)
    return Robolectric.buildActivity(MainActivity::class.java, next)
}

/** Starts the app as its launcher does and follows the splash screen to the main screen. */
fun startApp(): ActivityController<MainActivity> = followSplash().setup()

/** Starts the app and waits until the key sounds are loaded. */
fun startReady(): MainActivity = startApp().get().also { main ->
    assertTrue(waitFor { main.binding.progressBar.visibility == View.GONE })
}

/** Each test starts with sounds for the players, default stand-ins and no stored settings. */
abstract class AppTest {
    @Before
    fun startFresh() {
        provideMedia()
        resetStandIns()
        clearSettings()
    }

    @After
    fun finishWork() {
        settle()
    }
}
