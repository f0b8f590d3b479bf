@file:JvmName("NoneFilterKt")

package photoeditor.callbacks

import ixvelio.app.remove.R
import ixvelio.app.remove.screen.photoeditor.filter.FilterItem
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

/** The filter of a picture left as it is: GPUImage's pass-through filter. */
@JvmField
val NoneFilter = FilterItem("none", GPUImageFilter(), R.string.editor_tool_filter_no_filter)
