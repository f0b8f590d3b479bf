/*
 * Flow collector that forwards emissions to the BaseToolActivity UI, with kind choosing how each
 * item is read. Kind 0 passes each item as a BackgroundEvent to handleErrorState. Any other kind
 * reads it as a BackgroundState and drives the loading UI. emit never suspends and returns Unit.
 */
package app.base;

import error.BackgroundEvent;
import error.BackgroundIdle;
import error.BackgroundProgress;
import error.BackgroundSelection;
import error.BackgroundState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

public final class EditorFlowCollector implements FlowCollector {
    public final int kind;
    public final BaseToolActivity activity;

    public EditorFlowCollector(BaseToolActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        BaseToolActivity baseToolActivity = this.activity;
        switch (kind) {
            case 0:
                // The item must be a BackgroundEvent; any other type fails the cast.
                baseToolActivity.handleErrorState((BackgroundEvent) obj);
                break;
            default:
                BackgroundState loadingState = (BackgroundState) obj;
                baseToolActivity.getClass();
                Intrinsics.checkNotNullParameter(loadingState, "loadingState");
                // Progress shows the loading dialog with an empty message and the given progress.
                // BackgroundIdle dismisses it, and BackgroundSelection resolves messageResId into
                // text for showLoading. Any other state changes nothing.
                if (loadingState instanceof BackgroundProgress) {
                    baseToolActivity.showLoadingDialog("", ((BackgroundProgress) loadingState).progress);
                } else if (Intrinsics.areEqual(loadingState, BackgroundIdle.INSTANCE)) {
                    baseToolActivity.dismissLoadingDialog();
                } else if (loadingState instanceof BackgroundSelection) {
                    String string = baseToolActivity.getString(((BackgroundSelection) loadingState).messageResId);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    baseToolActivity.showLoading(string);
                }
                break;
        }
        return unit;
    }
}
