/*
 * Handles touches on the piano keys and the four tuts pads, one listener per view, with keyIndex
 * choosing which sound's fields on the activity it drives. A press marks the view pressed, cancels
 * any pending release work on that sound's handler, resets the player and starts it if it is idle.
 * A lift, a cancel or a drag off the view clears the pressed look and hands over to the matching
 * static release method on MainActivity. Every event is consumed.
 */
package app.actions;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.selmedex.basurilite.ui.main.MainActivity;

import gesture.TouchHelper;
import widget.KeyViewHelper;

/**
 * Holds no state of its own between events; everything it changes lives on the activity and the
 * view.
 */
public final class KeyTouchListener implements View.OnTouchListener {

    /**
     * 0 to 5 select the do, re, mi, fa, sol and la keys and 6 to 8 select tuts 1 to 3. 9, or any
     * other value, falls to the default branch for tuts 4.
     */
    public final int keyIndex;

    /**
     * Read on press for the chosen sound's handler, release task field and player.
     */
    public final MainActivity activity;
    /**
     * Only passed to the static release method; nothing else reads it.
     */
    public final MainActivity releaseActivity;

    public KeyTouchListener(MainActivity activity, MainActivity releaseActivity, int keyIndex) {

        this.keyIndex = keyIndex;
        this.activity = activity;
        this.releaseActivity = releaseActivity;

    }

