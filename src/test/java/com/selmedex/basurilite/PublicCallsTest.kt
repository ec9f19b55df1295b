/*
 * Calls the app's callable wrappers directly, without a screen, and checks what each one reaches.
 * Measurement registrations end up in a recording MeasurementManager, and IME content committed
 * through SplashNavigator reaches an AppCompatEditText's receive listener. MainDependencies yields
 * a view-model factory or the activity's own store, depending on its second argument. Two tests
 * start activities through Robolectric to check injection and view-model creation; the others
 * build their objects by hand. The last tests pin exact results, including the exceptions
 * StateViewModel.onCleared and UiHelpers.constraintSideName throw on certain input.
 */
package com.selmedex.basurilite

import android.content.ClipDescription
import android.net.Uri
import android.view.ContextThemeWrapper
import android.view.InputEvent
import android.view.inputmethod.InputContentInfo
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.privacysandbox.ads.adservices.measurement.DeletionRequest
import androidx.privacysandbox.ads.adservices.measurement.MeasurementManager
import androidx.privacysandbox.ads.adservices.measurement.WebSourceRegistrationRequest
import androidx.privacysandbox.ads.adservices.measurement.WebTriggerRegistrationRequest
import app.actions.MainDependencies
import app.actions.PlayerViewModel
import app.actions.UiHelpers
import app.startup.SplashNavigator
import app.state.StateViewModel
import app.ui.links.InputEventCoroutine
import app.ui.links.LinkHandler
import app.ui.links.LoadCoroutine
import app.ui.links.UriCoroutine
import callables.Invokable
import com.selmedex.basurilite.ui.splash.SplashActivity
import holders.ContentHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import results.ResultSink
import teloletbasuriv3.pianikaterompetbasuriv4.pianikaliteteloletbasuri.R

@RunWith(RobolectricTestRunner::class)
class PublicCallsTest : AppTest() {

    /** A framework that refuses the input method's read grant. */
    @Implements(InputContentInfo::class)
    class RefusedInputContentInfo {
        @Implementation
        fun requestPermission() {
            throw SecurityException("The grant was refused.")
        }
    }


    /**
     * A content URI; the tests check that this exact URI arrives in the received clip.
     */
    private val uri = Uri.parse("content://images/1")

    /**
     * IME content with one PNG MIME type and no link URI.
     */
    private fun imeContent() =
        ContentHolder(InputContentInfoCompat(uri, ClipDescription("picture", arrayOf("image/png")), null))

