package editing

import ixvelio.app.remove.screen.photoeditor.EditorActivity
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import kotlinx.coroutines.CoroutineScope

/**
 * The photo editor's filter job (EditorActivity.filterJob) for a filter picked in the menu: puts
 * the filter on the photo. A newer pick, a thumbnail refresh or an adjust slider cancels it.
 */
fun ApplyFilterBlock(activity: EditorActivity, filter: GPUImageFilter): suspend CoroutineScope.() -> Unit = {
    activity.photoEditorView.filter = filter
}
