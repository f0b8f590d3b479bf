package app.imagesave

import data.LocalImageDataSource as HomeTemplateItemRatio1080View
suspend fun markTaskCompleted(taskRepository: HomeTemplateItemRatio1080View, taskId: String) {
    // Stamps the upload time (the task has no Int status); an unknown task id is skipped.
    taskRepository.taskDao.getTask(taskId)?.also { task ->
        taskRepository.taskDao.update(task.copy(uploadedVideoAt = System.currentTimeMillis()))
    }
}
