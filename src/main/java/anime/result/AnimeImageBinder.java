/*
 * Coroutine body that takes each AnimeResultUiModel and binds it to the owning fragment's screen.
 * It loads the current result's image into the binding's ImageView through Coil, shows or hides
 * that view, and hands the video path to the fragment's ExoPlayer. create stores the incoming
 * model in state, and invoke builds a fresh instance for each value and runs invokeSuspend at
 * once. invokeSuspend makes no suspending call and returns Unit after each pass. The player only
 * gets a media item when it has no timeline windows yet, so later emissions leave a video that is
 * already set in place.
 */
package anime.result;

import android.widget.ImageView;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

import coil.Coil;

import coil.ImageLoader;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import androidx.media3.common.MediaItem;

import androidx.media3.common.Player;

import kotlin.ResultKt;

import androidx.media3.exoplayer.ExoPlayer;

import coil.request.ImageRequest;

import kotlin.jvm.internal.Intrinsics;

public final class AnimeImageBinder extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the value passed to create; invokeSuspend casts it back to AnimeResultUiModel.
     */
    public Object state;
    public final AnimeVideoResultFragment owner;

    public AnimeImageBinder(AnimeVideoResultFragment animeVideoResultFragment, Continuation continuation) {
        super(2, continuation);
        this.owner = animeVideoResultFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AnimeImageBinder animeImageBinder = new AnimeImageBinder(this.owner, continuation);
        animeImageBinder.state = obj;
        return animeImageBinder;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a new instance, so every emitted model is stored in its own object
        // instead of overwriting a shared one.
        return ((AnimeImageBinder) create((AnimeResultUiModel) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String animeImagePath;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AnimeResultUiModel animeResultUiModel = (AnimeResultUiModel) this.state;
        int i = AnimeVideoResultFragment.initialValue;
        AnimeVideoResultFragment animeVideoResultFragment = this.owner;
        ImageView imageView = (ImageView) animeVideoResultFragment.getBinding().imageView;
        Intrinsics.checkNotNull(imageView);
        AnimeMediaResult animeMediaResult = animeResultUiModel.currentResult;
        if (animeMediaResult != null) {
            animeImagePath = animeMediaResult.animeImagePath;
        } else {
            animeImagePath = null;
        }
        // A missing result and a missing path both become an empty string, so Coil is always given
        // non-null data.
        if (animeImagePath == null) {
            animeImagePath = "";
        }
        ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(imageView.getContext());
        requestBuilder.data(animeImagePath);
        requestBuilder.target(imageView);
        imageLoader.enqueue(requestBuilder.build());
        // z ends true only when getVideoPath returns a non-empty path. In the visibility call, 8
        // is View.GONE and 0 is View.VISIBLE.
        boolean z = true;
        // The image is hidden once a video is ready and nothing is loading
        imageView.setVisibility(animeResultUiModel.progressLoading == null && animeResultUiModel.getVideoPath().length() != 0 ? 8 : 0);
        String videoPath = animeResultUiModel.getVideoPath();
        if (videoPath.length() == 0) {
            z = false;
        }
        if (z) {
            ExoPlayer exoPlayer = animeVideoResultFragment.player;
            // A null player, or one whose timeline has zero windows, goes into this branch. A
            // player that already has a window is left as is, so a different path in a later model
            // is not applied here.
            if (exoPlayer == null || exoPlayer.getCurrentTimeline().getWindowCount() <= 0) {
                Player exoPlayer2 = animeVideoResultFragment.player;
                // When player is null, both null checks skip their calls and the branch does
                // nothing.
                if (exoPlayer2 != null) {
                    exoPlayer2.setMediaItem(MediaItem.fromUri(videoPath));
                }
                ExoPlayer exoPlayer3 = animeVideoResultFragment.player;
                if (exoPlayer3 != null) {
                    exoPlayer3.prepare();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
