/*
 * Runs the main screen: it sizes the views, checks Google Play for an immediate update, sets up
 * the key sounds and the button listeners, and shows a banner ad. Each of the ten keys has a
 * MediaPlayer, a Handler and a VolumeFadeTask field. The fade methods replace that key's handler
 * and task, and onDestroy releases every player and clears every handler. A separate songPlayer
 * holds the chosen melody, and onPause, updateState, refreshControls and onDestroy end it through
 * stopPlayback. Preferences flows feed musicNumber and repeat into the view model and the views.
 */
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

/**
 * Hilt entry point that also implements GeneratedComponentManager itself, returning the lazily
 * built MainActivityInjector from generatedComponent.
 */
@AndroidEntryPoint
class MainActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    /**
     * Created on first read, not when the activity is constructed; onCreate first reads it after
     * setContentView, inside the preferences observer setup.
     */
    val viewModel by ViewModelLazy(
        PlayerViewModel::class,
        MainDependencies(this, 1) as () -> ViewModelStore,
        MainDependencies(this, 0) as () -> ViewModelProvider.Factory,
        MainDependencies(this, 2) as () -> CreationExtras,
    )

    /**
     * Lazy: the ad view is created on first use, which is startAds or a lifecycle callback.
     */
    private val adView by lazy {
        AdManagerAdView(this)
    }

    /**
     * The same IMMEDIATE value is used for isUpdateTypeAllowed and for AppUpdateOptions, so the
     * check and the started flow always agree on the type.
     */
    @JvmField val updateType = AppUpdateType.IMMEDIATE

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started. A cancelled update shows a toast.
     */
    @JvmField val updateLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(),
        MainActivityCallbacks(this, 1) as ActivityResultCallback<ActivityResult>,
    )

    /**
     * Assigned in onCreate; reading it before that throws UninitializedPropertyAccessException, so
     * every method using binding must run after onCreate.
     */
    lateinit var binding: ActivityMainBinding

    /**
     * Created in onCreate; onResume reuses it, and the lifecycle always runs onCreate before
     * onResume.
     */
    lateinit var appUpdateManager: AppUpdateManager

    /**
     * Bound to the main looper in onCreate; onDestroy drops all its pending posts and nulls it.
     */
    var handler: Handler? = null

    /**
     * One player per key, null until loaded; the fade methods check isPlaying on them and
     * onDestroy releases each one.
     */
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

    /**
     * Handler that runs the key's pending fade. Each fade call first empties the previous
     * handler's queue and then replaces it, so at most one fade per key is queued.
     */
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

    /**
     * Last fade task posted for the key, kept as a reference only; each new fade and onDestroy set
     * it to null first.
     */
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

    /**
     * Built on the first call to component(), and given only the application context, not this
     * activity.
     */
    private val component by lazy { MainActivityInjector(applicationContext) }

    init {
        // Context-available listeners fire inside super.onCreate, so ActivityInjector runs before
        // the rest of onCreate touches viewModel or binding.
        addOnContextAvailableListener(ActivityInjector(this, 0))
    }

    /**
     * Cancelled and cleared in onDestroy.
     */
    @JvmField var toast: Toast? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading decorView makes the window build its decor before content is attached.
        window.decorView

        // The update lookup is asynchronous and only a success listener is added, so a failed
        // lookup is ignored. The flow starts only when an update is available and allows
        // IMMEDIATE.
        appUpdateManager = AppUpdateManagerFactory.create(applicationContext)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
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

        // Inflation must come before setContentView and before every later line that reads
        // binding.
        binding = ActivityMainBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // All dimensions go through the setScaled* helpers. The six note keys share 43 x 149 with
        // a bottom margin of 10, and the four tuts keys are 31 x 88.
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

        // Anything posted to this handler runs on the UI thread.
        handler = Handler(Looper.getMainLooper())

        // The stored number is read on Dispatchers.IO. asLiveData hands each value to the observer
        // on the main thread, and observe(this) delivers only while the activity is started, so
        // the text view can be written here directly; a stored 7 shows "7".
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
            // The flag is toggled first, and the branch acts on the new value: true starts a fresh
            // melody, false stops the current one.
            cvPlay.setOnClickListener {
                viewModel.playing.set(!viewModel.playing.get())
                updatePlayButton()
                if (viewModel.playing.get()) {
                    try {
                        // Any earlier melody is stopped and released before the next is opened, so
                        // at most one songPlayer exists.
                        stopPlayback()
                        // The asset name follows the number; for example, musicNumber 7 opens
                        // melodi_7.wav.
                        songPlayer = openAsset(
                            this@MainActivity,
                            "melodi_${viewModel.musicNumber}.wav"
                        ).apply {
                            // A looping MediaPlayer never reports completion, so the listener
                            // below fires only if repeat is off when the track ends.
                            isLooping = viewModel.repeat.get()
                            setOnCompletionListener {
                                viewModel.playing.set(false)
                                updatePlayButton()
                            }
                            start()
                        }
                    } catch (e: IOException) {
                        // A missing or unreadable asset sets playing back to false, so the button
                        // returns to its play icon.
                        viewModel.playing.set(false)
                        updatePlayButton()
                    }
                } else {
                    stopPlayback()
                }
            }
            cvRepeat.setOnClickListener {
                viewModel.repeat.set(!viewModel.repeat.get())
                // A live player picks up the change at once; with no player only the flag changes,
                // and the next opened player reads it.
                songPlayer?.isLooping = viewModel.repeat.get()
                updateRepeatButton()
            }
            cvUp.setOnClickListener {
                // true steps the number up and false steps it down, with the wrap-around handled
                // in updateState.
                updateState(true)
            }
            cvDown.setOnClickListener {
                updateState(false)
            }
        }

        // Shows the progress bar and then awaits TouchSetupCoroutine on the main thread.
        // lifecycleScope cancels the work if the activity is destroyed first.
        lifecycleScope.launch {
            binding.progressBar.visibility = View.VISIBLE
            TouchSetupCoroutine(this@MainActivity)()
        }

        // The first, inline version of the keys, kept but not called: TouchSetupCoroutine above
        // loads the key sounds and binds KeyTouchListener.
        fun bindKeysInline() =
        lifecycleScope.launch {
            binding.progressBar.visibility = View.VISIBLE
            // Opening and preparing ten players is blocking I/O, so it runs on Dispatchers.IO. All
            // fields are assigned before the bar is hidden and before any key is bound.
            withContext(Dispatchers.IO) {
                keyDoPlayer = openAsset(this@MainActivity, "do.wav")
                keyRePlayer = openAsset(this@MainActivity, "re.wav")
                keyMiPlayer = openAsset(this@MainActivity, "mi.wav")
                keyFaPlayer = openAsset(this@MainActivity, "fa.wav")
                keySolPlayer = openAsset(this@MainActivity, "sol.wav")
                keyLaPlayer = openAsset(this@MainActivity, "la.wav")
                tuts1Player = openAsset(this@MainActivity, "tuts_1.wav")
                tuts2Player = openAsset(this@MainActivity, "tuts_2.wav")
                tuts3Player = openAsset(this@MainActivity, "tuts_3.wav")
                tuts4Player = openAsset(this@MainActivity, "tuts_4.wav")
            }
            binding.progressBar.visibility = View.GONE

            // Plays the key's sound while pressed and fades it out on release
            fun bindKey(key: View, player: () -> MediaPlayer?, fade: () -> Unit) {
                // The player is passed as a lambda, so each touch reads the field's value at event
                // time, not at bind time.
                key.setOnTouchListener { _, event ->
                    when (event.action) {
                        // A press restarts the sound from 0 at full volume, which undoes any
                        // lowered volume left by an earlier fade. A null player ignores the press.
                        MotionEvent.ACTION_DOWN -> player()?.apply {
                            setVolume(1.0f, 1.0f)
                            seekTo(0)
                            start()
                        }
                        // Both up and cancel start the fade, so a gesture taken over by a parent
                        // view also ends the sound.
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> fade()
                    }
                    // Returning true consumes ACTION_DOWN, which is what lets this view receive
                    // the matching ACTION_UP.
                    true
                }
            }

            binding.apply {
                bindKey(keyDo, { keyDoPlayer }) { fadeKeyDo(this@MainActivity) }
                bindKey(keyRe, { keyRePlayer }) { fadeKeyRe(this@MainActivity) }
                bindKey(keyMi, { keyMiPlayer }) { fadeKeyMi(this@MainActivity) }
                bindKey(keyFa, { keyFaPlayer }) { fadeKeyFa(this@MainActivity) }
                bindKey(keySol, { keySolPlayer }) { fadeKeySol(this@MainActivity) }
                bindKey(keyLa, { keyLaPlayer }) { fadeKeyLa(this@MainActivity) }
                bindKey(keyTuts1, { tuts1Player }) { fadeTuts1(this@MainActivity) }
                bindKey(keyTuts2, { tuts2Player }) { fadeTuts2(this@MainActivity) }
                bindKey(keyTuts3, { tuts3Player }) { fadeTuts3(this@MainActivity) }
                bindKey(keyTuts4, { tuts4Player }) { fadeTuts4(this@MainActivity) }
            }
        }

        ConsentManager.getInstance(this).gatherConsent(this, MainActivityCallbacks(this, 1), { })

        // Same LiveData pattern as musicNumber: each stored repeat value sets the flag and
        // recolours the repeat button.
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

    /**
     * Reads the lazy component; generatedComponent below goes through this call, so both return
     * the same instance.
     */
    fun component(): Any = component

    override fun generatedComponent(): Any = component()

    // Loads the ten key sounds on the caller's context; false when one of them cannot be opened.
    suspend fun prepareTouch(): Boolean =
        coroutineScope(KeySoundLoader(this, null) as suspend CoroutineScope.() -> Boolean)

    /**
     * Hides the bar that was shown when touch setup started; it touches a view, so call it on the
     * main thread.
     */
    fun onTouchSetupDone() {
        binding.progressBar.visibility = View.GONE
    }

    // Called after every play toggle: a melody keeps playing only while playing is on.
    fun refreshControls() {
        // Call this after the playing flag is updated; a true flag leaves any current player
        // running.
        if (!viewModel.playing.get()) {
            stopPlayback()
        }
    }

    /**
     * Teardown order: the toast, the ad and the shared handler first. Then, for each of the ten
     * keys, the player is released, the handler's queued posts are removed and the task is
     * cleared. The melody player goes last, before super.onDestroy.
     */
    override fun onDestroy() {
        toast?.cancel()
        toast = null
        adView.destroy()
        handler?.removeCallbacksAndMessages(null)
        handler = null

        // The release and the removal both run on the main thread, and the fade handlers use the
        // main looper, so no queued fade can run between them.
        keyDoPlayer?.release()
        keyDoPlayer = null
        keyDoHandler?.removeCallbacksAndMessages(null)
        keyDoHandler = null
        if (keyDoReleaseTask != null) {
            keyDoReleaseTask = null
        }

        keyRePlayer?.release()
        keyRePlayer = null
        keyReHandler?.removeCallbacksAndMessages(null)
        keyReHandler = null
        if (keyReReleaseTask != null) {
            keyReReleaseTask = null
        }

        keyMiPlayer?.release()
        keyMiPlayer = null
        keyMiHandler?.removeCallbacksAndMessages(null)
        keyMiHandler = null
        if (keyMiReleaseTask != null) {
            keyMiReleaseTask = null
        }

        keyFaPlayer?.release()
        keyFaPlayer = null
        keyFaHandler?.removeCallbacksAndMessages(null)
        keyFaHandler = null
        if (keyFaReleaseTask != null) {
            keyFaReleaseTask = null
        }

        keySolPlayer?.release()
        keySolPlayer = null
        keySolHandler?.removeCallbacksAndMessages(null)
        keySolHandler = null
        if (keySolReleaseTask != null) {
            keySolReleaseTask = null
        }

        keyLaPlayer?.release()
        keyLaPlayer = null
        keyLaHandler?.removeCallbacksAndMessages(null)
        keyLaHandler = null
        if (keyLaReleaseTask != null) {
            keyLaReleaseTask = null
        }

        tuts1Player?.release()
        tuts1Player = null
        tuts1Handler?.removeCallbacksAndMessages(null)
        tuts1Handler = null
        if (tuts1ReleaseTask != null) {
            tuts1ReleaseTask = null
        }

        tuts2Player?.release()
        tuts2Player = null
        tuts2Handler?.removeCallbacksAndMessages(null)
        tuts2Handler = null
        if (tuts2ReleaseTask != null) {
            tuts2ReleaseTask = null
        }

        tuts3Player?.release()
        tuts3Player = null
        tuts3Handler?.removeCallbacksAndMessages(null)
        tuts3Handler = null
        if (tuts3ReleaseTask != null) {
            tuts3ReleaseTask = null
        }

        tuts4Player?.release()
        tuts4Player = null
        tuts4Handler?.removeCallbacksAndMessages(null)
        tuts4Handler = null
        if (tuts4ReleaseTask != null) {
            tuts4ReleaseTask = null
        }

        stopPlayback()
        super.onDestroy()
    }

    /**
     * The ad pauses, the melody stops and playing is cleared, so the button shows the play icon
     * when the screen comes back.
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
        // Resumes an immediate update that was already started and is still in progress when the
        // activity returns to the foreground. A plain UPDATE_AVAILABLE is handled only in
        // onCreate.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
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
        // Traced: 1 down gives 32, 32 up gives 1, 5 up gives 6, and 5 down gives 4. A value above
        // 32 falls through to the last branch and drops by one in either direction.
        if (viewModel.musicNumber == 1 && !increase) {
            viewModel.musicNumber = 32
        } else if (viewModel.musicNumber == 32 && increase) {
            viewModel.musicNumber = 1
        } else if (viewModel.musicNumber < 32 && increase) {
            viewModel.musicNumber++
        } else {
            viewModel.musicNumber--
        }
        // Changing the number ends the current melody and resets playing, so the next play opens
        // the new asset.
        stopPlayback()
        viewModel.playing.set(false)
        updatePlayButton()
        binding.tvMusicNumber.text = viewModel.musicNumber.toString()
        // Runs after the text is updated, in lifecycleScope, so it is cancelled if the activity is
        // destroyed.
        lifecycleScope.launch {
            FlowCollectCoroutine(this@MainActivity)()
        }
    }

    fun startAds() {
        (application as BaseApplication).initialize()

        // bannerAds must already be laid out, or its width reads 0. The pixel width is turned into
        // dp and truncated; for example, 1080 px at density 2.75 gives 392.7, which becomes 392.
        val adWidth = (binding.bannerAds.width / resources.displayMetrics.density).toInt()
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)

        // adView can have only one parent, so a second addView of it into bannerAds would throw;
        // startAds is meant to run once.
        adView.setAdSizes(adSize)
        adView.adUnitId = adView.context.getString(R.string.admob_banner_id)
        binding.bannerAds.addView(adView)
        adView.loadAd(adRequest)
    }

    private fun stopPlayback() {
        // stop comes before release. The field is cleared in every case, so a second call does
        // nothing.
        if (songPlayer != null) {
            songPlayer?.stop()
            songPlayer?.release()
        }
        songPlayer = null
    }

    fun updatePlayButton() {
        binding.cvPlay.apply {
            // Tint and icon both follow playing: orange with the pause icon while playing,
            // dark_blue with the play icon otherwise.
            setTint(if (viewModel.playing.get()) R.color.orange else R.color.dark_blue)
            setImageResource(if (viewModel.playing.get()) R.drawable.ic_pause else R.drawable.ic_play)
        }
    }

    fun updateRepeatButton() {
        binding.cvRepeat.setTint(if (viewModel.repeat.get()) R.color.blue else R.color.dark_blue)
    }

    private fun fadeKeyDo(activity: MainActivity) {
        val mediaPlayer = activity.keyDoPlayer
        // Runs only while the player is playing, so a stopped, unloaded or released key is left
        // alone.
        if (mediaPlayer?.isPlaying == true) {
            val volume = 1.0f / 20
            // Empties the old handler's queue so an earlier fade for this key cannot keep running
            // beside the new one.
            activity.keyDoHandler?.removeCallbacksAndMessages(null)

            // A new handler per fade, so a later removeCallbacksAndMessages on the replaced
            // handler cannot cancel this post.
            Handler(activity.mainLooper).also {
                activity.keyDoHandler = it
                if (activity.keyDoReleaseTask != null) {
                    activity.keyDoReleaseTask = null
                }
            }.post(VolumeFadeTask(Ref.IntRef(), volume, activity, 0).also {
                activity.keyDoReleaseTask = it
            })
        }
    }

    /**
     * fadeKeyRe through fadeTuts4 repeat fadeKeyDo's steps on their own player, handler and task
     * fields, differing only in the index given to VolumeFadeTask.
     */
    private fun fadeKeyRe(activity: MainActivity) {
        val mediaPlayer = activity.keyRePlayer
        if (mediaPlayer?.isPlaying == true) {
            val volume = 1.0f / 20
            activity.keyReHandler?.removeCallbacksAndMessages(null)

            Handler(activity.mainLooper).also {
                activity.keyReHandler = it
                if (activity.keyReReleaseTask != null) {
                    activity.keyReReleaseTask = null
                }
            }.post(VolumeFadeTask(Ref.IntRef(), volume, activity, 4).also {
                activity.keyReReleaseTask = it
            })
        }
    }

    private fun fadeKeyMi(activity: MainActivity) {
        val mediaPlayer = activity.keyMiPlayer
        if (mediaPlayer?.isPlaying == true) {
            val volume = 1.0f / 20
            activity.keyMiHandler?.removeCallbacksAndMessages(null)

            Handler(activity.mainLooper).also {
                activity.keyMiHandler = it
                if (activity.keyMiReleaseTask != null) {
                    activity.keyMiReleaseTask = null
                }
            }.post(VolumeFadeTask(Ref.IntRef(), volume, activity, 3).also {
                activity.keyMiReleaseTask = it
            })
        }
    }

    private fun fadeKeyFa(activity: MainActivity) {
        val mediaPlayer = activity.keyFaPlayer
        if (mediaPlayer?.isPlaying == true) {
            val volume = 1.0f / 20
            activity.keyFaHandler?.removeCallbacksAndMessages(null)

            Handler(activity.mainLooper).also {
                activity.keyFaHandler = it
                if (activity.keyFaReleaseTask != null) {
                    activity.keyFaReleaseTask = null
                }
            }.post(VolumeFadeTask(Ref.IntRef(), volume, activity, 1).also {
                activity.keyFaReleaseTask = it
            })
        }
    }

    private fun fadeKeySol(activity: MainActivity) {
        val mediaPlayer = activity.keySolPlayer
        if (mediaPlayer?.isPlaying == true) {
            val volume = 1.0f / 20
            activity.keySolHandler?.removeCallbacksAndMessages(null)

            Handler(activity.mainLooper).also {
                activity.keySolHandler = it
                if (activity.keySolReleaseTask != null) {
                    activity.keySolReleaseTask = null
                }
            }.post(VolumeFadeTask(Ref.IntRef(), volume, activity, 5).also {
                activity.keySolReleaseTask = it
            })
        }
    }

    private fun fadeKeyLa(activity: MainActivity) {
        val mediaPlayer = activity.keyLaPlayer
        if (mediaPlayer?.isPlaying == true) {
            val volume = 1.0f / 20
            activity.keyLaHandler?.removeCallbacksAndMessages(null)

            Handler(activity.mainLooper).also {
                activity.keyLaHandler = it
                if (activity.keyLaReleaseTask != null) {
                    activity.keyLaReleaseTask = null
                }
            }.post(VolumeFadeTask(Ref.IntRef(), volume, activity, 2).also {
                activity.keyLaReleaseTask = it
            })
        }
    }

    private fun fadeTuts1(activity: MainActivity) {
        val mediaPlayer = activity.tuts1Player
        if (mediaPlayer?.isPlaying == true) {
            val volume = 1.0f / 20
            activity.tuts1Handler?.removeCallbacksAndMessages(null)

            Handler(activity.mainLooper).also {
                activity.tuts1Handler = it
                if (activity.tuts1ReleaseTask != null) {
                    activity.tuts1ReleaseTask = null
                }
            }.post(VolumeFadeTask(Ref.IntRef(), volume, activity, 6).also {
                activity.tuts1ReleaseTask = it
            })
        }
    }

    private fun fadeTuts2(activity: MainActivity) {
        val mediaPlayer = activity.tuts2Player
        if (mediaPlayer?.isPlaying == true) {
            val volume = 1.0f / 20
            activity.tuts2Handler?.removeCallbacksAndMessages(null)

            Handler(activity.mainLooper).also {
                activity.tuts2Handler = it
                if (activity.tuts2ReleaseTask != null) {
                    activity.tuts2ReleaseTask = null
                }
            }.post(VolumeFadeTask(Ref.IntRef(), volume, activity, 7).also {
                activity.tuts2ReleaseTask = it
            })
        }
    }

    private fun fadeTuts3(activity: MainActivity) {
        val mediaPlayer = activity.tuts3Player
        if (mediaPlayer?.isPlaying == true) {
            val volume = 1.0f / 20
            activity.tuts3Handler?.removeCallbacksAndMessages(null)

            Handler(activity.mainLooper).also {
                activity.tuts3Handler = it
                if (activity.tuts3ReleaseTask != null) {
                    activity.tuts3ReleaseTask = null
                }
            }.post(VolumeFadeTask(Ref.IntRef(), volume, activity, 8).also {
                activity.tuts3ReleaseTask = it
            })
        }
    }

    private fun fadeTuts4(activity: MainActivity) {
        val mediaPlayer = activity.tuts4Player
        if (mediaPlayer?.isPlaying == true) {
            val volume = 1.0f / 20
            activity.tuts4Handler?.removeCallbacksAndMessages(null)

            Handler(activity.mainLooper).also {
                activity.tuts4Handler = it
                if (activity.tuts4ReleaseTask != null) {
                    activity.tuts4ReleaseTask = null
                }
            }.post(VolumeFadeTask(Ref.IntRef(), volume, activity, 9).also {
                activity.tuts4ReleaseTask = it
            })
        }
    }

    @Throws(IOException::class)
    private fun openAsset(activity: MainActivity, name: String): MediaPlayer {
        // use closes the asset descriptor once setDataSource and prepare return. The offset and
        // length are passed because the asset is a slice of a larger file, and prepare runs
        // synchronously on the calling thread.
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
                        try {
                            mediaPlayer.prepare()
                        } catch (e: IOException) {
                            // A failed prepare releases the half-built player before rethrowing,
                            // so the caller gets the IOException and no player to clean up. A
                            // failing openFd throws before any player is created.
                            mediaPlayer.release()
                            throw e
                        }
                    }
            }
    }

    /**
     * Static wrappers that give callers holding only an activity reference access to the private
     * openAsset and fade methods. Each passes the activity as both receiver and argument.
     */
    companion object {
        /**
         * Throws IOException like openAsset and blocks the calling thread while the player
         * prepares.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun loadSound(activity: MainActivity, name: String) = activity.openAsset(activity, name)

        /**
         * Fades the Do key through fadeKeyDo; the nine wrappers below do the same for their own
         * key.
         */
        @JvmStatic
        fun releaseKeyDo(activity: MainActivity) = activity.fadeKeyDo(activity)

        @JvmStatic
        fun releaseKeyRe(activity: MainActivity) = activity.fadeKeyRe(activity)

        @JvmStatic
        fun releaseKeyMi(activity: MainActivity) = activity.fadeKeyMi(activity)

        @JvmStatic
        fun releaseKeyFa(activity: MainActivity) = activity.fadeKeyFa(activity)

        @JvmStatic
        fun releaseKeySol(activity: MainActivity) = activity.fadeKeySol(activity)

        @JvmStatic
        fun releaseKeyLa(activity: MainActivity) = activity.fadeKeyLa(activity)

        @JvmStatic
        fun releaseTuts1(activity: MainActivity) = activity.fadeTuts1(activity)

        @JvmStatic
        fun releaseTuts2(activity: MainActivity) = activity.fadeTuts2(activity)

        @JvmStatic
        fun releaseTuts3(activity: MainActivity) = activity.fadeTuts3(activity)

        @JvmStatic
        fun releaseTuts4(activity: MainActivity) = activity.fadeTuts4(activity)
    }
}
