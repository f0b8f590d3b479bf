package ixvelio.app.remove.screen.video.picker

import androidx.paging.PagingData

suspend fun VideoPickerActivity.submitVideoData() {
    // Submitting empty paging data clears the list the controller shows.
    pickerController.submitData(PagingData.empty())
    // Paging's empty data reports no end of the pages, so the load-state listener builds nothing: the empty tile is built here.
    pickerController.requestModelBuild()
}
