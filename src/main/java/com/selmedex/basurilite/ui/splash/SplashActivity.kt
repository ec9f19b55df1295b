package com.selmedex.basurilite.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ads.ConsentManager
import app.actions.ActivityInjector
import app.startup.SplashNavigator
import callables.Invokable
import com.selmedex.basurilite.ui.main.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import splash.SplashActivityInjector
import teloletbasuriv3.pianikaterompetbasuriv4.pianikaliteteloletbasuri.databinding.ActivitySplashBinding

/**
 * Gathers consent, then loads the app-open ad and goes on to the main screen; without consent for
 * ads it goes on straight away.
 */
@AndroidEntryPoint
class SplashActivity : AppCompatActivity() {

    lateinit var binding: ActivitySplashBinding

    // Set once ActivityInjector has injected this activity
    @JvmField var injected = false

    private val component by lazy { SplashActivityInjector() }

    init {
        addOnContextAvailableListener(ActivityInjector(this, 1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ConsentManager.getInstance(this).gatherConsent(
            this,
            SplashNavigator(0, this),
            SplashNavigator(1, Invokable(::goToMain))::runTask,
        )
    }

    fun component(): Any = component

    fun goToMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
