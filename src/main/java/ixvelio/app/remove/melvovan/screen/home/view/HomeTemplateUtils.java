/*
 * Home-screen helpers: a shared placeholder template with a 1:1 aspect ratio, a width and height
 * calculation for grid items from a column string and an aspect ratio, and thumbnail loading. The
 * loader hands over a cached file at once or starts a background coroutine to save one.
 */
package ixvelio.app.remove.melvovan.screen.home.view;

import android.content.res.Resources;
import android.net.Uri;
import android.view.View;

import cache.FileCache;

import java.io.File;

import geometry.ConceptMapper;

import ixvelio.app.remove.melvovan.data.template.AspectRatio;
import ixvelio.app.remove.melvovan.data.template.Background;
import ixvelio.app.remove.melvovan.data.template.Template;

import app.media.PrefsKt;

public abstract class HomeTemplateUtils {
    public static final Template moreItem = new Template("item_more", null, null, false, null, null, false,
            new AspectRatio(1, 1), new Background(), java.util.Collections.emptyList(), 0L);

    /**
     * gridCol "2" on a 1080 px screen, with dpToPx(16)=48 and dpToPx(8)=24, gives (1080-96-24)/2 =
     * 480 wide, and 600 high at ratio 0.8. "2.5" gives (1080-48-48)/2.5 = 393.6, so 393 by 492. A
     * non-numeric string returns null.
     */
    public static kotlin.Pair<Integer, Integer> calculateItemSize(String gridCol, float aspectRatio) {
        Float columns = kotlin.text.StringsKt.toFloatOrNull(gridCol);
        if (columns != null) {
            float floatVal = columns;
            // Uses the whole display width from the system resources, not the width of any parent
            // view.
            int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            int horizontalPadding = PrefsKt.dpToPx(16.0F);
            int spacing = PrefsKt.dpToPx(8.0F);
            // a whole column count gets padding on both sides, a fractional one only on the leading side
            float itemWidth = (screenWidth - (floatVal == (int) floatVal ? 2 : 1) * horizontalPadding
                    - ((float) Math.ceil(floatVal) - 1) * spacing) / floatVal;
            return new kotlin.Pair((int) itemWidth, (int) (itemWidth / aspectRatio));
        }
        return null;
    }

    public static void loadThumbnail(View view, Template templateItem, int gridCol, kotlin.jvm.functions.Function1 listener) {
        String thumbnailCache = templateItem.getCacheThumbnailName();
        File file = FileCache.getFile(thumbnailCache);
        // On a cache hit, the listener gets the file Uri synchronously on the calling thread.
        if (file.exists()) {
            listener.invoke(Uri.fromFile(file));
        } else {
            // Otherwise the work runs on the IO dispatcher in a scope obtained from the view, and
            // the save routine receives the cache name and target file together with the listener.
            kotlinx.coroutines.BuildersKt.launch(ConceptMapper.scopeOf(view), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                    (scope, continuation) -> ThumbnailSaveCoroutineKt.saveThumbnail(templateItem, view, gridCol, listener, thumbnailCache, file, continuation));
        }
    }
}
