package app.actions

import com.selmedex.basurilite.ui.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TouchSetupCoroutine(
    private val activity: MainActivity,
) {
    suspend operator fun invoke() {
        // Listeners are attached only if prepareTouch, run on IO, returns true.
        if (withContext(Dispatchers.IO) { activity.prepareTouch() }) {
            activity.binding.apply {
                // Key indices: cancel 0, accept 1, btnN gets N + 2, e.g. btn7 is 9.
                btnCancel.setOnTouchListener(app.actions.KeyTouchListener(activity, 0))
                btnAccept.setOnTouchListener(app.actions.KeyTouchListener(activity, 1))
                btn0.setOnTouchListener(app.actions.KeyTouchListener(activity, 2))
                btn1.setOnTouchListener(app.actions.KeyTouchListener(activity, 3))
                btn2.setOnTouchListener(app.actions.KeyTouchListener(activity, 4))
                btn3.setOnTouchListener(app.actions.KeyTouchListener(activity, 5))
                btn4.setOnTouchListener(app.actions.KeyTouchListener(activity, 6))
                btn5.setOnTouchListener(app.actions.KeyTouchListener(activity, 7))
                btn6.setOnTouchListener(app.actions.KeyTouchListener(activity, 8))
                btn7.setOnTouchListener(app.actions.KeyTouchListener(activity, 9))
            }

            // With a null handler, onTouchSetupDone never runs; otherwise it runs after 300 ms.
            activity.handler?.postDelayed({
                activity.onTouchSetupDone()
            }, 300)
        }
    }
}
