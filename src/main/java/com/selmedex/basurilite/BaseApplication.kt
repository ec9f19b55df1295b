package com.selmedex.basurilite

import android.app.Application
import android.content.Context
import ads.ConsentManager
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * The application: it holds the consent manager and the app-open ad between screens, and starts
 * the Mobile Ads SDK once consent allows ads.
 */
class BaseApplication : Application() {

    val consentManager by lazy { ConsentManager(this) }

    val appOpenAdManager = AppOpenAdManager()

    fun initialize() {
        MobileAds.initialize(this)
    }

    /** The app-open ad being loaded or kept, and when it was loaded. */
    inner class AppOpenAdManager {
        var appOpenAd: AppOpenAd? = null
        var isLoadingAd = false
        var loadTime = 0L
        val context: Context get() = this@BaseApplication
    }
}
