/*
 * Holds the saved state of PhotoEditorViewModel.mapItemsSuspend between suspensions: the view
 * model, two maps, an iterator, a string, the last result and label.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import java.util.Iterator;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FilterViewModelContinuation extends ContinuationImpl {
    public PhotoEditorViewModel L$0;
    public Map L$1;
    public Iterator L$2;
    public Map L$3;
    public String L$4;
    public Object result;
    public int label;
    public final PhotoEditorViewModel this$0;

    public FilterViewModelContinuation(PhotoEditorViewModel photoEditorViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = photoEditorViewModel;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        // Sets the highest bit of label, then re-enters mapItemsSuspend with null and this object,
        // which carries the saved fields, as its continuation.
        this.label |= Integer.MIN_VALUE;
        return PhotoEditorViewModel.mapItemsSuspend(this.this$0, null, this);
    }
}
