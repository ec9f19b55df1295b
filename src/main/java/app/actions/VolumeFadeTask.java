package app.actions;

import android.media.MediaPlayer;
import android.os.Handler;

import com.selmedex.basurilite.ui.main.MainActivity;

import jvm.IntHolder;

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
    public final IntHolder state;
    /**
     * Volume per tick is 1 − counter × step. With step 0.05 it goes 1.0, 0.95 … 0.05 across
     * counters 0–19. To stay within MediaPlayer's 0–1 range, step must be at most 1/19, about
     * 0.0526.
     */
    public final float step;

    public VolumeFadeTask(IntHolder state, float step, MainActivity activity, int kind) {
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
                IntHolder state = this.state;
                int counter = state.value;
                MainActivity activity = this.activity;
                // Twenty ticks 6 ms apart take about 120 ms plus message delays.
                if (counter < 20) {
                    float volume = 1.0f - (((float) counter) * this.step);
                    MediaPlayer mediaPlayer1 = activity.notePlayer1;
                    // A null player skips the volume change, but the counter still advances.
                    if (mediaPlayer1 != null) mediaPlayer1.setVolume(volume, volume);
                    state.value++;
                    Handler handler1 = activity.fadeHandler1;
                    // With no handler the fade stops here, leaving the player at the last volume,
                    // neither paused nor rewound.
                    if (handler1 != null) handler1.postDelayed(this, 6);
                } else {
                    MediaPlayer mediaPlayer2 = activity.notePlayer1;
                    if (mediaPlayer2 != null) UiHelpers.resetPlayer(mediaPlayer2, 1.0f, 1.0f, 0);
                }
                return;
            }
            // Cases 1 to 8 and the default repeat case 0, each with the player and handler pair
            // named in it.
            case 1: {
                IntHolder state = this.state;
                int counter = state.value;
                MainActivity activity = this.activity;
                if (counter < 20) {
                    float volume = 1.0f - (((float) counter) * this.step);
                    MediaPlayer mediaPlayer1 = activity.notePlayer4;
                    if (mediaPlayer1 != null) mediaPlayer1.setVolume(volume, volume);
                    state.value++;
                    Handler handler1 = activity.fadeHandler4;
                    if (handler1 != null) handler1.postDelayed(this, 6);
                } else {
                    MediaPlayer mediaPlayer2 = activity.notePlayer4;
                    if (mediaPlayer2 != null) UiHelpers.resetPlayer(mediaPlayer2, 1.0f, 1.0f, 0);
                }
                return;
            }
            case 2: {
                IntHolder state = this.state;
                int counter = state.value;
                MainActivity activity = this.activity;
                if (counter < 20) {
                    float volume = 1.0f - (((float) counter) * this.step);
                    MediaPlayer mediaPlayer1 = activity.notePlayer6;
                    if (mediaPlayer1 != null) mediaPlayer1.setVolume(volume, volume);
                    state.value++;
                    Handler handler1 = activity.fadeHandler6;
                    if (handler1 != null) handler1.postDelayed(this, 6);
                } else {
                    MediaPlayer mediaPlayer2 = activity.notePlayer6;
                    if (mediaPlayer2 != null) UiHelpers.resetPlayer(mediaPlayer2, 1.0f, 1.0f, 0);
                }
                return;
            }
            case 3: {
                IntHolder state = this.state;
                int counter = state.value;
                MainActivity activity = this.activity;
                if (counter < 20) {
                    float volume = 1.0f - (((float) counter) * this.step);
                    MediaPlayer mediaPlayer1 = activity.notePlayer3;
                    if (mediaPlayer1 != null) mediaPlayer1.setVolume(volume, volume);
                    state.value++;
                    Handler handler1 = activity.fadeHandler3;
                    if (handler1 != null) handler1.postDelayed(this, 6);
                } else {
                    MediaPlayer mediaPlayer2 = activity.notePlayer3;
                    if (mediaPlayer2 != null) UiHelpers.resetPlayer(mediaPlayer2, 1.0f, 1.0f, 0);
                }
                return;
            }
            case 4: {
                IntHolder state = this.state;
                int counter = state.value;
                MainActivity activity = this.activity;
                if (counter < 20) {
                    float volume = 1.0f - (((float) counter) * this.step);
                    MediaPlayer mediaPlayer1 = activity.notePlayer2;
                    if (mediaPlayer1 != null) mediaPlayer1.setVolume(volume, volume);
                    state.value++;
                    Handler handler1 = activity.fadeHandler2;
                    if (handler1 != null) handler1.postDelayed(this, 6);
                } else {
                    MediaPlayer mediaPlayer2 = activity.notePlayer2;
                    if (mediaPlayer2 != null) UiHelpers.resetPlayer(mediaPlayer2, 1.0f, 1.0f, 0);
                }
                return;
            }
            case 5: {
                IntHolder state = this.state;
                int counter = state.value;
                MainActivity activity = this.activity;
                if (counter < 20) {
                    float volume = 1.0f - (((float) counter) * this.step);
                    MediaPlayer mediaPlayer1 = activity.notePlayer5;
                    if (mediaPlayer1 != null) mediaPlayer1.setVolume(volume, volume);
                    state.value++;
                    Handler handler1 = activity.fadeHandler5;
                    if (handler1 != null) handler1.postDelayed(this, 6);
                } else {
                    MediaPlayer mediaPlayer2 = activity.notePlayer5;
                    if (mediaPlayer2 != null) UiHelpers.resetPlayer(mediaPlayer2, 1.0f, 1.0f, 0);
                }
                return;
            }
            case 6: {
                IntHolder state = this.state;
                int counter = state.value;
                MainActivity activity = this.activity;
                if (counter < 20) {
                    float volume = 1.0f - (((float) counter) * this.step);
                    MediaPlayer mediaPlayer1 = activity.notePlayer7;
                    if (mediaPlayer1 != null) mediaPlayer1.setVolume(volume, volume);
                    state.value++;
                    Handler handler1 = activity.fadeHandler7;
                    if (handler1 != null) handler1.postDelayed(this, 6);
                } else {
                    MediaPlayer mediaPlayer2 = activity.notePlayer7;
                    if (mediaPlayer2 != null) UiHelpers.resetPlayer(mediaPlayer2, 1.0f, 1.0f, 0);
                }
                return;
            }
            case 7: {
                IntHolder state = this.state;
                int counter = state.value;
                MainActivity activity = this.activity;
                if (counter < 20) {
                    float volume = 1.0f - (((float) counter) * this.step);
                    MediaPlayer mediaPlayer1 = activity.notePlayer8;
                    if (mediaPlayer1 != null) mediaPlayer1.setVolume(volume, volume);
                    state.value++;
                    Handler handler1 = activity.fadeHandler8;
                    if (handler1 != null) handler1.postDelayed(this, 6);
                } else {
                    MediaPlayer mediaPlayer2 = activity.notePlayer8;
                    if (mediaPlayer2 != null) UiHelpers.resetPlayer(mediaPlayer2, 1.0f, 1.0f, 0);
                }
                return;
            }
            case 8: {
                IntHolder state = this.state;
                int counter = state.value;
                MainActivity activity = this.activity;
                if (counter < 20) {
                    float volume = 1.0f - (((float) counter) * this.step);
                    MediaPlayer mediaPlayer1 = activity.notePlayer9;
                    if (mediaPlayer1 != null) mediaPlayer1.setVolume(volume, volume);
                    state.value++;
                    Handler handler1 = activity.fadeHandler9;
                    if (handler1 != null) handler1.postDelayed(this, 6);
                } else {
                    MediaPlayer mediaPlayer2 = activity.notePlayer9;
                    if (mediaPlayer2 != null) UiHelpers.resetPlayer(mediaPlayer2, 1.0f, 1.0f, 0);
                }
                return;
            }
            default: {
                IntHolder state = this.state;
                int counter = state.value;
                MainActivity activity = this.activity;
                if (counter < 20) {
                    float volume = 1.0f - (((float) counter) * this.step);
                    MediaPlayer mediaPlayer1 = activity.notePlayer10;
                    if (mediaPlayer1 != null) mediaPlayer1.setVolume(volume, volume);
                    state.value++;
                    Handler handler1 = activity.fadeHandler10;
                    if (handler1 != null) handler1.postDelayed(this, 6);
                } else {
                    MediaPlayer mediaPlayer2 = activity.notePlayer10;
                    if (mediaPlayer2 != null) UiHelpers.resetPlayer(mediaPlayer2, 1.0f, 1.0f, 0);
                }
                break;
            }
        }
    }
}
