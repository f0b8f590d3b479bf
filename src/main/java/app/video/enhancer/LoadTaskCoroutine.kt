/*
 * Loads the task matching currentTaskId through appPreferences.fetchTask.
 */
package app.video.enhancer

suspend fun EnhanceVideoViewModel.loadTaskCoroutine() = appPreferences.fetchTask(
    currentTaskId()
)
