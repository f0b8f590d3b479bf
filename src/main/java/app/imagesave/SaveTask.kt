/*
 * Writes the given enhance-video task back to storage through the task DAO's update call.
 */
package app.imagesave

import data.LocalImageDataSource as HomeTemplateItemRatio1080View
import ixvelio.app.remove.network.model.EnhanceVideoTask

suspend fun saveTask(
    taskRepository: HomeTemplateItemRatio1080View,
    enhanceVideoTask: EnhanceVideoTask
) {
    taskRepository.taskDao
        .update(enhanceVideoTask)
}
