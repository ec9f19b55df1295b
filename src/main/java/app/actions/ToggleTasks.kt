package app.actions

import com.selmedex.basurilite.ui.main.MainActivity
import kotlinx.coroutines.CoroutineScope

/** The repeat toggle's coroutine, launched by MainButtonClickListener: it stores the flag. */
class PrimaryToggleTask(
    private val activity: MainActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = StateRefreshCoroutine(activity)()
}

/** The play toggle's coroutine, launched by MainButtonClickListener: it starts the melody. */
class SecondaryToggleTask(
    private val activity: MainActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = PlaybackStartCoroutine(activity)()
}

/** Launched when the stored review decision is false: it stores true. */
class NoReviewTask(
    private val activity: MainActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        activity.viewModel.repository.preferences.saveReviewDecision(true)
}