    // Press starts the key's sound; release (or dragging off the key) hands over to the activity's release handler.
    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        // The ten branches repeat one flow with different fields, so a change to the flow has to
        // be made in every branch to keep all sounds behaving alike.
        switch (keyIndex) {

            case 0: {

                // Hit-tested for every event, but only the ACTION_MOVE case reads it.
                boolean inTargetArea = TouchHelper.isInside(v, event);
                // getAction keeps the pointer-index bits, so a second finger going down does not
                // equal ACTION_DOWN and lands in the inner default.
                int action = event.getAction();

                // Anything other than a first-finger down is checked here as a possible release.
                if (action != MotionEvent.ACTION_DOWN) {

                    switch (action) {

                        // Lift and cancel always unpress the view and then fall through to the
                        // release call.
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL: {

                            KeyViewHelper.setKeyPressed(v, false);

                            break;

                        }

                        // A move that stays on the key changes nothing; a move off it unpresses
                        // the view and releases the sound.
                        case MotionEvent.ACTION_MOVE: {

                            // No flag records that a release already ran, so every further move
                            // event outside the key calls the release method again.
                            if (inTargetArea) return true;
                            KeyViewHelper.setKeyPressed(v, false);

                            break;

                        }

                        // Other actions, including multi-touch pointer events, are consumed with
                        // no change.
                        default: return true;

                    }

                    // Reached only after up, cancel or a move outside the key.
                    MainActivity.releaseKeyDo(releaseActivity);

                } else {

                    // The pressed look is set before any sound work, so it shows even when the
                    // player is null.
                    KeyViewHelper.setKeyPressed(v, true);

                    // A pending release for this key is cancelled and the player is reset before replaying.
                    Handler fadeHandler = activity.keyDoHandler;
                    // With no handler, nothing is cancelled and the player is not reset, so a
                    // player still sounding just carries on below.
                    if (fadeHandler != null) {

                        // A null token removes every pending callback and message on this handler,
                        // not only the release task.
                        fadeHandler.removeCallbacksAndMessages(null);
                        // Cleared along with the callbacks, so the field never points at a task
                        // that was removed and will not run.
                        activity.keyDoReleaseTask = null;

                        MediaPlayer player = activity.keyDoPlayer;
                        if (player != null) {

                            UiHelpers.resetPlayer(player, 1f, 1f, 0);

                        }

                    }

                    // Read again after the reset block. start runs only for a non-null player that
                    // is not playing, so a press while the sound is going does not restart it.
                    MediaPlayer player = activity.keyDoPlayer;
                    // Example: handler null and player mid-sound means isPlaying is true, so
                    // nothing is started and the sound continues from its current point.
                    if (player == null || !player.isPlaying()) {
                        if (player != null) player.start();

                    }

                }

                // Returning true consumes the down event, so the view keeps receiving the move and
                // up events of the gesture.
                return true;

            }

            // Same flow as case 0 for the keyRe fields.
            case 1: {

                // Same hit test as the do key; it only matters for moves.
                boolean inTargetArea = TouchHelper.isInside(v, event);
                int action = event.getAction();

                if (action != MotionEvent.ACTION_DOWN) {

                    switch (action) {

                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL: {

                            KeyViewHelper.setKeyPressed(v, false);

                            break;

                        }

                        case MotionEvent.ACTION_MOVE: {

                            if (inTargetArea) return true;
                            KeyViewHelper.setKeyPressed(v, false);

                            break;

                        }

                        default: return true;

                    }

                    // The re key's release goes to releaseKeyRe with the release activity.
                    MainActivity.releaseKeyRe(releaseActivity);

                } else {

                    KeyViewHelper.setKeyPressed(v, true);

                    // Only the re handler is cleared; other keys keep their pending release work,
                    // so several sounds can fade independently.
                    Handler fadeHandler = activity.keyReHandler;
                    if (fadeHandler != null) {

                        fadeHandler.removeCallbacksAndMessages(null);
                        activity.keyReReleaseTask = null;

                        MediaPlayer player = activity.keyRePlayer;
                        if (player != null) {

                            UiHelpers.resetPlayer(player, 1f, 1f, 0);

                        }

                    }

                    // A null re player means the press only changes the view's look.
                    MediaPlayer player = activity.keyRePlayer;
                    if (player == null || !player.isPlaying()) {
                        if (player != null) player.start();

                    }

                }

                return true;

            }

            // Index 2 drives the mi handler, release task and player and calls releaseKeyMi.
            case 2: {

                boolean inTargetArea = TouchHelper.isInside(v, event);
                int action = event.getAction();

                if (action != MotionEvent.ACTION_DOWN) {

                    switch (action) {

                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL: {

                            KeyViewHelper.setKeyPressed(v, false);

                            break;

                        }

                        case MotionEvent.ACTION_MOVE: {

                            // Moves within the mi key are absorbed so the pressed look stays while
                            // the finger slides on the key.
                            if (inTargetArea) return true;
                            KeyViewHelper.setKeyPressed(v, false);

                            break;

                        }

                        default: return true;

                    }

                    MainActivity.releaseKeyMi(releaseActivity);

                } else {

                    KeyViewHelper.setKeyPressed(v, true);

                    // Handler presence decides whether the mi player is reset before the start
                    // check.
                    Handler fadeHandler = activity.keyMiHandler;
                    if (fadeHandler != null) {

                        fadeHandler.removeCallbacksAndMessages(null);
                        activity.keyMiReleaseTask = null;

                        MediaPlayer player = activity.keyMiPlayer;
                        if (player != null) {

                            UiHelpers.resetPlayer(player, 1f, 1f, 0);

                        }

                    }

                    MediaPlayer player = activity.keyMiPlayer;
                    if (player == null || !player.isPlaying()) {
                        if (player != null) player.start();

                    }

                }

                return true;

            }

            // Index 3 drives the fa fields and releaseKeyFa in the same way.
            case 3: {

                boolean inTargetArea = TouchHelper.isInside(v, event);
                int action = event.getAction();

                if (action != MotionEvent.ACTION_DOWN) {

                    switch (action) {

                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL: {

                            KeyViewHelper.setKeyPressed(v, false);

                            break;

                        }

                        case MotionEvent.ACTION_MOVE: {

                            if (inTargetArea) return true;
                            KeyViewHelper.setKeyPressed(v, false);

                            break;

                        }

                        default: return true;

                    }

                    // Called on each lift, cancel or outside move, as for the other keys.
                    MainActivity.releaseKeyFa(releaseActivity);

                } else {

                    KeyViewHelper.setKeyPressed(v, true);

                    // Clearing callbacks here affects only what was posted to the fa handler.
                    Handler fadeHandler = activity.keyFaHandler;
                    if (fadeHandler != null) {

                        fadeHandler.removeCallbacksAndMessages(null);
                        activity.keyFaReleaseTask = null;

                        MediaPlayer player = activity.keyFaPlayer;
                        if (player != null) {

                            UiHelpers.resetPlayer(player, 1f, 1f, 0);

                        }

                    }

                    MediaPlayer player = activity.keyFaPlayer;
                    if (player == null || !player.isPlaying()) {
                        if (player != null) player.start();

                    }

                }

                return true;

            }

            // Index 4 drives the sol fields and releaseKeySol.
            case 4: {

                boolean inTargetArea = TouchHelper.isInside(v, event);
                int action = event.getAction();

                if (action != MotionEvent.ACTION_DOWN) {

                    switch (action) {

                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL: {

                            KeyViewHelper.setKeyPressed(v, false);

                            break;

                        }

                        case MotionEvent.ACTION_MOVE: {

                            if (inTargetArea) return true;
                            KeyViewHelper.setKeyPressed(v, false);

                            break;

                        }

                        default: return true;

                    }

                    MainActivity.releaseKeySol(releaseActivity);

                } else {

                    KeyViewHelper.setKeyPressed(v, true);

                    // A pending sol release is dropped only when the handler exists.
                    Handler fadeHandler = activity.keySolHandler;
                    if (fadeHandler != null) {

                        fadeHandler.removeCallbacksAndMessages(null);
                        activity.keySolReleaseTask = null;

                        MediaPlayer player = activity.keySolPlayer;
                        if (player != null) {

                            UiHelpers.resetPlayer(player, 1f, 1f, 0);

                        }

                    }

                    // The sol player starts only when it exists and is idle.
                    MediaPlayer player = activity.keySolPlayer;
                    if (player == null || !player.isPlaying()) {
                        if (player != null) player.start();

                    }

                }

                return true;

            }

            // Index 5 drives the la fields and releaseKeyLa; it is the last branch that uses
            // setKeyPressed.
            case 5: {

                boolean inTargetArea = TouchHelper.isInside(v, event);
                int action = event.getAction();

                if (action != MotionEvent.ACTION_DOWN) {

                    switch (action) {

                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL: {

                            KeyViewHelper.setKeyPressed(v, false);

                            break;

                        }

                        case MotionEvent.ACTION_MOVE: {

                            if (inTargetArea) return true;
                            KeyViewHelper.setKeyPressed(v, false);

                            break;

                        }

                        default: return true;

                    }

                    MainActivity.releaseKeyLa(releaseActivity);

                } else {

                    KeyViewHelper.setKeyPressed(v, true);

                    // The la handler, release task and player are the fields touched on press.
                    Handler fadeHandler = activity.keyLaHandler;
                    if (fadeHandler != null) {

                        fadeHandler.removeCallbacksAndMessages(null);
                        activity.keyLaReleaseTask = null;

                        MediaPlayer player = activity.keyLaPlayer;
                        if (player != null) {

                            UiHelpers.resetPlayer(player, 1f, 1f, 0);

                        }

                    }

                    MediaPlayer player = activity.keyLaPlayer;
                    if (player == null || !player.isPlaying()) {
                        if (player != null) player.start();

                    }

                }

                return true;

            }

            // From here on the branches use setTutsPressed instead of setKeyPressed, so the tuts
            // views get their own pressed look. Index 6 drives the tuts1 fields and releaseTuts1.
            case 6: {

                boolean inTargetArea = TouchHelper.isInside(v, event);
                int action = event.getAction();

                if (action != MotionEvent.ACTION_DOWN) {

                    switch (action) {

                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL: {

                            // Unpressing uses the tuts helper to match the press below.
                            KeyViewHelper.setTutsPressed(v, false);

                            break;

                        }

                        case MotionEvent.ACTION_MOVE: {

                            if (inTargetArea) return true;
                            KeyViewHelper.setTutsPressed(v, false);

                            break;

                        }

                        default: return true;

                    }

                    MainActivity.releaseTuts1(releaseActivity);

                } else {

                    KeyViewHelper.setTutsPressed(v, true);

                    // The tuts1 handler is cleared just like a key's handler.
                    Handler fadeHandler = activity.tuts1Handler;
                    if (fadeHandler != null) {

                        fadeHandler.removeCallbacksAndMessages(null);
                        activity.tuts1ReleaseTask = null;

                        MediaPlayer player = activity.tuts1Player;
                        if (player != null) {

                            UiHelpers.resetPlayer(player, 1f, 1f, 0);

                        }

                    }

                    MediaPlayer player = activity.tuts1Player;
                    if (player == null || !player.isPlaying()) {
                        if (player != null) player.start();

                    }

                }

                return true;

            }

            // Index 7 drives the tuts2 fields and releaseTuts2.
            case 7: {

                boolean inTargetArea = TouchHelper.isInside(v, event);
                int action = event.getAction();

                if (action != MotionEvent.ACTION_DOWN) {

                    switch (action) {

                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL: {

                            KeyViewHelper.setTutsPressed(v, false);

                            break;

                        }

                        case MotionEvent.ACTION_MOVE: {

                            if (inTargetArea) return true;
                            KeyViewHelper.setTutsPressed(v, false);

                            break;

                        }

                        default: return true;

                    }

                    MainActivity.releaseTuts2(releaseActivity);

                } else {

                    KeyViewHelper.setTutsPressed(v, true);

                    // A pending tuts2 release is cancelled before the player reset.
                    Handler fadeHandler = activity.tuts2Handler;
                    if (fadeHandler != null) {

                        fadeHandler.removeCallbacksAndMessages(null);
                        activity.tuts2ReleaseTask = null;

                        MediaPlayer player = activity.tuts2Player;
                        if (player != null) {

                            UiHelpers.resetPlayer(player, 1f, 1f, 0);

                        }

                    }

                    MediaPlayer player = activity.tuts2Player;
                    if (player == null || !player.isPlaying()) {
                        if (player != null) player.start();

                    }

                }

                return true;

            }

            // Index 8 drives the tuts3 fields and releaseTuts3.
            case 8: {

                boolean inTargetArea = TouchHelper.isInside(v, event);
                int action = event.getAction();

                if (action != MotionEvent.ACTION_DOWN) {

                    switch (action) {

                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL: {

                            KeyViewHelper.setTutsPressed(v, false);

                            break;

                        }

                        case MotionEvent.ACTION_MOVE: {

                            if (inTargetArea) return true;
                            KeyViewHelper.setTutsPressed(v, false);

                            break;

                        }

                        default: return true;

                    }

                    MainActivity.releaseTuts3(releaseActivity);

                } else {

                    KeyViewHelper.setTutsPressed(v, true);

                    // The tuts3 handler and release task are cleared together, as in every branch.
                    Handler fadeHandler = activity.tuts3Handler;
                    if (fadeHandler != null) {

                        fadeHandler.removeCallbacksAndMessages(null);
                        activity.tuts3ReleaseTask = null;

                        MediaPlayer player = activity.tuts3Player;
                        if (player != null) {

                            UiHelpers.resetPlayer(player, 1f, 1f, 0);

                        }

                    }

                    MediaPlayer player = activity.tuts3Player;
                    if (player == null || !player.isPlaying()) {
                        if (player != null) player.start();

                    }

                }

                return true;

            }

            // Reached for index 9 and for any other value, negatives included, so an out-of-range
            // index behaves as the tuts 4 pad.
            default: {

                boolean inTargetArea = TouchHelper.isInside(v, event);
                int action = event.getAction();

                if (action != MotionEvent.ACTION_DOWN) {

                    switch (action) {

                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL: {

                            KeyViewHelper.setTutsPressed(v, false);

                            break;

                        }

                        case MotionEvent.ACTION_MOVE: {

                            if (inTargetArea) return true;
                            KeyViewHelper.setTutsPressed(v, false);

                            break;

                        }

                        default: return true;

                    }

                    // Release for tuts 4 uses releaseTuts4 with the release activity.
                    MainActivity.releaseTuts4(releaseActivity);

                } else {

                    KeyViewHelper.setTutsPressed(v, true);

                    // The tuts4 handler, release task and player are the fields touched on press.
                    Handler fadeHandler = activity.tuts4Handler;
                    if (fadeHandler != null) {

                        fadeHandler.removeCallbacksAndMessages(null);
                        activity.tuts4ReleaseTask = null;

                        MediaPlayer player = activity.tuts4Player;
                        if (player != null) {

                            UiHelpers.resetPlayer(player, 1f, 1f, 0);

                        }

                    }

                    MediaPlayer player = activity.tuts4Player;
                    if (player == null || !player.isPlaying()) {
                        if (player != null) player.start();

                    }

                }

                // Consumed like every other branch.
                return true;

            }

        }

    }

}
