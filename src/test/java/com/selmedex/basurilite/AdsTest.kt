/*
 * Robolectric tests of the consent and ad flow: the splash's app-open request, the splash going on
 * to the main screen whatever the consent outcome, the banner waiting until consent is given, and
 * how consent-update errors are retried or not. Each test sets ConsentState.regionStatus or
 * updateError, FormData.available or s6.fill before building an activity. It then waits for a
 * result and reads s6.requests, LoadedForm.shown, the banner container and the
 * UserMessagingPlatform log.
 */
package com.selmedex.basurilite

import android.widget.TextView
import ads.ConsentManager
import app.actions.MainActivityCallbacks
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.internal.ads.s6
import com.selmedex.basurilite.ui.main.MainActivity
import com.selmedex.basurilite.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import playcore.Reporter
import privacy.ConsentState
import privacy.FormData
import privacy.LoadedForm
import teloletbasuriv3.pianikaterompetbasuriv4.pianikaliteteloletbasuri.R

@RunWith(RobolectricTestRunner::class)
class AdsTest : AppTest() {


    /**
     * True once the splash has started MainActivity, judged by the component of the next started
     * intent.
     */
    private fun reachesMain(splash: SplashActivity) =
        waitFor { shadowOf(splash).nextStartedActivity?.component?.className == MainActivity::class.java.name }

    /**
     * The banner is the first child of the bannerAds container; getChildAt gives null while
     * nothing has been added.
     */
    private fun banner(main: MainActivity) = main.binding.bannerAds.getChildAt(0) as AdManagerAdView?

    private fun consentRequiredWithAForm() {
        // Consent is required and a form can be loaded, so the flow has to show a form before ads
        // may be requested.
        ConsentState.regionStatus = ConsentState.REQUIRED
        FormData.available = true
    }

    @Test
    fun theSplashRequestsOneAppOpenAdAndGoesOnWhenNoneFills() {
        // setup runs create through resume, so onCreate has already begun gathering consent.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(reachesMain(splash))
        assertEquals(splash.getString(R.string.message_initialization), (splash.binding.message as TextView).text.toString())
        // Exactly one request was made, and it was for the app-open unit id.
        assertEquals(listOf(splash.getString(R.string.admob_open_id)), s6.requests)
        // SplashAdLoadCallback clears isLoadingAd on both outcomes, so it is false again once the
        // load has ended.
        assertFalse((splash.application as BaseApplication).appOpenAdManager.isLoadingAd)
    }

    @Test
    fun aLoadedAppOpenAdIsKeptAndTheSplashGoesOn() {
        s6.fill = true
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(reachesMain(splash))
        val manager = (splash.application as BaseApplication).appOpenAdManager
        // loadTime is set only in onAdLoaded, so a positive value shows that the ad loaded and was
        // kept.
        assertTrue(manager.loadTime > 0)
        assertFalse(manager.isLoadingAd)
    }

    @Test
    fun withoutConsentForAdsTheSplashStillGoesOn() {
        consentRequiredWithAForm()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(waitFor { LoadedForm.shown != null })
        // Refusing consent leaves canRequestAds false, so ConsentManager runs onFailure and the
        // splash still goes on to main.
        LoadedForm.shown.dismiss(false)
        assertTrue(reachesMain(splash))
        // No app-open ad was requested without consent.
        assertTrue(s6.requests.isEmpty())
    }

    @Test
    fun theConsentFormComesBeforeTheBannerWhichLoadsOnceConsentIsGiven() {
        consentRequiredWithAForm()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(waitFor { LoadedForm.shown != null })
        // The banner container stays empty while the form is still up.
        assertEquals(0, main.binding.bannerAds.childCount)

        LoadedForm.shown.dismiss(true)
        // The check comes right after dismissal with no wait, so the banner is added as soon as
        // consent is given.
        val banner = banner(main)
        assertNotNull(banner)
        assertEquals(main.getString(R.string.admob_banner_id), banner!!.adUnitId)
        assertEquals(1, banner.requests.size)
    }

    @Test
    fun noBannerLoadsWhenConsentIsRefused() {
        consentRequiredWithAForm()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(waitFor { LoadedForm.shown != null })
        LoadedForm.shown.dismiss(false)
        // The always-false condition only lets 200 ms pass, so that a late banner load would have
        // time to show up.
        waitFor(200) { false }
        assertEquals(0, main.binding.bannerAds.childCount)
    }

    @Test
    fun aFormErrorRetriesTheConsentUpdateUnlessARetryIsInProgress() {
        ConsentState.regionStatus = ConsentState.REQUIRED
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val state = ConsentManager.getInstance(main).information
        // Waits until the first consent update has run, so the retries below come after it.
        assertTrue(waitFor { state.consentInfoUpdateHasBeenCalled() })
        state.store.preferences.edit().putString("privacy_options_requirement_status", "NOT_REQUIRED").commit()
        // These callbacks are given the form error below, as the consent flow would give it to
        // them.
        val callbacks = MainActivityCallbacks(main, 1)

        // With a retry marked as in progress, a form error is not retried and exactly one warning
        // is logged.
        state.setRetryInProgress(true)
        callbacks.onDismissed(Reporter(1, "The form could not be shown."))
        val warning = ShadowLog.getLogsForTag("UserMessagingPlatform").single().msg
        assertEquals("Retry request is not executed. consentInfoUpdateHasBeenCalled=true, retryRequestIsInProgress=true", warning)
        waitFor(100) { false }

        // With the retry cleared and consent no longer required, the same error is retried. No
        // second warning is logged, ads may be requested and a banner appears.
        state.setRetryInProgress(false)
        ConsentState.regionStatus = ConsentState.NOT_REQUIRED
        callbacks.onDismissed(Reporter(1, "The form could not be shown."))
        assertEquals(1, ShadowLog.getLogsForTag("UserMessagingPlatform").size)
        assertTrue(state.canRequestAds())
        assertTrue(waitFor { banner(main) != null })
    }

    @Test
    fun aFailedConsentUpdateIsNotRetriedAndLoadsNoBanner() {
        // The consent update fails. The log shows no update was ever recorded, so nothing is
        // retried and no banner loads.
        ConsentState.updateError = Reporter(2, "No network.")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(waitFor { ShadowLog.getLogsForTag("UserMessagingPlatform").isNotEmpty() })
        assertTrue(ShadowLog.getLogsForTag("UserMessagingPlatform").single().msg.contains("consentInfoUpdateHasBeenCalled=false"))
        assertEquals(0, main.binding.bannerAds.childCount)
    }
}
