/*
 * Coroutine body that produces a preview image for one filter. It takes the FilterProvider from
 * the view model's cache, loads the filter into the provider's GPUImage renderer, renders the
 * image, and writes it as a JPEG temp file through the view model's ImageUtils. The result is a
 * file Uri for that thumbnail, or null when rendering or saving yields nothing. create binds a
 * fresh instance to the same view model and filter for each run.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import app.imagesave.ImageUtils;

import java.io.File;

import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class FilterThumbnailLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PhotoEditorViewModel $tmp0_receiver;
    public final FilterItem $filter;

    public FilterThumbnailLoader(PhotoEditorViewModel $receiver, FilterItem $filter, Continuation $completion) {
        super(2, $completion);
        this.$tmp0_receiver = $receiver;
        this.$filter = $filter;
    }

    @Override
    public final Continuation create(Object obj, Continuation $completion) {
        PhotoEditorViewModel photoEditorViewModel = this.$tmp0_receiver;
        FilterItem filterItem = this.$filter;
        return new FilterThumbnailLoader(photoEditorViewModel, filterItem, $completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((FilterThumbnailLoader) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // Renders the filter onto the source image and saves the result as a temporary thumbnail file.
    @Override
    public final Object invokeSuspend(Object $result) {
        Uri uriSaveTempBitmapWithDefaults;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        PhotoEditorViewModel photoEditorViewModel = this.$tmp0_receiver;
        FilterItem filterItem = this.$filter;
        // The provider comes from a lazy cache; the first read builds it.
        FilterProvider filterProvider = (FilterProvider) photoEditorViewModel.cache.getValue();
        GPUImageFilter imageFilter = filterItem.imageFilter;
        filterProvider.getClass();
        // The same Lazy is read for both steps below, so setFilter and the render act on one
        // GPUImage instance.
        Lazy filtersLazy = filterProvider.filters;
        Bitmap bitmapDecode = null;
        try {
            GPUImage filterRenderer = (GPUImage) filtersLazy.getValue();
            // The filter is set before the bitmap is drawn, so that the drawing uses this filter.
            filterRenderer.setFilter(imageFilter);
            GPUImage filterRenderer2 = (GPUImage) filtersLazy.getValue();
            // Any exception while setting or rendering is dropped, leaving bitmapDecode null and
            // the result null.
            bitmapDecode = filterRenderer2.getBitmapWithFilterApplied();
        } catch (Exception e) {
        }
        if (bitmapDecode != null) {
            ImageUtils imageUtils = photoEditorViewModel.getBitmapHandler();
            Context context = photoEditorViewModel.getContext();
            // getContext must return non-null here, or checkNotNullParameter throws.
            Intrinsics.checkNotNullParameter(context, "context");
            // The title is resolved in the current locale; e.g. a title of "Vivid" gives the name
            // "temp_editor_filter_thumb_Vivid".
            String filterTitle = context.getString(filterItem.titleRes);
            Intrinsics.checkNotNullExpressionValue(filterTitle, "getString(...)");
            String strSaveTempBitmapWithDefaults = imageUtils.saveTempBitmapPath(bitmapDecode, "temp_editor_filter_thumb_".concat(filterTitle), Bitmap.CompressFormat.JPEG);
            // A null path from saveTempBitmapPath yields a null Uri rather than an exception.
            if (strSaveTempBitmapWithDefaults != null) {
                // Uri.fromFile builds a file-scheme Uri from the saved path.
                uriSaveTempBitmapWithDefaults = Uri.fromFile(new File(strSaveTempBitmapWithDefaults));
            } else {
                uriSaveTempBitmapWithDefaults = null;
            }
            return uriSaveTempBitmapWithDefaults;
        }
        return null;
    }
}
