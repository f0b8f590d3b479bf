package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery

import androidx.paging.PagingData

suspend fun GalleryFragment.submitPagingData() {
    // Clears the grid. With zero items, addModels shows the empty placeholder.
    imagePickerController.submitData(PagingData.empty())
}
