/*
 * Suspends while the activity's view model updates its state, and does nothing else.
 */
package app.actions

import com.selmedex.basurilite.ui.main.MainActivity

internal class StateRefreshCoroutine(
    private val activity: MainActivity,
) {
    suspend operator fun invoke() {
        activity.viewModel.updateState()
    }
}
