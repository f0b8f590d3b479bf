/*
 * Player listener that mirrors playback events onto one view, picked by mode: 0 treats the view as
 * a BeforeAfterVideoSlider and any other value as a VideoTrimmerView. A view of the wrong type
 * fails with ClassCastException at the first callback. Each callback updates the selected state of
 * icons in the view's binding and forwards the event to the view's own handlers.
 */
package app.melrotia.listeners;

import android.view.ViewGroup;
import android.widget.ImageView;

import kotlinx.coroutines.Job;

import androidx.media3.common.Player;

import ixvelio.app.remove.screen.video.enhance.view.BeforeAfterVideoSlider;
import ixvelio.app.remove.screen.video.enhance.view.VideoTrimmerView;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewTreeLifecycleOwner;

public final class ViewStateListener implements Player.Listener {
    // 0: view is a BeforeAfterVideoSlider, otherwise a VideoTrimmerView
    public final int mode;
    public final ViewGroup view;

    public ViewStateListener(ViewGroup rootView, int i) {
        this.mode = i;
        view = rootView;
    }

    /**
     * The playing flag sets the play icon's selected state in both modes. The slider also gets
     * updateSelected, and the trimmer starts or cancels a job.
     */
    @Override
    public final void onIsPlayingChanged(boolean z) {
        ViewGroup viewGroup = view;
        switch (mode) {
            case 0: {
                ImageView imageviewShareVideo = (ImageView) ((BeforeAfterVideoSlider) viewGroup).binding.doneLabel;
                imageviewShareVideo.setSelected(z);
                BeforeAfterVideoSlider.updateSelected((BeforeAfterVideoSlider) viewGroup, z);
                return;
            }
            default: {
                VideoTrimmerView videoTrimmerView = (VideoTrimmerView) viewGroup;
                videoTrimmerView.binding.iconVideoPlay.setSelected(z);

                if (z) {
                    // While playing, a job runs in the view's scope and is kept in
                    // job so that a later pause can cancel it.
                    videoTrimmerView.setJob(BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(ViewTreeLifecycleOwner.get(videoTrimmerView)), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TrimmerPositionUpdater(videoTrimmerView, null)));
                    return;
                }

                // On pause the stored job, if any, is cancelled; with no job nothing happens.
                Job job = videoTrimmerView.getJob();
                if (job != null) {
                    job.cancel(null);
                    return;
                }
                return;
            }
        }
    }

    /**
     * States follow Media3: 3 is STATE_READY and 4 is STATE_ENDED, and other states are ignored.
     */
    @Override
    public final void onPlaybackStateChanged(int i) {
        ViewGroup viewGroup = view;
        switch (mode) {
            case 0:
                if (i == 3) {
                    BeforeAfterVideoSlider beforeAfterVideoSlider = (BeforeAfterVideoSlider) viewGroup;
                    // The flag is cleared before onDragStopped, so a later ready event does not
                    // report the drag end again. A ready event while not dragging does nothing.
                    if (beforeAfterVideoSlider.isDragging) {
                        ((BeforeAfterVideoSlider) viewGroup).isDragging = false;
                        BeforeAfterVideoSlider.onDragStopped(beforeAfterVideoSlider);
                        return;
                    }
                }
                if (i == 4) {
                    BeforeAfterVideoSlider.onSettled((BeforeAfterVideoSlider) viewGroup);
                    return;
                }
                return;
            default:
                if (i == 3) {
                    VideoTrimmerView videoTrimmerView = (VideoTrimmerView) viewGroup;
                    // isFirstLoad is not changed here, so onPlaybackUpdate runs on each ready
                    // event while the view keeps it true.
                    if (videoTrimmerView.isFirstLoad) {
                        videoTrimmerView.onPlaybackUpdate();
                        return;
                    }
                }
                if (i == 4) {
                    ((VideoTrimmerView) viewGroup).resetToStart();
                    return;
                }
        }
    }

    /**
     * Only a volume of exactly 0.0 marks the volume icon selected (resetView on the slider,
     * icVolume on the trimmer); any other value clears it.
     */
    @Override
    public final void onVolumeChanged(float f) {
        boolean z = false;
        ViewGroup viewGroup = view;
        switch (mode) {
            case 0:
                ImageView imageviewFullScreenVideo = (ImageView) ((BeforeAfterVideoSlider) viewGroup).binding.resetView;
                if (f == 0.0f) {
                    z = true;
                }
                imageviewFullScreenVideo.setSelected(z);
                return;
            default:
                if (f == 0.0f) {
                    z = true;
                }
                ((VideoTrimmerView) viewGroup).binding.icVolume.setSelected(z);
                return;
        }
    }
}
