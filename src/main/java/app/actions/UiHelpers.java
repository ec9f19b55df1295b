/*
 * Static helpers that build strings, reset a MediaPlayer, store the current time in a Bundle and
 * turn a constraint side number into its name.
 */
package app.actions;

import android.media.MediaPlayer;
import android.os.Bundle;

import clock.WallClock;

public abstract class UiHelpers {

    public static String concatWithInt(String text, int value) {
        return new StringBuilder(text).append(value).toString();
    }

    public static String concat2(String a, String b) {
        return a + b;
    }

    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * Appends to the caller's builder, so the builder keeps the added text after the call.
     */
    public static String appendIntAndString(StringBuilder builder, int value, String text) {
        builder.append(value);
        builder.append(text);
        return builder.toString();
    }

    public static StringBuilder concatToBuilder(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    /**
     * Pauses, then sets the volume, then seeks; VolumeFadeTask passes 1.0f, 1.0f and 0, which
     * leaves the player paused at the start at full volume.
     */
    public static void resetPlayer(MediaPlayer player, float leftVolume, float rightVolume, int startPosition) {
        player.pause();
        player.setVolume(leftVolume, rightVolume);
        player.seekTo(startPosition);
    }

    /**
     * The clock argument is not read; the stored time is System.currentTimeMillis().
     */
    public static void putCurrentTime(WallClock clock, Bundle outState, String key) {
        outState.putLong(key, System.currentTimeMillis());
    }

    public static String concatStrings(String a, String b) {
        return new StringBuilder(a).append(b).toString();
    }

    /**
     * Maps 1 to 9 onto side names, for example 4 to RIGHT; any other value reaches throw null,
     * which throws a NullPointerException.
     */
    public static String constraintSideName(int type) {
        switch (type) {
            case 1: {
                return "NONE";
            }
            case 2: {
                return "LEFT";
            }
            case 3: {
                return "TOP";
            }
            case 4: {
                return "RIGHT";
            }
            case 5: {
                return "BOTTOM";
            }
            case 6: {
                return "BASELINE";
            }
            case 7: {
                return "CENTER";
            }
            case 8: {
                return "CENTER_X";
            }
            case 9: {
                return "CENTER_Y";
            }
        }
        throw null;
    }

}
