/*
 * Renders a RestorationUiModel into the preview. It loads the edited bitmap file into the image
 * view with Coil and sets the image view's visibility from the loading and video fields. When a
 * video source is present, it hands the source to the view model's ExoPlayer. The player is given
 * a media item and prepared only while its timeline is empty, so later states with a video do not
 * reload it.
 */
package app.restoration;

import android.widget.ImageView;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.common.BasePlayer;
import androidx.media3.common.MediaItem;
import coil.Coil;
import coil.ImageLoader;

public final class LoadImageSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the RestorationUiModel to render, stored by create.
     */
    public Object L$0;
    public final PreviewViewModel $receiver;

    public LoadImageSuspend(PreviewViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.$receiver = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        LoadImageSuspend loadImageSuspend = new LoadImageSuspend(this.$receiver, continuation);
        loadImageSuspend.L$0 = value;
        return loadImageSuspend;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((LoadImageSuspend) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        RestorationUiModel restorationUiModel = (RestorationUiModel) this.L$0;
        int viewId = PreviewViewModel.VIEW_ID;
        PreviewViewModel viewModel = this.$receiver;
        ImageView imageView = (ImageView) viewModel.getBinding().imageView;
        Intrinsics.checkNotNull(imageView);
        String path = restorationUiModel.editBitmapFilePath;
        if (path == null) {
            // A missing path becomes an empty string rather than null before the request is built.
            path = "";
        }
        ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
        coil.request.ImageRequest.Builder requestBuilder = new coil.request.ImageRequest.Builder(imageView.getContext());
        requestBuilder.data(path);
        requestBuilder.target(imageView);
        // enqueue runs asynchronously, so the image arrives later while the visibility below is
        // set at once.
        imageLoader.enqueue(requestBuilder.build());
        // the image is hidden while a video is shown and nothing is loading
        imageView.setVisibility(restorationUiModel.progressLoading == null && restorationUiModel.getVideoSource().length() != 0 ? 8 : 0);
        String videoSource = restorationUiModel.getVideoSource();
        if (videoSource.length() != 0) {
            ExoPlayer player = viewModel.player;
            // Only a player with no windows in its timeline gets a media item, so repeated states
            // do not reset one that is already loaded.
            if (player == null || player.getCurrentTimeline().getWindowCount() <= 0) {
                BasePlayer basePlayer = (BasePlayer) viewModel.player;
                if (basePlayer != null) {
                    basePlayer.setMediaItem(MediaItem.fromUri(videoSource));
                }
                ExoPlayer preparedPlayer = viewModel.player;
                if (preparedPlayer != null) {
                    // Read again and null-checked a second time before prepare, the same way as
                    // for setMediaItem.
                    preparedPlayer.prepare();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
