package app.editor2;

import android.content.Context;

import app.removeobject.PremiumPlanSheet;

import coroutines.CoroutineSingletons;

import dl.Unit;

import hl.Continuation2;

import ho.CoroutineScope;

import jl.SuspendLambda;

import ql.BrushSizeCallback;

import sh.ResultKt;

/**
 * Coroutine body that builds the text engine for the view model. The scope passed to create and
 * invoke is ignored, since every run builds its own engine.
 */
public final class TextEngineInitializer extends SuspendLambda implements BrushSizeCallback {

    public final Context context;
    public final EditorViewModel viewModel;

    public TextEngineInitializer(EditorViewModel viewModel, Context context, Continuation2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new TextEngineInitializer(viewModel, context, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        TextEngineInitializer initializer =
                (TextEngineInitializer) create((CoroutineScope) coroutineScope, (Continuation2) completion);
        Unit unit = Unit.INSTANCE;
        initializer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Until this runs, textEngine stays null. It is also never set when text detection is
        // disabled, so readers must allow for null.
        viewModel.textEngine = new PremiumPlanSheet(context);
        return Unit.INSTANCE;
    }
}
