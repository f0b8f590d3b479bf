/*
 * Coroutine body that prepares a BeforeAfterVideoSlider by first calling the slider's initialize
 * step. It then takes the zoom engine of the SnapZoomLayout held as the binding's backgroundView
 * and gives it to the slider through both setEngine and applyEngine. create copies the slider into
 * a new instance for each continuation, and invoke runs it immediately with Unit.
 */
package app.melrotia.listeners;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import ixvelio.app.remove.customview.SnapZoomLayout;
import ixvelio.app.remove.screen.video.enhance.view.BeforeAfterVideoSlider;

public final class SliderEngineSetup extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BeforeAfterVideoSlider slider;

    public SliderEngineSetup(BeforeAfterVideoSlider beforeAfterVideoSlider, Continuation continuation2) {
        super(2, continuation2);
        slider = beforeAfterVideoSlider;
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuation2) {
        return new SliderEngineSetup(slider, continuation2);
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        return ((SliderEngineSetup) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        BeforeAfterVideoSlider.initialize(slider);

        // The cast requires backgroundView to be a SnapZoomLayout; any other view type throws
        // ClassCastException here.
        SnapZoomLayout zoomLayoutViewImageviewZoomInXml = 
                (SnapZoomLayout) slider.binding.backgroundView;

        slider.setEngine(zoomLayoutViewImageviewZoomInXml.getEngine());
        
        slider.applyEngine(zoomLayoutViewImageviewZoomInXml.getEngine());
        return Unit.INSTANCE;
    }
}
