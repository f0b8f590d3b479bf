package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery

import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import kotlinx.coroutines.launch

internal suspend fun GalleryFragment.submitPagingData() {
    // Clears the grid. With zero items, addModels shows the empty placeholder.
    imagePickerController.submitData(PagingData.empty())
}

/** The grid starts empty until the first album loads. */
internal fun GalleryFragment.setupInitialState() {
    lifecycleScope.launch { submitPagingData() }
}
