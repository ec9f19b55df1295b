package ads

import android.app.Activity
import android.content.Context
import app.actions.ReviewFlowHandler
import com.selmedex.basurilite.BaseApplication
import consent.FormDismissListener
import params.RequestOptions
import privacy.Components
import privacy.ConsentState
import privacy.LazyRef

/** The app's consent manager, one per application: it gathers consent through the consent SDK. */
class ConsentManager(context: Context) {

    @JvmField
    val information = (Components.from(context).consentState as LazyRef).get() as ConsentState

    /**
     * Updates the consent information, then loads and shows a consent form unless ads may already
     * be requested (ReviewFlowHandler.perform). The listener hears the outcome; [onFailure] runs
     * after it when ads still may not be requested.
     */
    fun gatherConsent(activity: Activity, listener: FormDismissListener, onFailure: () -> Unit) {
        val done = FormDismissListener { error ->
            listener.onDismissed(error)
            if (!information.canRequestAds()) onFailure()
        }
        information.requestConsentInfoUpdate(activity, RequestOptions(), ReviewFlowHandler(activity, done), done)
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = (context.applicationContext as BaseApplication).consentManager
    }
}
