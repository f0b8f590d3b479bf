/*
 * Two coroutine bodies that load a picked item's image by its path through the editor view model
 * and publish it. One writes backdropBitmap, the other clothBitmap. An item whose path is null or
 * empty sets the flow to null.
 */
package app.norvitra

import kotlinx.coroutines.CoroutineScope

import ixvelio.app.remove.norvitra.data.ClothItem

/** Behind the photo. */
class ApplyBackdropCoroutine(
    private val viewModel: NorviTraEditorViewModel,
    private val item: ClothItem,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.backdropBitmap.value = viewModel.loadBitmap(item.path)
    }
}

/** Over the photo; "none" (ClothItem.EMPTY) takes it off. */
class ApplyClothCoroutine(
    private val viewModel: NorviTraEditorViewModel,
    private val item: ClothItem,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.clothBitmap.value = viewModel.loadBitmap(item.path)
    }
}
