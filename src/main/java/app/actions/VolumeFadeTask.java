package app.actions;

import android.media.MediaPlayer;
import android.os.Handler;

import com.selmedex.basurilite.ui.main.MainActivity;

import kotlin.jvm.internal.Ref;

/**
 * One fade per note player. kind maps to the player and its handler: 0→1, 1→4, 2→6, 3→3, 4→2, 5→5,
 * 6→7, 7→8, 8→9, any other→10.
 */
public final class VolumeFadeTask implements Runnable {

    public final MainActivity activity;
    /**
     * The counter is kept between runs, and reposting this same instance continues the fade from
     * it.
     */
    public final Ref.IntRef state;
    /**
     * Volume per tick is 1 − counter × step. With step 0.05 it goes 1.0, 0.95 … 0.05 across
     * counters 0–19. To stay within MediaPlayer's 0–1 range, step must be at most 1/19, about
     * 0.0526.
     */
    public final float step;

    public VolumeFadeTask(Ref.IntRef state, float step, MainActivity activity, int kind) {
        this.kind = kind;
        this.state = state;
        this.step = step;
        this.activity = activity;
    }
    public final int kind;

    // lowers the volume in 20 steps, then pauses the player and rewinds it at full volume
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Ref.IntRef state = this.state;
                int counter = state.element;
                MainActivity activity = this.activity;
                // Twenty ticks 6 ms apart take about 120 ms plus message delays.
                if (counter < 20) {
                    float volume = 1.0f - (((float) counter) * this.step);
                    MediaPlayer mediaPlayer1 = activity.keyDoPlayer;
                    // A null player skips the volume change, but the counter still advances.
                    if (mediaPlayer1 != null) mediaPlayer1.setVolume(volume, volume);
                    state.element++;
                    Handler handler1 = activity.keyDoHandler;
                    // With no handler the fade stops here, leaving the player at the last volume,
                    // neither paused nor rewound.
                    if (handler1 != null) handler1.postDelayed(this, 6);
                } else {
                    MediaPlayer mediaPlayer2 = activity.keyDoPlayer;
                    if (mediaPlayer2 != null) UiHelpers.resetPlayer(mediaPlayer2, 1.0f, 1.0f, 0);
                }
                return;
            }
            // Cases 1 to 8 and the default repeat case 0, each with the player and handler pair
            // named in it.
            case 1: {
                Ref.IntRef state = this.state;
                int counter = state.element;
                MainActivity activity = this.activity;
                if (counter < 20) {
                    float volume = 1.0f - (((float) counter) * this.step);
                    MediaPlayer mediaPlayer1 = activity.keyFaPlayer;
                    if (mediaPlayer1 != null) mediaPlayer1.setVolume(volume, volume);
                    state.element++;
                    Handler handler1 = activity.keyFaHandler;
                    if (handler1 != null) handler1.postDelayed(this, 6);
                } else {
                    MediaPlayer mediaPlayer2 = activity.keyFaPlayer;
                    if (mediaPlayer2 != null) UiHelpers.resetPlayer(mediaPlayer2, 1.0f, 1.0f, 0);
                }
                return;
            }
            case 2: {
                Ref.IntRef state = this.state;
                int counter = state.element;
                MainActivity activity = this.activity;
                if (counter < 20) {
                    float volume = 1.0f - (((float) counter) * this.step);
                    MediaPlayer mediaPlayer1 = activity.keyLaPlayer;
                    if (mediaPlayer1 != null) mediaPlayer1.setVolume(volume, volume);
                    state.element++;
                    Handler handler1 = activity.keyLaHandler;
                    if (handler1 != null) handler1.postDelayed(this, 6);
                } else {
                    MediaPlayer mediaPlayer2 = activity.keyLaPlayer;
                    if (mediaPlayer2 != null) UiHelpers.resetPlayer(mediaPlayer2, 1.0f, 1.0f, 0);
                }
                return;
            }
            case 3: {
                Ref.IntRef state = this.state;
                int counter = state.element;
                MainActivity activity = this.activity;
                if (counter < 20) {
                    float volume = 1.0f - (((float) counter) * this.step);
                    MediaPlayer mediaPlayer1 = activity.keyMiPlayer;
                    if (mediaPlayer1 != null) mediaPlayer1.setVolume(volume, volume);
                    state.element++;
                    Handler handler1 = activity.keyMiHandler;
                    if (handler1 != null) handler1.postDelayed(this, 6);
                } else {
                    MediaPlayer mediaPlayer2 = activity.keyMiPlayer;
                    if (mediaPlayer2 != null) UiHelpers.resetPlayer(mediaPlayer2, 1.0f, 1.0f, 0);
                }
                return;
            }
            case 4: {
                Ref.IntRef state = this.state;
                int counter = state.element;
                MainActivity activity = this.activity;
                if (counter < 20) {
                    float volume = 1.0f - (((float) counter) * this.step);
                    MediaPlayer mediaPlayer1 = activity.keyRePlayer;
                    if (mediaPlayer1 != null) mediaPlayer1.setVolume(volume, volume);
                    state.element++;
                    Handler handler1 = activity.keyReHandler;
                    if (handler1 != null) handler1.postDelayed(this, 6);
                } else {
                    MediaPlayer mediaPlayer2 = activity.keyRePlayer;
                    if (mediaPlayer2 != null) UiHelpers.resetPlayer(mediaPlayer2, 1.0f, 1.0f, 0);
                }
                return;
            }
            case 5: {
                Ref.IntRef state = this.state;
                int counter = state.element;
                MainActivity activity = this.activity;
                if (counter < 20) {
                    float volume = 1.0f - (((float) counter) * this.step);
                    MediaPlayer mediaPlayer1 = activity.keySolPlayer;
                    if (mediaPlayer1 != null) mediaPlayer1.setVolume(volume, volume);
                    state.element++;
                    Handler handler1 = activity.keySolHandler;
                    if (handler1 != null) handler1.postDelayed(this, 6);
                } else {
                    MediaPlayer mediaPlayer2 = activity.keySolPlayer;
                    if (mediaPlayer2 != null) UiHelpers.resetPlayer(mediaPlayer2, 1.0f, 1.0f, 0);
                }
                return;
            }
            case 6: {
                Ref.IntRef state = this.state;
                int counter = state.element;
                MainActivity activity = this.activity;
                if (counter < 20) {
                    float volume = 1.0f - (((float) counter) * this.step);
                    MediaPlayer mediaPlayer1 = activity.tuts1Player;
                    if (mediaPlayer1 != null) mediaPlayer1.setVolume(volume, volume);
                    state.element++;
                    Handler handler1 = activity.tuts1Handler;
                    if (handler1 != null) handler1.postDelayed(this, 6);
                } else {
                    MediaPlayer mediaPlayer2 = activity.tuts1Player;
                    if (mediaPlayer2 != null) UiHelpers.resetPlayer(mediaPlayer2, 1.0f, 1.0f, 0);
                }
                return;
            }
            case 7: {
                Ref.IntRef state = this.state;
                int counter = state.element;
                MainActivity activity = this.activity;
                if (counter < 20) {
                    float volume = 1.0f - (((float) counter) * this.step);
                    MediaPlayer mediaPlayer1 = activity.tuts2Player;
                    if (mediaPlayer1 != null) mediaPlayer1.setVolume(volume, volume);
                    state.element++;
                    Handler handler1 = activity.tuts2Handler;
                    if (handler1 != null) handler1.postDelayed(this, 6);
                } else {
                    MediaPlayer mediaPlayer2 = activity.tuts2Player;
                    if (mediaPlayer2 != null) UiHelpers.resetPlayer(mediaPlayer2, 1.0f, 1.0f, 0);
                }
                return;
            }
            case 8: {
                Ref.IntRef state = this.state;
                int counter = state.element;
                MainActivity activity = this.activity;
                if (counter < 20) {
                    float volume = 1.0f - (((float) counter) * this.step);
                    MediaPlayer mediaPlayer1 = activity.tuts3Player;
                    if (mediaPlayer1 != null) mediaPlayer1.setVolume(volume, volume);
                    state.element++;
                    Handler handler1 = activity.tuts3Handler;
                    if (handler1 != null) handler1.postDelayed(this, 6);
                } else {
                    MediaPlayer mediaPlayer2 = activity.tuts3Player;
                    if (mediaPlayer2 != null) UiHelpers.resetPlayer(mediaPlayer2, 1.0f, 1.0f, 0);
                }
                return;
            }
            default: {
                Ref.IntRef state = this.state;
                int counter = state.element;
                MainActivity activity = this.activity;
                if (counter < 20) {
                    float volume = 1.0f - (((float) counter) * this.step);
                    MediaPlayer mediaPlayer1 = activity.tuts4Player;
                    if (mediaPlayer1 != null) mediaPlayer1.setVolume(volume, volume);
                    state.element++;
                    Handler handler1 = activity.tuts4Handler;
                    if (handler1 != null) handler1.postDelayed(this, 6);
                } else {
                    MediaPlayer mediaPlayer2 = activity.tuts4Player;
                    if (mediaPlayer2 != null) UiHelpers.resetPlayer(mediaPlayer2, 1.0f, 1.0f, 0);
                }
                break;
            }
        }
    }
}
