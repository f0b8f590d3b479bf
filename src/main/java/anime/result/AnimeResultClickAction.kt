package anime.result

import app.base.BaseEditorActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The anime result's edit button (AnimeResultClickListener, action 7): the current result goes on
 * to the editor through the activity's setupEditor, on the activity's lifecycle scope.
 */
class AnimeResultClickAction(
    private val activity: BaseEditorActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.setupEditor()
    }
}
