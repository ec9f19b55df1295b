/*
 * Sets a key's pressed state and its background colour together. Note keys and tuts keys each have
 * their own pair of normal and pressed colours, and both pass through setLook.
 */
package widget;

import android.view.View;

import androidx.core.content.ContextCompat;

import teloletbasuriv3.pianikaterompetbasuriv4.pianikaliteteloletbasuri.R;

/**
 * The pressed look of the keys: a pressed key turns grey.
 */
public final class KeyViewHelper {

    public static void setKeyPressed(View key, boolean pressed) {
        setLook(key, pressed, pressed ? R.color.key_pressed : R.color.key);
    }

    public static void setTutsPressed(View key, boolean pressed) {
        setLook(key, pressed, pressed ? R.color.tuts_pressed : R.color.tuts);
    }

    /**
     * The pressed flag and the colour change in one step, so the look always matches the state. A
     * solid colour replaces whatever background the view had before.
     */
    private static void setLook(View key, boolean pressed, int colorRes) {
        key.setPressed(pressed);
        key.setBackgroundColor(ContextCompat.getColor(key.getContext(), colorRes));
    }
}
