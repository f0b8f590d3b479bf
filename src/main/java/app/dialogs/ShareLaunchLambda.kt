/*
 * Suspends while SaveCounterUpdater runs for the session id inside withContext(x1_2.a).
 */
package app.dialogs

import ho.x1_2
import kotlinx.coroutines.withContext

internal suspend fun ShareLaunchLambda(
    viewModel: PlanViewModel,
    sessionId: String
) {
    withContext(x1_2.a) { app.dialogs.SaveCounterUpdater(sessionId) }
}
