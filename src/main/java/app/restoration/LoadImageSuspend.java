package app.restoration;

import android.widget.ImageView;

import dl.Unit;

import hl.Continuation;

import coroutines.CoroutineSingletons;

import jl.SuspendLambda;

import ql.Function2;

import sh.ResultKt;

import uj.Intrinsics;

import w4.g0_2;

/**
 * Coroutine body run for each RestorationUiModel it receives through L$0. It loads the edited
 * image and, when there is a video source, feeds that source to the player.
 */
public final class LoadImageSuspend extends SuspendLambda implements Function2 {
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
        return ((LoadImageSuspend) create(value, (Continuation) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.m0(result);
        RestorationUiModel restorationUiModel = (RestorationUiModel) this.L$0;
        int viewId = PreviewViewModel.VIEW_ID;
        PreviewViewModel viewModel = this.$receiver;
        ImageView imageView = (ImageView) viewModel.getBinding().imageView;
        Intrinsics.p(imageView);
        String path = restorationUiModel.editBitmapFilePath;
        // A missing edit path is passed to the image loader as an empty path, not as null.
        if (path == null) {
            path = "";
        }
        y7.r_2 imageLoader = y7.a_2.a(imageView.getContext());
        j8.g_2 requestBuilder = new j8.g_2(imageView.getContext());
        requestBuilder.c = path;
        requestBuilder.f(imageView);
        imageLoader.b(requestBuilder.a());
        // the image is hidden while a video is shown and nothing is loading
        imageView.setVisibility(restorationUiModel.progressLoading == null && restorationUiModel.getVideoSource().length() != 0 ? 8 : 0);
        String videoSource = restorationUiModel.getVideoSource();
        // With no video source the player is left untouched.
        if (videoSource.length() != 0) {
            g0_2 player = viewModel.player;
            // A null player takes this branch, but the null checks below then skip both the source
            // and the prepare steps.
            if (player == null || player.z().p() <= 0) {
                p4.h_2 basePlayer = viewModel.player;
                if (basePlayer != null) {
                    basePlayer.n(p4.g0_2.b(videoSource));
                }
                g0_2 preparedPlayer = viewModel.player;
                if (preparedPlayer != null) {
                    preparedPlayer.L();
                }
            }
        }
        return Unit.a;
    }
}
