package ixvelio.app.remove.screen.picker

import kotlinx.coroutines.delay

// Image picking is only allowed one second after start
internal suspend fun ImagePickerActivity.imagePickerDelayedEnabler() {
                // If the scope is cancelled within this second, picking stays disabled.
                delay(1000L)
                canPickImage = true
            }
