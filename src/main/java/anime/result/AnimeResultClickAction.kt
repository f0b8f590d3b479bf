package anime.result

import ixvelio.app.remove.screen.anime.result.AnimeResultActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The result screen's edit button: the shown result goes on to the editor. */
class AnimeResultClickAction(
    private val activity: AnimeResultActivity,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.setupEditor()
    }
}
