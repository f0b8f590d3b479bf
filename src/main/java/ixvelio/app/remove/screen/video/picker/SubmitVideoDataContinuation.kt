package ixvelio.app.remove.screen.video.picker

import androidx.paging.PagingData

suspend fun VideoPickerActivity.submitVideoData() {
    // Submitting empty paging data clears the list the controller shows.
    pickerController.submitData(PagingData.empty())
}
