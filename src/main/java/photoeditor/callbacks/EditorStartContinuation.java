/*
 * Resumption continuation for EditorActivity.startEditor. It stores the resumed result, sets the
 * sign bit of labelBits, and calls startEditor again with itself, so the suspended call continues
 * through this object.
 */
package photoeditor.callbacks;

import ixvelio.app.remove.screen.photoeditor.EditorActivity;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EditorStartContinuation extends ContinuationImpl {
    public EditorActivity activity;
    public final EditorActivity activityRef;
    public Object result;
    public int labelBits;

    public EditorStartContinuation(EditorActivity editorActivity, Continuation continuation2) {
        super(continuation2);
        this.activityRef = editorActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return EditorActivity.startEditor(this.activityRef, this);
    }
}
