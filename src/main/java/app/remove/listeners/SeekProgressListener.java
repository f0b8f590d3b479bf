/*
 * Turns seek bar progress changes into a before/after reveal, with kind choosing the target. Kind
 * 0 casts the target to ClipImageController, recomputes the clip level, clips the image view from
 * a computed left edge, then moves the image slider. Any other kind casts the target to
 * BeforeAfterVideoSlider and updates its clip and slider position. Touch start and stop only check
 * that the seek bar is non-null.
 */
package app.remove.listeners;

import android.graphics.Rect;
import android.widget.ImageView;
import android.widget.SeekBar;

import kotlinx.coroutines.CoroutineScope;

import ixvelio.app.remove.customview.BeforeAfterImageSlider;
import ixvelio.app.remove.screen.video.enhance.view.BeforeAfterVideoSlider;

import kotlin.jvm.internal.Intrinsics;

public final class SeekProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final CoroutineScope target;

    public final int kind;

    public SeekProgressListener(CoroutineScope target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        CoroutineScope obj = this.target;
        // fromUser is not checked, so progress set from code also re-clips.
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                ClipImageController clipImageController = (ClipImageController) obj;
                // Uses the same clip computation as the initial pass in ClipImageTask, so both
                // stay consistent for the same progress.
                int clipLevel = clipImageController.progressToClip(progress);
                Rect rect = new Rect();
                ImageView imageView = (ImageView) clipImageController.viewRef.get();
                if (imageView != null) {
                    imageView.getDrawingRect(rect);
                }
                Rect rect2 = new Rect(rect);
                // Example: a width of 800 and clip level 8000 give left = 800*2000/10000 = 160. An
                // unlaid or collected view leaves the rect empty, so left becomes 0.
                rect2.left = (rect.width() * (10000 - clipLevel)) / 10000;
                ImageView imageView2 = (ImageView) clipImageController.viewRef.get();
                if (imageView2 != null) {
                    imageView2.setClipBounds(rect2);
                }
                listeners.SliderOwner sliderObject = clipImageController.slider;
                // The slider is optional; without one, only the image clip changes.
                if (sliderObject != null) {
                    ((BeforeAfterImageSlider) sliderObject).updateSliderPosition(progress);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                BeforeAfterVideoSlider beforeAfterVideoSlider = (BeforeAfterVideoSlider) obj;
                // The video clip is updated before the slider handle is moved.
                BeforeAfterVideoSlider.updateClip(beforeAfterVideoSlider, progress);
                beforeAfterVideoSlider.updateSliderPosition(progress);
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
            default:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
            default:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
        }
    }
}
