/*
 * Runs the activity's touch preparation on the IO dispatcher and, only if it returns true, gives
 * each of ten keys a KeyTouchListener with its own index, then tells the activity about 300 ms
 * later through its handler.
 */
package app.actions

import com.selmedex.basurilite.ui.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TouchSetupCoroutine(
    private val activity: MainActivity,
) {
    suspend operator fun invoke() {
        // If prepareTouch returns false, no listeners are set and onTouchSetupDone is never
        // posted.
        if (withContext(Dispatchers.IO) { activity.prepareTouch() }) {
            activity.binding.apply {
                // Key indices: do 0, re 1, mi 2, fa 3, sol 4, la 5, tuts 1 to 4 get 6 to 9.
                keyDo.setOnTouchListener(KeyTouchListener(activity, activity, 0))
                keyRe.setOnTouchListener(KeyTouchListener(activity, activity, 1))
                keyMi.setOnTouchListener(KeyTouchListener(activity, activity, 2))
                keyFa.setOnTouchListener(KeyTouchListener(activity, activity, 3))
                keySol.setOnTouchListener(KeyTouchListener(activity, activity, 4))
                keyLa.setOnTouchListener(KeyTouchListener(activity, activity, 5))
                keyTuts1.setOnTouchListener(KeyTouchListener(activity, activity, 6))
                keyTuts2.setOnTouchListener(KeyTouchListener(activity, activity, 7))
                keyTuts3.setOnTouchListener(KeyTouchListener(activity, activity, 8))
                keyTuts4.setOnTouchListener(KeyTouchListener(activity, activity, 9))
            }

            // If handler is null, the safe call skips the post and onTouchSetupDone is never
            // called.
            activity.handler?.postDelayed({
                activity.onTouchSetupDone()
            }, 300)
        }
    }
}
