/*
 * Holds two shared filter constants, built once when the class loads: a "None" item backed by a
 * plain GPUImageFilter, and a "Recent Used" tab whose list starts with only that item.
 */
package photoeditor.callbacks;

import ixvelio.app.remove.R;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import kotlin.collections.CollectionsKt;

import ixvelio.app.remove.screen.photoeditor.filter.FilterItem;
import ixvelio.app.remove.screen.photoeditor.filter.FilterTab;

public abstract class EditorFilterDefaults {
    public static final FilterItem noFilter;
    public static final FilterTab recentUsedFilter;

    static {
        // A base GPUImageFilter leaves the image unchanged, which is what the "None" entry shows.
        GPUImageFilter imageFilter = new GPUImageFilter();
        noFilter = new FilterItem("None", imageFilter, R.string.editor_tool_filter_no_filter, R.drawable.ic_adjustment_none);
        recentUsedFilter = new FilterTab(R.string.editor_tool_filter_tab_recent_used, CollectionsKt.listOf(noFilter), "Recent Used");
    }
}