    private fun editText(received: MutableList<ContentInfoCompat>) =
        AppCompatEditText(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)).also {
            ViewCompat.setOnReceiveContentListener(it, arrayOf("image/*")) { _, payload ->
                received += payload
                null
            }
        }

    /** Keeps what is registered with it and reports the measurement API as enabled. */
    private class RecordingMeasurementManager : MeasurementManager() {
        /**
         * Each registerSource call as a pair of URI and input event; null events are kept as they
         * are.
         */
        val sources = mutableListOf<Pair<Uri, InputEvent?>>()
        val triggers = mutableListOf<Uri>()

        override suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent?) {
            sources += attributionSource to inputEvent
        }

        override suspend fun registerTrigger(trigger: Uri) {
            triggers += trigger
        }

        /**
         * Reported as enabled, so LoadCoroutine's result can be compared with this constant.
         */
        override suspend fun getMeasurementApiStatus() = MEASUREMENT_API_STATE_ENABLED

        /**
         * The remaining abstract members do nothing; no test here uses them.
         */
        override suspend fun deleteRegistrations(deletionRequest: DeletionRequest) = Unit

        override suspend fun registerWebSource(request: WebSourceRegistrationRequest) = Unit

        override suspend fun registerWebTrigger(request: WebTriggerRegistrationRequest) = Unit
    }

    @Test
    fun measurementRegistrationsReachTheClient() = runBlocking {
        val client = RecordingMeasurementManager()
        val handler = LinkHandler(client)
        // Expected to register the URI as a trigger, while InputEventCoroutine registers it as a
        // source with its null event.
        UriCoroutine(handler, uri)()
        InputEventCoroutine(handler, uri, null)()

        assertEquals(listOf(uri), client.triggers)
        assertEquals(listOf(uri to null), client.sources)
        assertEquals(MeasurementManager.MEASUREMENT_API_STATE_ENABLED, LoadCoroutine(handler)())
    }

    @Test
    fun committedImeContentReachesTheEditTextsReceiver() {
        val received = mutableListOf<ContentInfoCompat>()
        val navigator = SplashNavigator(0, editText(received))

        assertTrue(navigator.commitContent(imeContent(), 0, null))
        assertEquals(uri, received.single().clip.getItemAt(0).uri)
        // The source shows the content came in as an input-method commit, not as a paste or a
        // drag.
        assertEquals(ContentInfoCompat.SOURCE_INPUT_METHOD, received.single().source)
    }

    @Test
    @Config(shadows = [RefusedInputContentInfo::class])
    fun imeContentWhoseGrantIsRefusedIsNotPassedOn() {
        val received = mutableListOf<ContentInfoCompat>()
        val navigator = SplashNavigator(0, editText(received))

        // Flag 1 is the value of INPUT_CONTENT_GRANT_READ_URI_PERMISSION, so the grant is
        // requested and the shadow throws. The test expects false and an untouched listener.
        assertFalse(navigator.commitContent(imeContent(), 1, null))
        assertTrue(received.isEmpty())
    }

    @Test
    fun theSplashCallbacksHandOnTheirValueAndRunTheirWork() {
        var value: Any? = null
        // Built with 1 and a ResultSink, dispatch should forward its value; built with 0 and an
        // Invokable, runTask should run it.
        SplashNavigator(1, ResultSink { value = it }).dispatch("dialog")
        assertEquals("dialog", value)

        var ran = false
        SplashNavigator(0, Invokable { ran = true }).runTask()
        assertTrue(ran)
    }

    @Test
    fun bothActivitiesAreInjected() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(splash.injected)
        // startApp follows the splash screen, so both activities come up as in a real launch.
        assertTrue(startApp().get().injected)
    }

    @Test
    fun theFactoryMakesPlayerViewModelAndLeavesOthersToTheDefault() {
        val main = startApp().get()
        // With 0 the dependencies give a factory, and with 1 the activity's own ViewModelStore, as
        // the last assertion checks.
        val factory = MainDependencies(main, 0).invoke() as ViewModelProvider.Factory
        // A fresh ViewModelStore keeps these models apart from the activity's; the default
        // creation extras let the models the factory does not make be built the default way.
        val provider = ViewModelProvider(ViewModelStore(), factory, main.defaultViewModelCreationExtras)

        assertNotNull(provider[PlayerViewModel::class.java].repository.preferences)
        // The factory leaves StateViewModel to default creation.
        assertTrue(provider[StateViewModel::class.java] is StateViewModel)
        assertSame(main.viewModelStore, MainDependencies(main, 1).invoke())
    }

    @Test
    fun clearingStateViewModelEmptiesAnEmptyStoreAndThrowsOnAFullOne() {
        val model = StateViewModel()
        model.onCleared()
        assertEquals(0, model.store.count)

        // The store is filled by hand, first with a plain Any() and then with null, and the test
        // pins the exception each one gives.
        model.store.count = 1
        model.store.items[0] = Any()
        assertEquals(ClassCastException::class.java, runCatching { model.onCleared() }.exceptionOrNull()?.javaClass)
        model.store.items[0] = null
        assertEquals(NullPointerException::class.java, runCatching { model.onCleared() }.exceptionOrNull()?.javaClass)
    }

    @Test
    fun constraintSidesAreNamedFromOneToNine() {
        assertEquals("NONE", UiHelpers.constraintSideName(1))
        assertEquals("RIGHT", UiHelpers.constraintSideName(4))
        assertEquals("CENTER_Y", UiHelpers.constraintSideName(9))
        // Past 9 there is no name, and the call throws NullPointerException.
        assertTrue(runCatching { UiHelpers.constraintSideName(10) }.exceptionOrNull() is NullPointerException)
    }
}
