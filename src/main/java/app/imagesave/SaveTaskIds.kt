/*
 * Stores a single task id through the DAO's list-based insertIds call.
 */
package app.imagesave

import data.LocalImageDataSource as HomeTemplateItemRatio1080View
suspend fun saveTaskIds(
    taskRepository: HomeTemplateItemRatio1080View,
    taskId: String
) {
    taskRepository.taskDao
        .insertIds(listOf(taskId))
}
