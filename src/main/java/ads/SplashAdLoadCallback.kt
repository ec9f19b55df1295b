package ads

import android.app.Activity
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.selmedex.basurilite.BaseApplication
import java.util.Date

/**
 * Keeps the loaded app-open ad in the manager and shows it on the splash screen; loaded or failed,
 * [onDone] follows once no ad is on screen.
 */
class SplashAdLoadCallback(
    private val manager: BaseApplication.AppOpenAdManager,
    private val activity: Activity,
    private val onDone: () -> Unit,
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdLoaded(ad: AppOpenAd) {
        manager.appOpenAd = ad
        manager.isLoadingAd = false
        manager.loadTime = Date().time
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                manager.appOpenAd = null
                onDone()
            }
        }
        ad.show(activity)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        manager.isLoadingAd = false
        onDone()
    }
}
