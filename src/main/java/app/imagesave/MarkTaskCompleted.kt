package app.imagesave

suspend fun markTaskCompleted(taskRepository: HomeTemplateItemRatio1080View, taskId: String) {
    // Stores status 20 with the current time; an unknown task id is skipped.
    taskRepository.taskDao.getTask(taskId)?.also { task ->
        taskRepository.taskDao.update(task.copy(status = 20, updatedAt = System.currentTimeMillis()))
    }
}
