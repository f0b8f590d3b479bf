/*
 * Clears the picker grid by handing the controller empty paging data.
 */
package ixvelio.app.remove.screen.picker

import androidx.paging.PagingData

internal suspend fun ImagePickerActivity.imagePickerSubmitCoroutine() {
                imagePickerController.submitData(PagingData.empty())
            }
