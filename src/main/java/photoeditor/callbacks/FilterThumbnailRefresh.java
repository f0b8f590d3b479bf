/*
 * Coroutine body that regenerates filter preview thumbnails from a given bitmap, then brings back
 * the filter the editor view was showing. It takes the current filter off the photo editor view
 * and starts the filter view model's applyFilter over every menu filter in the view model's scope.
 * It also starts a RestoreFilterJob with the saved filter in the activity's lifecycle scope. Each
 * of the two jobs replaces any earlier job of the same kind, which is cancelled first, so repeated
 * refreshes do not run side by side. The body itself never suspends.
 */
package photoeditor.callbacks;

import android.graphics.Bitmap;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import ixvelio.app.remove.screen.photoeditor.EditorActivity;
import ixvelio.app.remove.screen.photoeditor.filter.FilterItem;
import ixvelio.app.remove.screen.photoeditor.filter.PhotoEditorViewModel;
import ixvelio.app.remove.screen.photoeditor.filter.ApplyFilterSuspendLambdaKt;

import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.LifecycleOwnerKt;

public final class FilterThumbnailRefresh extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditorActivity activity;
    public final Bitmap thumbnailBitmap;

    public FilterThumbnailRefresh(EditorActivity editorActivity, Bitmap bitmap, Continuation continuation2) {
        super(2, continuation2);
        this.activity = editorActivity;
        this.thumbnailBitmap = bitmap;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // Copies the activity and bitmap into a fresh instance for each start.
        return new FilterThumbnailRefresh(this.activity, this.thumbnailBitmap, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FilterThumbnailRefresh filterThumbnailRefresh = (FilterThumbnailRefresh) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        filterThumbnailRefresh.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        int i = EditorActivity.companionId;
        EditorActivity editorActivity = this.activity;
        // Captured before clearing so RestoreFilterJob can put it back.
        GPUImageFilter filter = editorActivity.getPhotoEditorView().getFilter();
        // Passing null sets the view to no filter until RestoreFilterJob reapplies the saved one.
        editorActivity.getPhotoEditorView().setFilterOrNone(null);
        PhotoEditorViewModel photoEditorViewModel = (PhotoEditorViewModel) editorActivity.filterViewModelLazy.getValue();
        List<FilterItem> allFilters = editorActivity.getToolMenuView().getMenuFilter().getAllFilters();
        photoEditorViewModel.getClass();
        Intrinsics.checkNotNullParameter(allFilters, "filters");
        Bitmap bitmap = this.thumbnailBitmap;
        Intrinsics.checkNotNullParameter(bitmap, "thumbnailBitmap");
        // Cancelled first, so only the newest thumbnail pass keeps running.
        Job pendingJob = photoEditorViewModel.getJob();
        if (pendingJob != null) {
            pendingJob.cancel(null);
        }
        // The view model's scope keeps the pass running until that view model is cleared,
        // independent of the activity's lifecycle.
        photoEditorViewModel.setJob(BuildersKt.launch(ViewModelKt.getViewModelScope(photoEditorViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> ApplyFilterSuspendLambdaKt.applyFilter(photoEditorViewModel, bitmap, allFilters, continuation)));
        // The same cancel-then-replace rule applies to the activity's own filter job.
        Job filterJob = editorActivity.filterJob;
        if (filterJob != null) {
            filterJob.cancel(null);
        }
        // The lifecycle scope ties the restore to the activity, so it is cancelled if the activity
        // is destroyed.
        editorActivity.filterJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(editorActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RestoreFilterJob(editorActivity, filter, null));
        return Unit.INSTANCE;
    }
}
