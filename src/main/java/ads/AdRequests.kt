package ads

import com.google.android.gms.ads.AdRequest

/** The request every banner load uses. */
val adRequest: AdRequest = AdRequest.Builder().build()
