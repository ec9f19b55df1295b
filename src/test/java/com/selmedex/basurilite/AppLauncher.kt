package com.selmedex.basurilite

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.selmedex.basurilite.ui.main.MainActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.system.exitProcess

/**
 * Starts the app under Robolectric as its launcher would, follows the splash screen to the main
 * screen and prints what the main screen shows; Play Core's FakeAppUpdateManager stands in for the
 * Play Store. Run: mvn test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [ShadowAppUpdateManagerFactory::class],
    instrumentedPackages = ["com.google.android.play.core.appupdate"],
)
class AppLauncher {

    @Test
    fun launch() {
        provideMedia()
        val main = startShown()
        println("Main screen of ${main.getString(teloletbasuriv3.pianikaterompetbasuriv4.pianikaliteteloletbasuri.R.string.app_name)}:")
        print(main.binding.root, "  ")
        main.binding.cvUp.performClick()
        println("After tapping Up, the melody number shows ${main.binding.tvMusicNumber.text}")
        main.binding.cvPlay.performClick()
        waitFor { main.songPlayer?.isPlaying == true }
        println("After tapping Play, melody ${main.viewModel.musicNumber} is playing: ${main.songPlayer?.isPlaying == true}")
    }

    /**
     * Follows the splash screen to the main screen and waits until the key sounds are loaded and
     * the screen has shown the stored melody number and repeat flag, which DataStore delivers once
     * the screen has started.
     */
    private fun startShown(): MainActivity {
        val controller = followSplash().create()
        val main = controller.get()
        var numberShown = false
        main.binding.tvMusicNumber.doAfterTextChanged { numberShown = true }
        controller.start().postCreate(null).resume().visible()
        check(waitFor(20000) {
            numberShown && main.binding.cvRepeat.imageTintList != null &&
                main.binding.progressBar.visibility == View.GONE
        })
        return main
    }

    private fun print(view: View, indent: String) {
        val name = if (view.id == View.NO_ID) "" else view.resources.getResourceEntryName(view.id)
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        val shown = if (view.visibility == View.VISIBLE) "" else " (hidden)"
        println("$indent${view.javaClass.simpleName} $name$text$shown")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            exitProcess(if (JUnitCore.runClasses(AppLauncher::class.java).wasSuccessful()) 0 else 1)
        }
    }
}
