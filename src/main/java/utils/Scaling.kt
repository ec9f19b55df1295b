/*
 * Converts design values to pixels for this display through scaled, and truncates each to an Int
 * except the text size. For example, on a 1080 px-wide display 40f becomes 40 × 1080 / 360 = 120
 * px.
 */
package utils

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

// Sizes are given for a screen 360 dp wide and scaled to this screen's width.
private fun View.scaled(value: Float) = value * resources.displayMetrics.widthPixels / 360.0f

fun View.setScaledSize(width: Float, height: Float) {
    // The view must already have layout params; assigning them back makes the view request a new
    // layout.
    layoutParams = layoutParams.apply {
        this.width = scaled(width).toInt()
        this.height = scaled(height).toInt()
    }
}

fun View.setScaledPadding(left: Float, top: Float, right: Float, bottom: Float) {
    setPadding(scaled(left).toInt(), scaled(top).toInt(), scaled(right).toInt(), scaled(bottom).toInt())
}

fun View.setScaledMargin(bottom: Float) {
    // The cast needs the view's parent to give it margin layout params; otherwise it throws
    // ClassCastException.
    layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
        bottomMargin = scaled(bottom).toInt()
    }
}

fun TextView.setScaledTextSize(size: Float) {
    // The pixel unit takes the scaled value as it is, with no second density factor, so 16f
    // becomes 32 px on a 720 px-wide display.
    setTextSize(TypedValue.COMPLEX_UNIT_PX, scaled(size))
}
