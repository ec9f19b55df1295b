package com.selmedex.basurilite.ui.main

import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import ads.ConsentManager
import ads.adRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.selmedex.basurilite.BaseApplication
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.internal.GeneratedComponentManager
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.actions.ActivityInjector
import app.actions.FlowCollectCoroutine
import app.actions.KeySoundLoader
import app.actions.MainActivityCallbacks
import app.actions.MainActivityInjector
import app.actions.MainButtonClickListener
import app.actions.MainDependencies
import app.actions.PlayerViewModel
import app.actions.TouchSetupCoroutine
import app.actions.VolumeFadeTask
import teloletbasuriv3.pianikaterompetbasuriv4.pianikaliteteloletbasuri.R
import teloletbasuriv3.pianikaterompetbasuriv4.pianikaliteteloletbasuri.databinding.ActivityMainBinding
import utils.setScaledMargin
import utils.setScaledPadding
import utils.setScaledSize
import utils.setScaledTextSize
import views.setTint

@AndroidEntryPoint
class MainActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    val viewModel by ViewModelLazy(
        PlayerViewModel::class,
        MainDependencies(this, 1) as () -> ViewModelStore,
        MainDependencies(this, 0) as () -> ViewModelProvider.Factory,
        MainDependencies(this, 2) as () -> CreationExtras,
    )

    /**
     * Lazy: the ad view is created on first use, which is loadBanner or a lifecycle callback.
     */
    private val adView by lazy {
        AdManagerAdView(this)
    }

    @JvmField val updateType = AppUpdateType.IMMEDIATE

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started. A cancelled update shows a toast.
     */
    @JvmField val updateLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(),
        MainActivityCallbacks(this, 1) as ActivityResultCallback<ActivityResult>,
    )

    lateinit var binding: ActivityMainBinding

    lateinit var appUpdateManager: AppUpdateManager

    var handler: Handler? = null

    @JvmField var keyDoPlayer: MediaPlayer? = null
    @JvmField var keyRePlayer: MediaPlayer? = null
    @JvmField var keyMiPlayer: MediaPlayer? = null
    @JvmField var keyFaPlayer: MediaPlayer? = null
    @JvmField var keySolPlayer: MediaPlayer? = null
    @JvmField var keyLaPlayer: MediaPlayer? = null
    @JvmField var tuts1Player: MediaPlayer? = null
    @JvmField var tuts2Player: MediaPlayer? = null
    @JvmField var tuts3Player: MediaPlayer? = null
    @JvmField var tuts4Player: MediaPlayer? = null

    @JvmField var keyDoHandler: Handler? = null
    @JvmField var keyReHandler: Handler? = null
    @JvmField var keyMiHandler: Handler? = null
    @JvmField var keyFaHandler: Handler? = null
    @JvmField var keySolHandler: Handler? = null
    @JvmField var keyLaHandler: Handler? = null
    @JvmField var tuts1Handler: Handler? = null
    @JvmField var tuts2Handler: Handler? = null
    @JvmField var tuts3Handler: Handler? = null
    @JvmField var tuts4Handler: Handler? = null

    @JvmField var keyDoReleaseTask: VolumeFadeTask? = null
    @JvmField var keyReReleaseTask: VolumeFadeTask? = null
    @JvmField var keyMiReleaseTask: VolumeFadeTask? = null
    @JvmField var keyFaReleaseTask: VolumeFadeTask? = null
    @JvmField var keySolReleaseTask: VolumeFadeTask? = null
    @JvmField var keyLaReleaseTask: VolumeFadeTask? = null
    @JvmField var tuts1ReleaseTask: VolumeFadeTask? = null
    @JvmField var tuts2ReleaseTask: VolumeFadeTask? = null
    @JvmField var tuts3ReleaseTask: VolumeFadeTask? = null
    @JvmField var tuts4ReleaseTask: VolumeFadeTask? = null

    // Player of the selected music, opened by startPlayback
    @JvmField var songPlayer: MediaPlayer? = null

    // Set once ActivityInjector has injected this activity
    @JvmField var injected = false

    private val component by lazy { MainActivityInjector(applicationContext) }

    init {
        addOnContextAvailableListener(ActivityInjector(this, 0))
    }

    private var mHandler by this::handler

    private var mediaPlayerA by this::keyDoPlayer
    private var mediaPlayerB by this::keyRePlayer
    private var mediaPlayerC by this::keyMiPlayer
    private var mediaPlayerD by this::keyFaPlayer
    private var mediaPlayerE by this::keySolPlayer
    private var mediaPlayerF by this::keyLaPlayer
    private var mediaPlayerG by this::tuts1Player
    private var mediaPlayerH by this::tuts2Player
    private var mediaPlayerI by this::tuts3Player
    private var mediaPlayerJ by this::tuts4Player

    private var handlerA by this::keyDoHandler
    private var handlerB by this::keyReHandler
    private var handlerC by this::keyMiHandler
    private var handlerD by this::keyFaHandler
    private var handlerE by this::keySolHandler
    private var handlerF by this::keyLaHandler
    private var handlerG by this::tuts1Handler
    private var handlerH by this::tuts2Handler
    private var handlerI by this::tuts3Handler
    private var handlerJ by this::tuts4Handler

    private var taskA by this::keyDoReleaseTask
    private var taskB by this::keyReReleaseTask
    private var taskC by this::keyMiReleaseTask
    private var taskD by this::keyFaReleaseTask
    private var taskE by this::keySolReleaseTask
    private var taskF by this::keyLaReleaseTask
    private var taskG by this::tuts1ReleaseTask
    private var taskH by this::tuts2ReleaseTask
    private var taskI by this::tuts3ReleaseTask
    private var taskJ by this::tuts4ReleaseTask

    // Player of the selected music
    private var mediaPlayerK by this::songPlayer

    @JvmField var toast: Toast? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView

        appUpdateManager = AppUpdateManagerFactory.create(applicationContext)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // Starts the immediate update only when Play reports one is available and this update type
        // is allowed for it.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                appUpdateInfo.isUpdateTypeAllowed(updateType)
            ) {
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    updateLauncher,
                    AppUpdateOptions.newBuilder(updateType).build()
                )
            }
        }

        // The binding is inflated and set as content before any view in it is sized or given
        // listeners.
        binding = ActivityMainBinding.inflate(layoutInflater)

        setContentView(binding.root)

        binding.apply {
            clHeader.setScaledPadding(24.0f, 24.0f, 24.0f, 24.0f)
            tvTitle.setScaledTextSize(20.0f)
            tvDescription.setScaledTextSize(16.0f)
            cvPlay.setScaledSize(48.0f, 48.0f)
            cvPlay.setScaledPadding(12.0f, 12.0f, 12.0f, 12.0f)
            vGapAction.setScaledSize(16.0f, 0.0f)
            cvRepeat.setScaledSize(48.0f, 48.0f)
            cvRepeat.setScaledPadding(12.0f, 12.0f, 12.0f, 12.0f)
            tvMusicNumber.setScaledSize(86.0f, 102.0f)
            tvMusicNumber.setScaledTextSize(36.0f)
            vGapMusicNumber.setScaledSize(16.0f, 102.0f)
            cvUp.setScaledSize(72.0f, 42.0f)
            cvUp.setScaledPadding(24.0f, 9.0f, 24.0f, 9.0f)
            cvUp.setScaledTextSize(9.0f)
            cvDown.setScaledSize(72.0f, 42.0f)
            cvDown.setScaledPadding(24.0f, 9.0f, 24.0f, 9.0f)
            cvDown.setScaledTextSize(9.0f)
            clPianica.setScaledMargin(bottom = 60.0f)
            vPipe.setScaledSize(29.0f, 24.0f)
            vBody.setScaledSize(321.0f, 180.0f)
            vGapKeys.setScaledSize(24.0f, 0.0f)
            clKeys.setScaledSize(279.0f, 151.0f)
            keyDo.setScaledSize(43.0f, 149.0f)
            keyDo.setScaledMargin(bottom = 10.0f)
            keyDo.setScaledTextSize(11.0f)
            keyRe.setScaledSize(43.0f, 149.0f)
            keyRe.setScaledMargin(bottom = 10.0f)
            keyRe.setScaledTextSize(11.0f)
            keyMi.setScaledSize(43.0f, 149.0f)
            keyMi.setScaledMargin(bottom = 10.0f)
            keyMi.setScaledTextSize(11.0f)
            keyFa.setScaledSize(43.0f, 149.0f)
            keyFa.setScaledMargin(bottom = 10.0f)
            keyFa.setScaledTextSize(11.0f)
            keySol.setScaledSize(43.0f, 149.0f)
            keySol.setScaledMargin(bottom = 10.0f)
            keySol.setScaledTextSize(11.0f)
            keyLa.setScaledSize(43.0f, 149.0f)
            keyLa.setScaledMargin(bottom = 10.0f)
            keyLa.setScaledTextSize(11.0f)
            keyTuts1.setScaledSize(31.0f, 88.0f)
            keyTuts2.setScaledSize(31.0f, 88.0f)
            keyTuts3.setScaledSize(31.0f, 88.0f)
            keyTuts4.setScaledSize(31.0f, 88.0f)
            progressBar.setScaledSize(48.0f, 108.0f)
            progressBar.setScaledMargin(bottom = 60.0f)
        }

        mHandler = Handler(Looper.getMainLooper())

        // Runs the preference read on IO and delivers values on the main thread, only while the
        // activity is at least started.
        viewModel.repository.preferences.getMusicNumber()
            .flowOn(Dispatchers.IO)
            .asLiveData()
            .observe(this) { musicNumber ->
                viewModel.musicNumber = musicNumber
                binding.tvMusicNumber.text = musicNumber.toString()
            }

        binding.apply {
            cvPlay.setOnClickListener(MainButtonClickListener(this@MainActivity, 3))
            cvRepeat.setOnClickListener(MainButtonClickListener(this@MainActivity, 0))
            cvUp.setOnClickListener(MainButtonClickListener(this@MainActivity, 1))
            cvDown.setOnClickListener(MainButtonClickListener(this@MainActivity, 2))
        }

        // The first, inline version of the buttons, kept but not called: the buttons get
        // MainButtonClickListener above.
        fun bindButtonsInline() =
        binding.apply {
            cvPlay.setOnClickListener {
                // The state and button change before the sound starts. If opening the file fails,
                // the catch below turns both back.
                viewModel.playing.set(!viewModel.playing.get())
                updatePlayButton()
                if (viewModel.playing.get()) {
                    try {
                        // Any previous selection is released first, so at most one selected-music
                        // player exists.
                        stopPlayback()
                        // The file name comes from the current number, e.g. 7 gives
                        // "melodi_7.wav". It opens on the main thread because prepare() is
                        // synchronous.
                        mediaPlayerK = openAsset(
                            this@MainActivity,
                            "melodi_${viewModel.musicNumber}.wav"
                        ).apply {
                            isLooping = viewModel.repeat.get()
                            // While looping, MediaPlayer does not call the completion listener, so
                            // the button only returns to play when repeat is off.
                            setOnCompletionListener {
                                viewModel.playing.set(false)
                                updatePlayButton()
                            }
                            start()
                        }
                    } catch (e: IOException) {
                        viewModel.playing.set(false)
                        updatePlayButton()
                    }
                } else {
                    stopPlayback()
                }
            }
            cvRepeat.setOnClickListener {
                viewModel.repeat.set(!viewModel.repeat.get())
                // Applies the new repeat setting to the music that is already playing, not just to
                // the next start.
                mediaPlayerK?.isLooping = viewModel.repeat.get()
                updateRepeatButton()
            }
            cvUp.setOnClickListener {
                updateState(true)
            }
            cvDown.setOnClickListener {
                updateState(false)
            }
        }

        // Key listeners are bound only after all ten samples are prepared, so the keys stay inert
        // while the progress bar is shown.
        lifecycleScope.launch {
            binding.progressBar.visibility = View.VISIBLE
            TouchSetupCoroutine(this@MainActivity)()
        }

        // The first, inline version of the keys, kept but not called: TouchSetupCoroutine above
        // loads the key sounds and binds KeyTouchListener.
        fun bindKeysInline() =
        lifecycleScope.launch {
            binding.progressBar.visibility = View.VISIBLE
            withContext(Dispatchers.IO) {
                mediaPlayerA = openAsset(this@MainActivity, "do.wav")
                mediaPlayerB = openAsset(this@MainActivity, "re.wav")
                mediaPlayerC = openAsset(this@MainActivity, "mi.wav")
                mediaPlayerD = openAsset(this@MainActivity, "fa.wav")
                mediaPlayerE = openAsset(this@MainActivity, "sol.wav")
                mediaPlayerF = openAsset(this@MainActivity, "la.wav")
                mediaPlayerG = openAsset(this@MainActivity, "tuts_1.wav")
                mediaPlayerH = openAsset(this@MainActivity, "tuts_2.wav")
                mediaPlayerI = openAsset(this@MainActivity, "tuts_3.wav")
                mediaPlayerJ = openAsset(this@MainActivity, "tuts_4.wav")
            }
            binding.progressBar.visibility = View.GONE

            // Plays the key's sound while pressed and fades it out on release
            fun bindKey(key: View, player: () -> MediaPlayer?, fade: () -> Unit) {
                // Returning true consumes ACTION_DOWN, which the view needs in order to deliver
                // the later ACTION_UP or ACTION_CANCEL to this listener; returning false would
                // mean the release never fades the sound.
                key.setOnTouchListener { _, event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> player()?.apply {
                            // Volume goes back to full because an earlier fade may have lowered
                            // it, and seekTo(0) makes every press restart the sample from its
                            // beginning.
                            setVolume(1.0f, 1.0f)
                            seekTo(0)
                            start()
                        }
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> fade()
                    }
                    true
                }
            }

            binding.apply {
                // Each lambda reads the field when a touch arrives, not when it is bound, so once
                // onDestroy nulls a player its key does nothing.
                bindKey(keyDo, { mediaPlayerA }) { fadeMediaPlayerA(this@MainActivity) }
                bindKey(keyRe, { mediaPlayerB }) { fadeMediaPlayerB(this@MainActivity) }
                bindKey(keyMi, { mediaPlayerC }) { fadeMediaPlayerC(this@MainActivity) }
                bindKey(keyFa, { mediaPlayerD }) { fadeMediaPlayerD(this@MainActivity) }
                bindKey(keySol, { mediaPlayerE }) { fadeMediaPlayerE(this@MainActivity) }
                bindKey(keyLa, { mediaPlayerF }) { fadeMediaPlayerF(this@MainActivity) }
                bindKey(keyTuts1, { mediaPlayerG }) { fadeMediaPlayerG(this@MainActivity) }
                bindKey(keyTuts2, { mediaPlayerH }) { fadeMediaPlayerH(this@MainActivity) }
                bindKey(keyTuts3, { mediaPlayerI }) { fadeMediaPlayerI(this@MainActivity) }
                bindKey(keyTuts4, { mediaPlayerJ }) { fadeMediaPlayerJ(this@MainActivity) }
            }
        }


        // The banner is loaded only after consent is gathered. If consent fails, nothing is
        // loaded.
        ConsentManager.getInstance(this).gatherConsent(this, MainActivityCallbacks(this, 1), { })

        // Restores the stored repeat flag into the view model and the button. The running player
        // picks it up at its next start or toggle.
        viewModel.repository.preferences.getRepeat()
            .flowOn(Dispatchers.IO)
            .asLiveData()
            .observe(this) { repeat ->
                viewModel.repeat.set(repeat)
                updateRepeatButton()
            }

        // The stored review decision: true requests an in-app review, false stores true.
        viewModel.repository.preferences.getReviewDecision()
            .flowOn(Dispatchers.IO)
            .asLiveData()
            .observe(this, MainActivityCallbacks(this, 0))
    }

    fun component(): Any = component

    override fun generatedComponent(): Any = component()

    // Loads the ten key sounds on the caller's context; false when one of them cannot be opened.
    suspend fun prepareTouch(): Boolean =
        coroutineScope(KeySoundLoader(this, null) as suspend CoroutineScope.() -> Boolean)

    fun onTouchSetupDone() {
        binding.progressBar.visibility = View.GONE
    }

    // Called after every play toggle: a melody keeps playing only while playing is on.
    fun refreshControls() {
        if (!viewModel.playing.get()) {
            stopPlayback()
        }
    }

    /**
     * Each key player is released and nulled, and its fade handler loses its pending callbacks, so
     * no fade runs against a released player.
     */
    override fun onDestroy() {
        toast?.cancel()
        toast = null
        adView.destroy()
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null

        mediaPlayerA?.release()
        mediaPlayerA = null
        handlerA?.removeCallbacksAndMessages(null)
        handlerA = null
        if (taskA != null) {
            taskA = null
        }

        mediaPlayerB?.release()
        mediaPlayerB = null
        handlerB?.removeCallbacksAndMessages(null)
        handlerB = null
        if (taskB != null) {
            taskB = null
        }

        mediaPlayerC?.release()
        mediaPlayerC = null
        handlerC?.removeCallbacksAndMessages(null)
        handlerC = null
        if (taskC != null) {
            taskC = null
        }

        mediaPlayerD?.release()
        mediaPlayerD = null
        handlerD?.removeCallbacksAndMessages(null)
        handlerD = null
        if (taskD != null) {
            taskD = null
        }

        mediaPlayerE?.release()
        mediaPlayerE = null
        handlerE?.removeCallbacksAndMessages(null)
        handlerE = null
        if (taskE != null) {
            taskE = null
        }

        mediaPlayerF?.release()
        mediaPlayerF = null
        handlerF?.removeCallbacksAndMessages(null)
        handlerF = null
        if (taskF != null) {
            taskF = null
        }

        mediaPlayerG?.release()
        mediaPlayerG = null
        handlerG?.removeCallbacksAndMessages(null)
        handlerG = null
        if (taskG != null) {
            taskG = null
        }

        mediaPlayerH?.release()
        mediaPlayerH = null
        handlerH?.removeCallbacksAndMessages(null)
        handlerH = null
        if (taskH != null) {
            taskH = null
        }

        mediaPlayerI?.release()
        mediaPlayerI = null
        handlerI?.removeCallbacksAndMessages(null)
        handlerI = null
        if (taskI != null) {
            taskI = null
        }

        mediaPlayerJ?.release()
        mediaPlayerJ = null
        handlerJ?.removeCallbacksAndMessages(null)
        handlerJ = null
        if (taskJ != null) {
            taskJ = null
        }

        // The selected-music player is released last, through the same path used everywhere else.
        stopPlayback()
        super.onDestroy()
    }

    /**
     * Leaving the activity always stops the selected music and resets the play button, so
     * returning shows play rather than pause.
     */
    override fun onPause() {
        adView.pause()
        stopPlayback()
        viewModel.playing.set(false)
        updatePlayButton()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adView.resume()
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // Resumes an immediate update that was already started but left in progress, for example
        // after the user left the app during the update screen.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() ==
                UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
            ) {
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    updateLauncher,
                    AppUpdateOptions.newBuilder(updateType).build()
                )
            }
        }
    }

    // Steps the music number through 1..32, wrapping around at both ends
    fun updateState(increase: Boolean) {
        if (viewModel.musicNumber == 1 && !increase) {
            viewModel.musicNumber = 32
        } else if (viewModel.musicNumber == 32 && increase) {
            viewModel.musicNumber = 1
        } else if (viewModel.musicNumber < 32 && increase) {
            viewModel.musicNumber++
        } else {
            viewModel.musicNumber--
        }
        stopPlayback()
        viewModel.playing.set(false)
        updatePlayButton()
        binding.tvMusicNumber.text = viewModel.musicNumber.toString()
        // Saved asynchronously on every press; the music number observer then receives the stored
        // value.
        lifecycleScope.launch {
            FlowCollectCoroutine(this@MainActivity)()
        }
    }

    fun startAds() {
        (application as BaseApplication).initialize()

        // The adaptive size takes the width in dp, e.g. 1080 px at density 2.75 gives 392.
        val adWidth = (binding.bannerAds.width / resources.displayMetrics.density).toInt()
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)

        adView.setAdSizes(adSize)
        adView.adUnitId = adView.context.getString(R.string.admob_banner_id)
        binding.bannerAds.addView(adView)
        adView.loadAd(adRequest)
    }

    /**
     * It can be called any number of times. With no player it only leaves the field null.
     */
    private fun stopPlayback() {
        if (mediaPlayerK != null) {
            mediaPlayerK?.stop()
            mediaPlayerK?.release()
        }
        mediaPlayerK = null
    }

    /**
     * Tint and icon both follow viewModel.playing, so it has to be called after every change to
     * that flag.
     */
    fun updatePlayButton() {
        binding.cvPlay.apply {
            setTint(if (viewModel.playing.get()) R.color.orange else R.color.dark_blue)
            setImageResource(if (viewModel.playing.get()) R.drawable.ic_pause else R.drawable.ic_play)
        }
    }

    fun updateRepeatButton() {
        val cvRepeat = binding.cvRepeat
        cvRepeat.setTint(if (viewModel.repeat.get()) R.color.blue else R.color.dark_blue)
    }

    private fun fadeMediaPlayerA(activity: MainActivity) {
        val mediaPlayer = activity.mediaPlayerA
        // A sample that has already ended, or was never started, has nothing to fade, so no
        // handler or task is created.
        if (mediaPlayer?.isPlaying == true) {
            // The step is 1.0f / 20 = 0.05f, one twentieth of the full volume that ACTION_DOWN
            // sets.
            val volume = 1.0f / 20
            // Drops any fade still queued from an earlier release of this key, so only one fade at
            // a time works on this player.
            activity.handlerA?.removeCallbacksAndMessages(null)

            Handler(activity.mainLooper).also {
                activity.handlerA = it
                if (activity.taskA != null) {
                    activity.taskA = null
                }
            }.post(VolumeFadeTask(Ref.IntRef(), volume, activity, 0).also {
                activity.taskA = it
            })
        }
    }

    private fun fadeMediaPlayerB(activity: MainActivity) {
        val mediaPlayer = activity.mediaPlayerB
        if (mediaPlayer?.isPlaying == true) {
            val volume = 1.0f / 20
            activity.handlerB?.removeCallbacksAndMessages(null)

            Handler(activity.mainLooper).also {
                activity.handlerB = it
                if (activity.taskB != null) {
                    activity.taskB = null
                }
            }.post(VolumeFadeTask(Ref.IntRef(), volume, activity, 4).also {
                activity.taskB = it
            })
        }
    }

    private fun fadeMediaPlayerC(activity: MainActivity) {
        val mediaPlayer = activity.mediaPlayerC
        if (mediaPlayer?.isPlaying == true) {
            val volume = 1.0f / 20
            activity.handlerC?.removeCallbacksAndMessages(null)

            Handler(activity.mainLooper).also {
                activity.handlerC = it
                if (activity.taskC != null) {
                    activity.taskC = null
                }
            }.post(VolumeFadeTask(Ref.IntRef(), volume, activity, 3).also {
                activity.taskC = it
            })
        }
    }

    private fun fadeMediaPlayerD(activity: MainActivity) {
        val mediaPlayer = activity.mediaPlayerD
        if (mediaPlayer?.isPlaying == true) {
            val volume = 1.0f / 20
            activity.handlerD?.removeCallbacksAndMessages(null)

            Handler(activity.mainLooper).also {
                activity.handlerD = it
                if (activity.taskD != null) {
                    activity.taskD = null
                }
            }.post(VolumeFadeTask(Ref.IntRef(), volume, activity, 1).also {
                activity.taskD = it
            })
        }
    }

    private fun fadeMediaPlayerE(activity: MainActivity) {
        val mediaPlayer = activity.mediaPlayerE
        if (mediaPlayer?.isPlaying == true) {
            val volume = 1.0f / 20
            activity.handlerE?.removeCallbacksAndMessages(null)

            Handler(activity.mainLooper).also {
                activity.handlerE = it
                if (activity.taskE != null) {
                    activity.taskE = null
                }
            }.post(VolumeFadeTask(Ref.IntRef(), volume, activity, 5).also {
                activity.taskE = it
            })
        }
    }

    private fun fadeMediaPlayerF(activity: MainActivity) {
        val mediaPlayer = activity.mediaPlayerF
        if (mediaPlayer?.isPlaying == true) {
            val volume = 1.0f / 20
            activity.handlerF?.removeCallbacksAndMessages(null)

            Handler(activity.mainLooper).also {
                activity.handlerF = it
                if (activity.taskF != null) {
                    activity.taskF = null
                }
            }.post(VolumeFadeTask(Ref.IntRef(), volume, activity, 2).also {
                activity.taskF = it
            })
        }
    }

    private fun fadeMediaPlayerG(activity: MainActivity) {
        val mediaPlayer = activity.mediaPlayerG
        if (mediaPlayer?.isPlaying == true) {
            val volume = 1.0f / 20
            activity.handlerG?.removeCallbacksAndMessages(null)

            Handler(activity.mainLooper).also {
                activity.handlerG = it
                if (activity.taskG != null) {
                    activity.taskG = null
                }
            }.post(VolumeFadeTask(Ref.IntRef(), volume, activity, 6).also {
                activity.taskG = it
            })
        }
    }

    private fun fadeMediaPlayerH(activity: MainActivity) {
        val mediaPlayer = activity.mediaPlayerH
        if (mediaPlayer?.isPlaying == true) {
            val volume = 1.0f / 20
            activity.handlerH?.removeCallbacksAndMessages(null)

            Handler(activity.mainLooper).also {
                activity.handlerH = it
                if (activity.taskH != null) {
                    activity.taskH = null
                }
            }.post(VolumeFadeTask(Ref.IntRef(), volume, activity, 7).also {
                activity.taskH = it
            })
        }
    }

    private fun fadeMediaPlayerI(activity: MainActivity) {
        val mediaPlayer = activity.mediaPlayerI
        if (mediaPlayer?.isPlaying == true) {
            val volume = 1.0f / 20
            activity.handlerI?.removeCallbacksAndMessages(null)

            Handler(activity.mainLooper).also {
                activity.handlerI = it
                if (activity.taskI != null) {
                    activity.taskI = null
                }
            }.post(VolumeFadeTask(Ref.IntRef(), volume, activity, 8).also {
                activity.taskI = it
            })
        }
    }

    private fun fadeMediaPlayerJ(activity: MainActivity) {
        val mediaPlayer = activity.mediaPlayerJ
        if (mediaPlayer?.isPlaying == true) {
            val volume = 1.0f / 20
            activity.handlerJ?.removeCallbacksAndMessages(null)

            Handler(activity.mainLooper).also {
                activity.handlerJ = it
                if (activity.taskJ != null) {
                    activity.taskJ = null
                }
            }.post(VolumeFadeTask(Ref.IntRef(), volume, activity, 9).also {
                activity.taskJ = it
            })
        }
    }

    @Throws(IOException::class)
    private fun openAsset(activity: MainActivity, name: String): MediaPlayer {
        return activity
            .assets
            .openFd(name)
            .use { assetDescription ->
                MediaPlayer()
                    .also { mediaPlayer ->
                        mediaPlayer.setDataSource(
                            assetDescription.fileDescriptor,
                            assetDescription.startOffset,
                            assetDescription.length
                        )
                        // Synchronous prepare: the player is ready for start() and seekTo() as
                        // soon as this returns.
                        try {
                            mediaPlayer.prepare()
                        } catch (e: IOException) {
                            mediaPlayer.release()
                            throw e
                        }
                    }
            }
    }
    companion object {
        const val marker = 0
        const val staticValue = 0

        @JvmStatic
        @Throws(IOException::class)
        fun loadSound(activity: MainActivity, name: String) = activity.openAsset(activity, name)

        @JvmStatic
        fun releaseKeyDo(activity: MainActivity) = activity.fadeMediaPlayerA(activity)

        @JvmStatic
        fun releaseKeyRe(activity: MainActivity) = activity.fadeMediaPlayerB(activity)

        @JvmStatic
        fun releaseKeyMi(activity: MainActivity) = activity.fadeMediaPlayerC(activity)

        @JvmStatic
        fun releaseKeyFa(activity: MainActivity) = activity.fadeMediaPlayerD(activity)

        @JvmStatic
        fun releaseKeySol(activity: MainActivity) = activity.fadeMediaPlayerE(activity)

        @JvmStatic
        fun releaseKeyLa(activity: MainActivity) = activity.fadeMediaPlayerF(activity)

        @JvmStatic
        fun releaseTuts1(activity: MainActivity) = activity.fadeMediaPlayerG(activity)

        @JvmStatic
        fun releaseTuts2(activity: MainActivity) = activity.fadeMediaPlayerH(activity)

        @JvmStatic
        fun releaseTuts3(activity: MainActivity) = activity.fadeMediaPlayerI(activity)

        @JvmStatic
        fun releaseTuts4(activity: MainActivity) = activity.fadeMediaPlayerJ(activity)
    }
}
