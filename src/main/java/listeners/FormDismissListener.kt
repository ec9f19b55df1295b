package listeners

import playcore.Reporter

/** Hears that gathering consent has ended, with the form error if there was one. */
interface FormDismissListener : consent.FormDismissListener {
    fun onSplashReady(error: Reporter?)

    override fun onDismissed(error: Reporter?) = onSplashReady(error)
}
