/*
 * Starts MainActivity with Play Core's app-update factory shadowed, so the activity talks to a
 * FakeAppUpdateManager the test controls. The tests check which update flows start, how cancelled
 * updates are reported and how the in-app review is requested. Before each test, a
 * RecordingUpdateManager is handed to the shadow, and it notes every flow start. Tests set the
 * fake's state first, then start the activity and poll, because the update check and the review
 * request complete on the main looper.
 */
package com.selmedex.basurilite

import android.app.Activity
import android.app.PendingIntent
import androidx.activity.result.ActivityResult
import app.actions.MainActivityCallbacks
import app.preferences.REVIEW
import app.preferences.dataStore
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.google.android.play.core.install.model.AppUpdateType
import com.selmedex.basurilite.ui.main.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import playcore.ServiceBinding
import teloletbasuriv3.pianikaterompetbasuriv4.pianikaliteteloletbasuri.R

/**
 * instrumentedPackages lets Robolectric apply the shadow to the Play Core update package, which it
 * does not instrument by default.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [ShadowAppUpdateManagerFactory::class],
    instrumentedPackages = ["com.google.android.play.core.appupdate"],
)
class UpdateAndReviewTest : AppTest() {

    /** Play Core's fake, noting the availability of each update flow the app starts. */
    class RecordingUpdateManager(context: Context) : FakeAppUpdateManager(context) {
        /**
         * The UpdateAvailability of each started flow, in order.
         */
        val started = mutableListOf<Int>()

        override fun startUpdateFlowForResult(
            info: AppUpdateInfo,
            launcher: ActivityResultLauncher<IntentSenderRequest>,
            options: AppUpdateOptions,
        ): Boolean {
            started += info.updateAvailability()
            // Calls through so that the fake still records the flow as shown.
            return super.startUpdateFlowForResult(info, launcher, options)
        }
    }

    private lateinit var updates: RecordingUpdateManager

    @Before
    fun handUpdateManager() {
        // Made before any activity, so that its create() call returns this manager.
        updates = RecordingUpdateManager(RuntimeEnvironment.getApplication())
        ShadowAppUpdateManagerFactory.manager = updates
    }

    @After
    fun takeUpdateManagerBack() {
        // Back to null, so later tests get a fresh fake from the factory.
        ShadowAppUpdateManagerFactory.manager = null
    }

    /**
     * Builds MainActivity directly, skipping the splash screen that startApp goes through.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup()

    @Test
    fun anAvailableImmediateUpdateStartsTheImmediateFlow() {
        // Version code 2, with only IMMEDIATE allowed.
        updates.setUpdateAvailable(2, AppUpdateType.IMMEDIATE)
        start()
        assertTrue(waitFor { updates.isImmediateFlowVisible })
    }

    @Test
    fun noFlowStartsWithoutAnUpdateOrWhenImmediateIsNotAllowed() {
        start()
        // With a condition that never holds, waitFor only runs the looper for 200 ms, so a late
        // flow start would still be recorded.
        waitFor(200) { false }
        // Only FLEXIBLE is allowed now, and the second screen must start nothing either.
        updates.setUpdateAvailable(2, AppUpdateType.FLEXIBLE)
        start()
        waitFor(200) { false }
        assertTrue(updates.started.isEmpty())
    }

    @Test
    fun anUpdateLeftInProgressResumesWithTheActivity() {
        updates.setUpdateAvailable(2, AppUpdateType.IMMEDIATE)
        val controller = start()
        assertTrue(waitFor { updates.isImmediateFlowVisible })
        // Accepting and starting the download moves the fake into the in-progress state that the
        // resumed activity checks for.
        updates.userAcceptsUpdate()
        updates.downloadStarts()

        controller.pause().resume()
        // The first entry is the initial flow; the second is the one that resume starts.
        assertTrue(waitFor { updates.started.size == 2 })
        assertEquals(UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS, updates.started[1])
    }

    @Test
    fun aCancelledUpdateShowsOneToastAtATime() {
        val main = start().get()
        val callbacks = MainActivityCallbacks(main, 1)
        // Two cancels and then an OK: each cancel shows a toast and cancels the previous one, and
        // OK shows none, so there are two toasts in all and the first is cancelled.
        callbacks.onActivityResult(ActivityResult(Activity.RESULT_CANCELED, null))
        val first = ShadowToast.getLatestToast()
        callbacks.onActivityResult(ActivityResult(Activity.RESULT_CANCELED, null))
        callbacks.onActivityResult(ActivityResult(Activity.RESULT_OK, null))

        assertEquals(2, ShadowToast.shownToastCount())
        assertTrue(shadowOf(first).isCancelled)
        assertEquals(main.getString(R.string.message_update_cancelled), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theReviewFlowStartsWhenThePlayStoreAnswers() {
        // Makes the Play Store service appear reachable; resetStandIns sets it back before the
        // next test.
        ServiceBinding.available = true
        val main = start().get()
        var started: android.content.Intent? = null
        // The review request is answered on the looper, so the started intent is polled for.
        assertTrue(waitFor { shadowOf(main).nextStartedActivity?.also { started = it } != null })
        assertEquals(PlayCoreDialogWrapperActivity::class.java.name, started!!.component!!.className)
        // The Play Core dialog wrapper's extras: a pending intent to show and a receiver for its
        // result.
        assertTrue(started!!.getParcelableExtra<PendingIntent>("confirmation_intent") != null)
        assertTrue(started!!.hasExtra("result_receiver"))
    }

    @Test
    fun withoutThePlayStoreTheDecisionIsStoredAndNothingStarts() {
        val main = start().get()
        // Without the service, the decision is still stored as true in DataStore.
        assertTrue(waitFor {
            runBlocking { RuntimeEnvironment.getApplication().dataStore.data.first()[REVIEW] } == true
        })
        // Extra looper time, so that a late start would show before the null check.
        waitFor(200) { false }
        assertNull(shadowOf(main).nextStartedActivity)
    }
}
