package ixvelio.app.remove.screen.photoeditor.filter

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

/** One entry of the editor's filter menu: its id and the GPU filter it applies. */
data class FilterItem(
    val id: String,
    val imageFilter: GPUImageFilter,
)
