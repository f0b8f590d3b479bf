package editing

import ixvelio.app.remove.screen.photoeditor.EditorActivity
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import kotlinx.coroutines.CoroutineScope

/** Puts a picked filter on the photo; a newer pick, a thumbnail refresh or an adjust slider cancels it. */
fun ApplyFilterBlock(activity: EditorActivity, filter: GPUImageFilter): suspend CoroutineScope.() -> Unit = {
    activity.photoEditorView.filter = filter
}
