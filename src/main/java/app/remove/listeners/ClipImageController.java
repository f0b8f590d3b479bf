/*
 * Holds what is needed to clip an image view against a seek bar: weak references to the view and
 * seek bar, the clip range values, an optional slider owner, and a main-thread coroutine scope
 * that ClipImageTask runs in. progressToClip maps a seek position to a clip level. ClipImageTask
 * and SeekProgressListener both turn that level into a left clip edge. The constructor only stores
 * its inputs and logs them under the LogService tag.
 */
package app.remove.listeners;

import android.widget.ImageView;
import android.widget.SeekBar;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;
import timber.log.Timber;

import java.lang.ref.WeakReference;

import ixvelio.app.remove.customview.UnSeekableSeekBar;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.JobKt;
import listeners.SliderOwner;

/**
 * Manages an image view with clip capability
 */
public final class ClipImageController implements CoroutineScope {

    /**
     * Weak references keep the controller from holding the view or seek bar alive. Every reader
     * must handle get() returning null.
     */
    public final WeakReference viewRef;
    public final WeakReference seekBarRef;
    public final int clipStart;
    public final int offset;
    public final int length;

    public final SliderOwner slider;

    /**
     * Each call builds a new context: the main dispatcher combined with a newly created Job that
     * has no parent.
     */
    @Override // CoroutineScope
    public final CoroutineContext getCoroutineContext() {
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        return Dispatchers.getMain().plus(JobKt.Job(null));
    }

    public ClipImageController(
            ImageView view,
            UnSeekableSeekBar seekBar,
            int clipStart,
            int offset,
            int length,
            SliderOwner sliderView
    ) {
        this.clipStart = clipStart;
        this.offset = offset;
        this.length = length;
        this.slider = sliderView;

        this.viewRef = new WeakReference<ImageView>(view);
        this.seekBarRef = new WeakReference<SeekBar>(seekBar);


        String message = "Preparing clip image task for image with "
                + clipStart + " " + offset + " " + length;

        Timber.Forest logTree = Timber.Forest;
        logTree.tag("LogService");
        logTree.d(message);
    }

    /**
     * Maps seek progress to a clip level between minHead and maxHead on the seek bar's scale,
     * reversed so that progress 0 gives maxHead. Example with max 10000, clipStart 0, offset 200
     * and length 1000: minHead = 800*10000/1000 = 8000 and maxHead = 10000. Progress 0 then gives
     * 10000, progress 5000 gives 9000 and progress 10000 gives 8000.
     */
    public final int progressToClip(int progress) {
        SeekBar seekBar = (SeekBar) seekBarRef.get();
        // Without a live seek bar, the scale falls back to 10000.
        int maxProgress = seekBar != null ? seekBar.getMax() : 10000;
        // A negative clipStart counts as 0.
        int actualStart = clipStart >= 0 ? clipStart : 0;
        // length is the divisor here and two lines below, so it must be nonzero. A negative head
        // increment is clamped to 0 on the next line.
        int headIncrement = ((length - actualStart - offset) * maxProgress) / length;
        int minHead = headIncrement > 0 ? headIncrement : 0;
        int maxHead = ((length - actualStart) * maxProgress) / length;
        float ratio = (float) (maxProgress - progress) / maxProgress;
        return minHead + (int) (ratio * (maxHead - minHead));
    }

}
