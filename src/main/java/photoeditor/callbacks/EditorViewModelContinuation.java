/*
 * Resumption continuation for EditorViewModel.loadEditorState. It keeps the resumed result, sets
 * the sign bit of labelBits, and re-enters loadEditorState with itself, so the suspended call
 * resumes through this object.
 */
package photoeditor.callbacks;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EditorViewModelContinuation extends ContinuationImpl {
    public EditorViewModel viewModel;
    public final EditorViewModel viewModelRef;
    public Object result;
    public int labelBits;

    public EditorViewModelContinuation(EditorViewModel editorViewModel, Continuation continuation2) {
        super(continuation2);
        this.viewModelRef = editorViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return EditorViewModel.loadEditorState(this.viewModelRef, this);
    }
}
