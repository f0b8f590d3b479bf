package app.norvitra

import kotlinx.coroutines.CoroutineScope

import ixvelio.app.remove.norvitra.data.ClothItem

/** A backdrop picked: its image goes to backdropBitmap, behind the photo. */
class ApplyBackdropCoroutine(
    private val viewModel: NorviTraEditorViewModel,
    private val item: ClothItem,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.backdropBitmap.value = viewModel.loadBitmap(item.path)
    }
}

/** A cloth picked: its image goes to clothBitmap, over the photo; "none" (ClothItem.EMPTY) takes it off. */
class ApplyClothCoroutine(
    private val viewModel: NorviTraEditorViewModel,
    private val item: ClothItem,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.clothBitmap.value = viewModel.loadBitmap(item.path)
    }
}
