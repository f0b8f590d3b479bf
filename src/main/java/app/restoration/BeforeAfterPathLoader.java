/*
 * Coroutine body that shows the image stored at a file path in the result fragment's before/after
 * slider. create copies the fragment and the path into a fresh instance for each run, and invoke
 * creates one and runs it at once. invokeSuspend decodes the file with ImageUtils.decodeBitmapFile
 * and hands the fragment, the slider view and the bitmap to UiHelpers.launchInViewScope.
 */
package app.restoration;

import app.imagesave.ImageUtils;

import app.onboarding.UiHelpers;

import ixvelio.app.remove.customview.BeforeAfterImageSlider;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Loads the image at the given path into the before/after slider of the fragment.
public final class BeforeAfterPathLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RestorationImageResultFragment owner;
    public final String path;

    public BeforeAfterPathLoader(RestorationImageResultFragment owner, String path, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.path = path;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BeforeAfterPathLoader(owner, path, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BeforeAfterPathLoader loader = (BeforeAfterPathLoader) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure; nothing below suspends, so the
        // body runs once from start to end and returns Unit.
        ResultKt.throwOnFailure(obj);
        RestorationImageResultFragment fragment = owner;
        // The binding's vSnapPad view is cast to BeforeAfterImageSlider, and a null view fails the
        // check below before any decoding starts.
        BeforeAfterImageSlider sliderPad = (BeforeAfterImageSlider) fragment.requireBinding().vSnapPad;
        Intrinsics.checkNotNullExpressionValue(sliderPad, "vSnapPad");
        RestorationViewModel viewModel = fragment.getViewModel();
        viewModel.getClass();
        String path = this.path;
        Intrinsics.checkNotNullParameter(path, "path");
        UiHelpers.launchInViewScope(fragment, sliderPad, ImageUtils.decodeBitmapFile(path));
        return Unit.INSTANCE;
    }
}
