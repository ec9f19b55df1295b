/*
 * Responds when the song player finishes a track by restarting the activity's song player while
 * repeat and playing are both set. Otherwise it clears the playing flag and refreshes the play
 * button.
 */
package app.actions;

import android.media.MediaPlayer;

import com.selmedex.basurilite.ui.main.MainActivity;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    public final MainActivity activity;

    public PlaybackCompletionListener(MainActivity activity) {

        this.activity = activity;

    }

    // Restarts the track while repeating is on; otherwise marks playback stopped.
    @Override
    public final void onCompletion(MediaPlayer mp) {

        MainActivity activity = this.activity;

        // Both flags must be true to restart; with repeat on but playing false, the stopped branch
        // runs.
        if (activity.getViewModel().repeat.get() &&
            activity.getViewModel().playing.get()) {

            // Restarts whatever songPlayer currently holds, not the mp passed in.
            MediaPlayer player = activity.songPlayer;
            if (player != null) {

                player.start();

            }

        } else {

            activity.getViewModel().playing.set(false);
            activity.updatePlayButton();

        }

    }

}
