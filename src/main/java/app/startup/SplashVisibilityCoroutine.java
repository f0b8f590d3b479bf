/*
 * Shows or hides the splash screen's loading progress view to match each Boolean handed to it.
 * create unboxes the value into the visible field, and invokeSuspend applies it without
 * suspending. The activity's binding must be assigned first, otherwise an uninitialized-property
 * exception is thrown.
 */
package app.startup;

import ixvelio.app.remove.databinding.ActivitySplashBinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.customview.ProgressView;
import ixvelio.app.remove.screen.splash.SplashScreenActivity;

public final class SplashVisibilityCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Copied from the argument in create; false until create runs.
     */
    public boolean visible;
    public final SplashScreenActivity activity;

    public SplashVisibilityCoroutine(SplashScreenActivity splashScreenActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = splashScreenActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SplashVisibilityCoroutine splashVisibilityCoroutine = new SplashVisibilityCoroutine(this.activity, continuation);
        // Unboxing a null Boolean throws NullPointerException here, before any view is touched.
        splashVisibilityCoroutine.visible = ((Boolean) obj).booleanValue();
        return splashVisibilityCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SplashVisibilityCoroutine) create((Boolean) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        boolean z = this.visible;
        ActivitySplashBinding thumbnailItemBinding = this.activity.binding;
        if (thumbnailItemBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            thumbnailItemBinding = null;
        }
        ProgressView progressView = thumbnailItemBinding.loadingProgress;
        Intrinsics.checkNotNullExpressionValue(progressView, "loadingProgress");
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden progress view also takes no space in
        // the layout.
        progressView.setVisibility(z ? 0 : 8);
        return Unit.INSTANCE;
    }
}
