/*
 * Looks up the task by id and stores task.toFailedTask() in its place; an unknown id is skipped.
 */
package app.imagesave

import data.LocalImageDataSource as HomeTemplateItemRatio1080View
suspend fun markTaskFailed(taskRepository: HomeTemplateItemRatio1080View, taskId: String) {
    taskRepository.taskDao.getTask(taskId)?.also { task ->
        taskRepository.taskDao.update(task.toFailedTask())
    }
}
