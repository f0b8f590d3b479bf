/*
 * Runs as a coroutine body that `EditorViewModel` launches on the default dispatcher when text
 * detection is enabled. It builds a `PremiumPlanSheet` from the given context and stores it in the
 * view model's `textEngine` field. `invoke` creates a fresh instance and calls `invokeSuspend`
 * directly. There is no suspension point, so the work finishes in that single call and the result
 * is always `Unit`.
 */
package app.editor2;

import android.content.Context;

import app.removeobject.PremiumPlanSheet;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;







public final class TextEngineInitializer extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;
    public final EditorViewModel viewModel;

    public TextEngineInitializer(EditorViewModel viewModel, Context context, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The launch value, a coroutine scope, is ignored; the new instance reuses only the view
        // model and context.
        return new TextEngineInitializer(viewModel, context, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        TextEngineInitializer initializer =
                (TextEngineInitializer) create((CoroutineScope) coroutineScope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        initializer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // `textEngine` stays null until this line has run, so code that reads it before the
        // launched job finishes sees null.
        viewModel.textEngine = new PremiumPlanSheet(context);
        return Unit.INSTANCE;
    }
}
