/*
 * Shadows AppUpdateManagerFactory.create so that every call gets the same FakeAppUpdateManager:
 * the one a test sets beforehand, or else one made and kept on the first call.
 */
package com.selmedex.basurilite

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Hands the app Play Core's own FakeAppUpdateManager in place of the Play Store's. */
@Implements(value = AppUpdateManagerFactory::class, isInAndroidSdk = false)
class ShadowAppUpdateManagerFactory {
    companion object {
        /**
         * Static, so it outlives a test unless it is set back to null.
         */
        var manager: FakeAppUpdateManager? = null

        @JvmStatic
        @Implementation
        fun create(context: Context): AppUpdateManager =
            manager ?: FakeAppUpdateManager(context).also { manager = it }
    }
}
