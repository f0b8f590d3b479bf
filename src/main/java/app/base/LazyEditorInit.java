package app.base;

import kotlin.jvm.functions.Function0;

/**
 * A lazy value of an editor screen: its view model (kind 1).
 */
public final class LazyEditorInit implements Function0 {
    public final BaseEditorActivity activity;
    public final int kind;

    public LazyEditorInit(BaseEditorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return activity.getViewModel();
    }
}
