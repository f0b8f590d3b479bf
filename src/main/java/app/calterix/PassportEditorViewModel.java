/*
 * Holds the passport editor's image state and starts the coroutines that redraw it. The untouched
 * source sits in noFilterBitmap. applyAlpha records an opacity and turns the overlay on, then
 * either loads the overlay through a retouch coroutine or goes straight to applyFilter, which
 * launches ApplyFilterCoroutine to draw and publish the result. Renders land in bitmapState, which
 * is exposed read-only as bitmapFlow and which the preview save coroutine reads back. At most one
 * render job is tracked at a time, in applyJob.
 */
package app.calterix;

import android.content.Context;
import android.graphics.Bitmap;

import app.base.SubscriptionViewModel;

import app.imagesave.ImageUtils;

import androidx.lifecycle.ViewModelKt;
import kotlin.LazyKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;


import network.AppPreferences;

import java.util.Stack;


import ixvelio.app.remove.norvitra.screen.removebg.NorviTraRemovedImageData;
import ixvelio.app.remove.repository.SubscriptionRepository;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class PassportEditorViewModel extends SubscriptionViewModel {
    /**
     * The only writable holder of the rendered image. It starts as null until the first render
     * publishes.
     */
    public final MutableStateFlow bitmapState;
    public final StateFlow bitmapFlow;
    /**
     * Its backing flow is not kept in a field, so it keeps the initial Rotation value.
     */
    public final StateFlow filterTypeFlow;
    /**
     * The source image every render starts from. Rendering throws if it is still null.
     */
    public Bitmap noFilterBitmap;
    /**
     * Overlay opacity as a percentage, turned into paint alpha as value × 255 / 100.
     */
    public int filterAlpha;
    public boolean overlayEnabled;
    public Bitmap overlayBitmap;
    /**
     * The last render launched by applyFilter, kept so the next call can cancel it.
     */
    public Job applyJob;
    public NorviTraRemovedImageData removedImageData;

    public PassportEditorViewModel(ImageUtils imageUtils, SubscriptionRepository subscriptionRepository, Context context, AppPreferences appPreferences) {
        super(imageUtils, subscriptionRepository, context, appPreferences);
        this.appPreferences = appPreferences;
        // Defaults to 100, so the overlay is fully opaque until applyAlpha changes it.
        this.filterAlpha = 100;
        this.bitmapState = StateFlowKt.MutableStateFlow(null);
        // A read-only view of bitmapState for observers.
        this.bitmapFlow = FlowKt.asStateFlow(this.bitmapState);
        StateFlowKt.MutableStateFlow(Boolean.FALSE);
        StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.filterTypeFlow = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(PreviewFilterType.Rotation));
        new Stack();
        new Stack();
    }

    // Loads the overlay first when it is missing, otherwise re-renders right away.
    public final void applyAlpha(int alpha) {
        // Set before any launch, so whichever coroutine renders reads the new values.
        this.overlayEnabled = true;
        this.filterAlpha = alpha;
        if (this.overlayBitmap == null) {
            // This job is not kept in applyJob, so applyFilter cannot cancel a running overlay
            // load.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RetouchRequestCoroutine(this, null));
        } else {
            // The overlay is already there, so only a re-render is needed.
            applyFilter();
        }
    }

    public final void applyFilter() {
        Job job = this.applyJob;
        if (job != null) {
            // Cancellation only stops a render that has not started. The render body has no
            // suspension points, so one already running finishes and still publishes.
            job.cancel(null);
        }
        this.applyJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ApplyFilterCoroutine(this, null));
    }

    /** The backend the auto-light retouch is asked of (retouchRequest). */
    public final AppPreferences appPreferences;
}
