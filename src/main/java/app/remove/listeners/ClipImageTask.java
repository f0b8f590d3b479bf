/*
 * Runs as a coroutine in a ClipImageController's scope. It asks Coil to load an image file into
 * the controller's image view and clips that view to the current seek position. It then reveals
 * the before/after slider controls and finally installs a seek listener, so later drags re-clip
 * the image. Each view is read again through the controller's weak references, so any step is
 * skipped when its view has been collected. The body has no suspension point and returns Unit on
 * its single pass.
 */
package app.remove.listeners;

import android.graphics.Rect;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.Group;

import java.io.File;

import app.ui.binding.EditorScreenBinding;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import coil.ImageLoader;
import coil.Coil;
import coil.request.ImageRequest;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import listeners.SliderOwner;

import ixvelio.app.remove.customview.BeforeAfterImageSlider;
import ixvelio.app.remove.customview.SnapZoomLayout;
import ixvelio.app.remove.customview.UnSeekableSeekBar;

import kotlin.jvm.internal.Intrinsics;

public final class ClipImageTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ClipImageController controller;
    public final String path;

    public ClipImageTask(ClipImageController clipImageTaskManager, String str, Continuation continuation2) {
        super(2, continuation2);
        this.controller = clipImageTaskManager;
        this.path = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new ClipImageTask(controller, path, continuation2);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh copy bound to the given continuation and runs it at once, with Unit as
        // the resume value.
        return ((ClipImageTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the coroutine is resumed with a failure result.
        ResultKt.throwOnFailure(obj);

        ClipImageController clipImageController = controller;

        ImageView imageView = (ImageView) clipImageController.viewRef.get();
        if (imageView != null) {
            File file = new File(path);
            ImageLoader loader = Coil.imageLoader(imageView.getContext());
            ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
            builder.data(file);
            builder.target(imageView);
            // enqueue returns without waiting, so the clip below may be applied while the image is
            // still loading.
            loader.enqueue(builder.build());
        }
        SeekBar seekBar = (SeekBar) clipImageController.seekBarRef.get();
        // A missing seek bar is treated as progress 5000.
        int clipLevel = clipImageController.progressToClip(seekBar != null ? seekBar.getProgress() : 5000);
        Rect rect = new Rect();
        ImageView imageView2 = (ImageView) clipImageController.viewRef.get();
        if (imageView2 != null) {
            imageView2.getDrawingRect(rect);
        }
        Rect rect2 = new Rect(rect);
        // Everything left of this edge is hidden. Example: width 1000 and clip level 9000 give
        // left = 1000*1000/10000 = 100. Clip level 10000 gives left 0, which shows the whole view.
        rect2.left = (rect.width() * (10000 - clipLevel)) / 10000;
        ImageView imageView3 = (ImageView) clipImageController.viewRef.get();
        if (imageView3 != null) {
            imageView3.setClipBounds(rect2);
        }
        SliderOwner sliderObject = clipImageController.slider;
        if (sliderObject != null) {
            BeforeAfterImageSlider slider = (BeforeAfterImageSlider) sliderObject;
            EditorScreenBinding editorScreenBinding = slider.binding;
            UnSeekableSeekBar seekbar = (UnSeekableSeekBar) editorScreenBinding.countText;
            Intrinsics.checkNotNullExpressionValue(seekbar, "seekbar");
            // 0 is View.VISIBLE, so the seek bar and the slider group become visible on every run.
            seekbar.setVisibility(0);
            Group groupSlider = (Group) editorScreenBinding.subtitleText;
            Intrinsics.checkNotNullExpressionValue(groupSlider, "groupSlider");
            groupSlider.setVisibility(0);
            // imageReady guards one-time setup. The zoom listener is added and the delayed
            // position update is posted only on the first run, so later runs don't register the
            // slider twice.
            if (!slider.imageReady) {
                slider.imageReady = true;
                SnapZoomLayout snapZoomLayout = (SnapZoomLayout) editorScreenBinding.toolbarLayout;
                snapZoomLayout.getEngine().addListener(slider);
                // Layout params and seek bar width are recomputed only when the zoom is not
                // exactly 4.0.
                if (!(snapZoomLayout.getEngine().getZoom() == 4.0f)) {
                    slider.updateLayoutParams(snapZoomLayout.getEngine());
                    slider.updateSeekbarWidth(snapZoomLayout.getEngine());
                }
                // Slider positioning waits 200 ms and reads the seek bar's progress at that later
                // moment, not now.
                snapZoomLayout.postDelayed(() -> slider.updateSliderPosition(seekbar.getProgress()), 200L);
            }
        }
        SeekBar seekBar2 = (SeekBar) clipImageController.seekBarRef.get();
        if (seekBar2 != null) {
            // Installed last, so later drags re-clip through SeekProgressListener kind 0 using
            // this same controller.
            seekBar2.setOnSeekBarChangeListener(new SeekProgressListener(controller, 0));
        }
        return Unit.INSTANCE;
    }
}
