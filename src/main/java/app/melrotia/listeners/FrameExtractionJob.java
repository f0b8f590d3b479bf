/*
 * Coroutine body that fills a TimeLineView with evenly spaced thumbnail frames of its video. It
 * opens a MediaMetadataRetriever on the view's video, reads the duration, and splits both the
 * duration and the given width by the view's frameCount. It then grabs, crops and appends one
 * frame per slot, redrawing the view after each. The retriever is released on every exit path, and
 * any throwable is rethrown unchanged.
 */
package app.melrotia.listeners;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import ixvelio.app.remove.screen.video.enhance.view.TimeLineView;

import util.BitmapUtils;

import timber.log.Timber;

public final class FrameExtractionJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int frameHeight;
    public final int frameWidth;
    public final TimeLineView view;

    public FrameExtractionJob(TimeLineView timeLineView, int i, int i2, Continuation continuation2) {
        super(2, continuation2);
        view = timeLineView;
        frameWidth = i;
        frameHeight = i2;
    }

    /**
     * Builds a fresh job carrying the same view and sizes for the new continuation; the scope
     * argument is not stored.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new FrameExtractionJob(view, frameWidth, frameHeight, continuation2);
    }

    /**
     * Creates a new instance and runs its body at once with Unit as the resumed result.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FrameExtractionJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
            TimeLineView timeLineView = view;
            mediaMetadataRetriever.setDataSource(timeLineView.getContext(), timeLineView.video);


            Unit unit = Unit.INSTANCE;
            String extractedContentType = mediaMetadataRetriever.extractMetadata(9);

            // Without a duration no frames are extracted, and the job still returns Unit.
            if (extractedContentType != null) {

                // duration in ms converted to microseconds
                long parsedContentType = Integer.parseInt(extractedContentType) * 1000L;
                int i2 = view.collapseState.frameCount;

                // Example: a width of 1000 px and frameCount 10 give 100 px thumbnails, and a
                // 10,000 ms video gives a step of 1,000,000 µs, so frames are taken at 0 s through
                // 9 s.
                int i3 = frameWidth / i2;

                long j = parsedContentType / i2;
                for (int i4 = 0; i4 < i2; i4++) {
                    Bitmap frameAtTime = mediaMetadataRetriever.getFrameAtTime(i4 * j, 2);
                    // A null frame is skipped, so thumbnails can end up with fewer than frameCount
                    // entries.
                    if (frameAtTime != null) {
                        // A crop failure is only logged, and the loop goes on with the next slot.
                        try {
                            Bitmap centerCrop = BitmapUtils.centerCrop(frameAtTime, i3, frameHeight);
                            view.thumbnails.add(centerCrop);
                            timeLineView.invalidate();
                        } catch (Exception e2) {
                            Timber.e(e2);
                        }
                    }
                }
            }
            return unit;
            } finally {
                mediaMetadataRetriever.release();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions such as the IOException of release() unchanged
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
