/*
 * Fades out one key's MediaPlayer by posting itself again on that key's Handler every 6 ms. A
 * shared Ref.IntRef counts the steps across runs. Each run below 20 sets the volume from the
 * counter and then increments it, and the first run at 20 or more resets the player.
 */
package app.actions;

import android.media.MediaPlayer;
import android.os.Handler;

import com.selmedex.basurilite.ui.main.MainActivity;

import kotlin.jvm.internal.Ref;

/**
 * One fade per key player. kind picks the key whose player and handler it uses: 0 do, 1 fa, 2 la,
 * 3 mi, 4 re, 5 sol, 6 to 8 tuts 1 to 3, any other tuts 4.
 */
public final class VolumeFadeTask implements Runnable {

    /**
     * Players and handlers are read from the activity on every run, so a player that is null at a
     * step skips only that step's volume change.
     */
    public final MainActivity activity;
    /**
     * Shared step counter. Starting it above 0 shortens the fade, and starting it at 20 or more
     * resets the player on the first run.
     */
    public final Ref.IntRef state;
    /**
     * Volume drop per step. With step 0.05f, counter 0 gives 1.0, counter 10 gives 0.5 and counter
     * 19 gives 0.05, and then the reset follows.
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
                // The counter is read before the increment, so the first run keeps full volume
                // 1.0.
                if (counter < 20) {
                    float volume = 1.0f - (counter * this.step);
                    MediaPlayer player = activity.keyDoPlayer;
                    if (player != null) player.setVolume(volume, volume);
                    state.element++;
                    Handler handler = activity.keyDoHandler;
                    // If keyDoHandler is null, nothing is posted again and the fade stops without
                    // reaching the reset.
                    if (handler != null) handler.postDelayed(this, 6);
                } else {
                    MediaPlayer player = activity.keyDoPlayer;
                    // The reset runs once, on the run where the counter has reached 20, and a null
                    // player skips it.
                    if (player != null) UiHelpers.resetPlayer(player, 1.0f, 1.0f, 0);
                }
                return;
            }
            // Same steps as kind 0, using keyFaPlayer and keyFaHandler.
            case 1: {
                Ref.IntRef state = this.state;
                int counter = state.element;
                MainActivity activity = this.activity;
                if (counter < 20) {
                    float volume = 1.0f - (counter * this.step);
                    MediaPlayer player = activity.keyFaPlayer;
                    if (player != null) player.setVolume(volume, volume);
                    state.element++;
                    Handler handler = activity.keyFaHandler;
                    if (handler != null) handler.postDelayed(this, 6);
                } else {
                    MediaPlayer player = activity.keyFaPlayer;
                    if (player != null) UiHelpers.resetPlayer(player, 1.0f, 1.0f, 0);
                }
                return;
            }
            // Same steps as kind 0, using keyLaPlayer and keyLaHandler.
            case 2: {
                Ref.IntRef state = this.state;
                int counter = state.element;
                MainActivity activity = this.activity;
                if (counter < 20) {
                    float volume = 1.0f - (counter * this.step);
                    MediaPlayer player = activity.keyLaPlayer;
                    if (player != null) player.setVolume(volume, volume);
                    state.element++;
                    Handler handler = activity.keyLaHandler;
                    if (handler != null) handler.postDelayed(this, 6);
                } else {
                    MediaPlayer player = activity.keyLaPlayer;
                    if (player != null) UiHelpers.resetPlayer(player, 1.0f, 1.0f, 0);
                }
                return;
            }
            // Same steps as kind 0, using keyMiPlayer and keyMiHandler.
            case 3: {
                Ref.IntRef state = this.state;
                int counter = state.element;
                MainActivity activity = this.activity;
                if (counter < 20) {
                    float volume = 1.0f - (counter * this.step);
                    MediaPlayer player = activity.keyMiPlayer;
                    if (player != null) player.setVolume(volume, volume);
                    state.element++;
                    Handler handler = activity.keyMiHandler;
                    if (handler != null) handler.postDelayed(this, 6);
                } else {
                    MediaPlayer player = activity.keyMiPlayer;
                    if (player != null) UiHelpers.resetPlayer(player, 1.0f, 1.0f, 0);
                }
                return;
            }
            // Same steps as kind 0, using keyRePlayer and keyReHandler.
            case 4: {
                Ref.IntRef state = this.state;
                int counter = state.element;
                MainActivity activity = this.activity;
                if (counter < 20) {
                    float volume = 1.0f - (counter * this.step);
                    MediaPlayer player = activity.keyRePlayer;
                    if (player != null) player.setVolume(volume, volume);
                    state.element++;
                    Handler handler = activity.keyReHandler;
                    if (handler != null) handler.postDelayed(this, 6);
                } else {
                    MediaPlayer player = activity.keyRePlayer;
                    if (player != null) UiHelpers.resetPlayer(player, 1.0f, 1.0f, 0);
                }
                return;
            }
            // Same steps as kind 0, using keySolPlayer and keySolHandler.
            case 5: {
                Ref.IntRef state = this.state;
                int counter = state.element;
                MainActivity activity = this.activity;
                if (counter < 20) {
                    float volume = 1.0f - (counter * this.step);
                    MediaPlayer player = activity.keySolPlayer;
                    if (player != null) player.setVolume(volume, volume);
                    state.element++;
                    Handler handler = activity.keySolHandler;
                    if (handler != null) handler.postDelayed(this, 6);
                } else {
                    MediaPlayer player = activity.keySolPlayer;
                    if (player != null) UiHelpers.resetPlayer(player, 1.0f, 1.0f, 0);
                }
                return;
            }
            // Same steps as kind 0, using tuts1Player and tuts1Handler.
            case 6: {
                Ref.IntRef state = this.state;
                int counter = state.element;
                MainActivity activity = this.activity;
                if (counter < 20) {
                    float volume = 1.0f - (counter * this.step);
                    MediaPlayer player = activity.tuts1Player;
                    if (player != null) player.setVolume(volume, volume);
                    state.element++;
                    Handler handler = activity.tuts1Handler;
                    if (handler != null) handler.postDelayed(this, 6);
                } else {
                    MediaPlayer player = activity.tuts1Player;
                    if (player != null) UiHelpers.resetPlayer(player, 1.0f, 1.0f, 0);
                }
                return;
            }
            // Same steps as kind 0, using tuts2Player and tuts2Handler.
            case 7: {
                Ref.IntRef state = this.state;
                int counter = state.element;
                MainActivity activity = this.activity;
                if (counter < 20) {
                    float volume = 1.0f - (counter * this.step);
                    MediaPlayer player = activity.tuts2Player;
                    if (player != null) player.setVolume(volume, volume);
                    state.element++;
                    Handler handler = activity.tuts2Handler;
                    if (handler != null) handler.postDelayed(this, 6);
                } else {
                    MediaPlayer player = activity.tuts2Player;
                    if (player != null) UiHelpers.resetPlayer(player, 1.0f, 1.0f, 0);
                }
                return;
            }
            // Same steps as kind 0, using tuts3Player and tuts3Handler.
            case 8: {
                Ref.IntRef state = this.state;
                int counter = state.element;
                MainActivity activity = this.activity;
                if (counter < 20) {
                    float volume = 1.0f - (counter * this.step);
                    MediaPlayer player = activity.tuts3Player;
                    if (player != null) player.setVolume(volume, volume);
                    state.element++;
                    Handler handler = activity.tuts3Handler;
                    if (handler != null) handler.postDelayed(this, 6);
                } else {
                    MediaPlayer player = activity.tuts3Player;
                    if (player != null) UiHelpers.resetPlayer(player, 1.0f, 1.0f, 0);
                }
                return;
            }
            // Same steps as kind 0, using tuts4Player and tuts4Handler; break here has the same
            // effect as the other cases' return.
            default: {
                Ref.IntRef state = this.state;
                int counter = state.element;
                MainActivity activity = this.activity;
                if (counter < 20) {
                    float volume = 1.0f - (counter * this.step);
                    MediaPlayer player = activity.tuts4Player;
                    if (player != null) player.setVolume(volume, volume);
                    state.element++;
                    Handler handler = activity.tuts4Handler;
                    if (handler != null) handler.postDelayed(this, 6);
                } else {
                    MediaPlayer player = activity.tuts4Player;
                    if (player != null) UiHelpers.resetPlayer(player, 1.0f, 1.0f, 0);
                }
                break;
            }
        }
    }
}
