/*
 * Suspend lambda that loads the temporary bitmap through ImageUtils for the sky wizard view model.
 * It never suspends, so invokeSuspend returns the bitmap on its first run.
 */
package ixvelio.app.remove.screen.skywizard;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import app.imagesave.ImageUtils;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class SkyWizardViewModelCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SkyWizardViewModel viewModel;

    public SkyWizardViewModelCoroutine(SkyWizardViewModel skyWizardViewModel, Continuation continuation2) {
        // Arity 2 matches the coroutine scope and continuation that invoke receives.
        super(2, continuation2);
        this.viewModel = skyWizardViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // Each start builds a fresh instance tied to the given continuation.
        return new SkyWizardViewModelCoroutine(this.viewModel, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SkyWizardViewModelCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in as the resume value before any work is done.
        ResultKt.throwOnFailure(obj);
        // Touching the handler throws if it is null before the static load runs.
        this.viewModel.getBitmapHandler().getClass();
        return ImageUtils.loadTempBitmap();
    }
}
