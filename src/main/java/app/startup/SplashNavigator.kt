/*
 * Routes callbacks to a single target object, cast at each call to the type that callback needs: a
 * splash screen, a result sink, an invokable, or an editable text view. On the splash path it
 * shows a status message, initializes the application and may start loading an app-open ad whose
 * callback leads to the main screen. Content committed from an input method may first be granted
 * read permission, then is wrapped as a clip with an input-method source and passed to the text
 * view's receive-content handling.
 */
package app.startup

import adload.LoadAdTask
import adload.RequestBuilder

import adrequest.AdLoadRequest

import ads.SplashAdLoadCallback

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.core.view.ContentInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat

import callables.Invokable

import checks.Require

import com.google.android.gms.internal.ads.H7
import com.google.android.gms.internal.ads.M7
import com.google.android.gms.internal.ads.n8
import com.google.android.gms.internal.ads.s6
import com.selmedex.basurilite.BaseApplication
import com.selmedex.basurilite.ui.splash.SplashActivity

import ads.ConsentManager
import consent.ValueCallback

import executors.AdExecutors

import playcore.Reporter

import holders.ContentHolder

import listeners.FormDismissListener

import receive.ContentBuilder
import androidx.core.view.ViewCompat
import receive.LegacyContentBuilder

import results.ResultSink

import shared.AdFlags

import tasks.Action

import java.util.Date

import androidx.appcompat.widget.AppCompatEditText

import teloletbasuriv3.pianikaterompetbasuriv4.pianikaliteteloletbasuri.R

/**
 * Every method casts target without a check, so calling a method whose type does not match the
 * target throws a ClassCastException.
 */
class SplashNavigator(
    val kind: Int,
    val target: Any,
) : FormDismissListener, ValueCallback, Action {

    /**
     * Does nothing unless consent allows ad requests; the error argument is never read.
     */
    override fun onSplashReady(error: Reporter?) {
        val activity = target as SplashActivity
        if (ConsentManager.getInstance(activity).information.canRequestAds()) {
            val message = activity.getString(R.string.message_initialization)
            activity.binding.message.text = message
            val application = activity.application as BaseApplication
            application.initialize()
            val manager = application.appOpenAdManager
            // Load a new app-open ad only when none is loading and the cached one is missing or stale.
            if (!manager.isLoadingAd && (manager.appOpenAd == null || Date().time - manager.loadTime >= 5000L)) {
                // Clearing the old ad and setting the loading flag before loading keeps another
                // call from starting a second load meanwhile. For an ad loaded at time t, a call
                // at t+4999 ms keeps it and one at t+5000 ms reloads.
                manager.appOpenAd = null
                manager.isLoadingAd = true
                val adUnitId = manager.context.getString(R.string.admob_open_id)
                val request = AdLoadRequest(RequestBuilder(13))
                val callback = SplashAdLoadCallback(manager, activity, activity::goToMain)
                // Both checks run before any load starts; their messages say they reject a null
                // unit id and calls made off the main thread.
                Require.notNull(adUnitId, "adUnitId cannot be null.")
                Require.onMainThread("#008 Must be called on the main UI thread.")
                M7.a(application)
                // Only when both the value from n8.d and the stored value for M7.La are true does
                // the load run on the background executor and return early; otherwise the direct
                // load below runs.
                if (n8.d.s() as Boolean) {
                    val flag: H7 = M7.La
                    if (AdFlags.shared.store.get(flag) as Boolean) {
                        AdExecutors.background.execute(LoadAdTask(application, adUnitId, request, callback, 1, false))
                        return
                    }
                }
                s6(application, adUnitId, request.params, 3, callback).a()
            }
        }
    }

    override fun dispatch(value: Any?) {
        (target as ResultSink).accept(value)
    }

    override fun runTask() {
        (target as Invokable).invoke()
    }

    /**
     * Returns true only when performReceiveContent leaves no remainder, so the text view took all
     * of the content. Returns false early if the permission request throws.
     */
    fun commitContent(
        imeContent: ContentHolder,
        flags: Int,
        opts: Bundle?,
    ): Boolean {
        val sdkInt = Build.VERSION.SDK_INT
        var extras = opts
        // This flag asks for a read permission grant on the content before it is passed on.
        if (sdkInt >= Build.VERSION_CODES.N_MR1 && (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                (imeContent.value as InputContentInfoCompat).requestPermission()
            } catch (exception: Exception) {
                Log.w(
                    "InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed",
                    exception,
                )
                return false
            }
            val contentInfo = (imeContent.value as InputContentInfoCompat).unwrap() as Parcelable
            // The caller's bundle is copied rather than changed, so the added key stays local to
            // this call.
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo)
        }
        val inputContentInfo = imeContent.value as InputContentInfoCompat
        val clip = ClipData(inputContentInfo.getDescription(), ClipData.Item(inputContentInfo.getContentUri()))
        // The source marks the content as coming from an input method.
        val builder: ContentBuilder
        // From Android 12 (S) the ContentHolder builder is used. Earlier versions set the fields
        // of a LegacyContentBuilder directly.
        if (sdkInt >= Build.VERSION_CODES.S) {
            builder = ContentHolder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD)
        } else {
            val legacyBuilder = LegacyContentBuilder()
            builder = legacyBuilder
            legacyBuilder.clip = clip
            legacyBuilder.source = ContentInfoCompat.SOURCE_INPUT_METHOD
        }
        builder.setLinkUri(inputContentInfo.getLinkUri())
        builder.setExtras(extras)
        val payload = builder.build()
        return ViewCompat.performReceiveContent(target as AppCompatEditText, payload) == null
    }
}
