/*
 * Submits the current task's quality, empty when null, for videoId.
 */
package app.video.enhancer

suspend fun EnhanceVideoViewModel.submitQualityCoroutine(videoId: String) = appPreferences.submitQuality(
    taskState.value.quality.orEmpty(),
    videoId
)
