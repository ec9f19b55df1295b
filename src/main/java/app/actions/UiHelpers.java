package app.actions;

import android.media.MediaPlayer;
import android.os.Bundle;

import clock.WallClock;

public abstract class UiHelpers {

    /**
     * e.g. ("Count: ", 5) gives "Count: 5".
     */
    public static String concatWithInt(String data, int value) {
        return new StringBuilder(data).append(value).toString();
    }

    public static String concat2(String data, String s) {
        return data + s;
    }

    public static String concat3(String a, String b2, String c) {
        return a + b2 + c;
    }

    /**
     * Appends to the caller's builder, so the builder itself is changed.
     */
    public static String appendIntAndString(StringBuilder builder, int value, String s) {
        builder.append(value);
        builder.append(s);
        return builder.toString();
    }

    public static StringBuilder concatToBuilder(String a, String b2, String c) {
        return new StringBuilder(a).append(b2).append(c);
    }

    /**
     * Pauses first, so the new volume and the seek apply to a silent player.
     */
    public static void resetPlayer(MediaPlayer player, float f, float f2, int startPosition) {
        player.pause();
        player.setVolume(f, f2);
        player.seekTo(startPosition);
    }

    /**
     * Stores the current wall-clock time in milliseconds under key.
     */
    public static void putCurrentTime(WallClock clock, Bundle outState, String key) {
        outState.putLong(key, System.currentTimeMillis());
    }

    public static String concatStrings(String a, String b2) {
        return new StringBuilder(a).append(b2).toString();
    }

    /**
     * Maps 1 to 9 to names, e.g. 4 gives "RIGHT". Any other value ends in NullPointerException
     * from throw null.
     */
    public static String constraintSideName(int i2) {
        switch (i2) {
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
