/*
 * A single click listener class serves five editor buttons, chosen by the action code given at
 * construction: 0 goes back, 1 closes the crop tool, 2 applies the crop in a coroutine, 3 undoes,
 * and any other code redoes. Undo and redo move entries between the view model's two history
 * stacks until a state resolves, then apply it in the view model's scope. Each button logs a
 * Firebase analytics event after its work.
 */
package photoeditor.callbacks;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.Stack;

import ixvelio.app.remove.screen.photoeditor.EditorActivity;
import ixvelio.app.remove.screen.photoeditor.EditorState;

import util.EditorHistory;

import kotlin.collections.CollectionsKt;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

public final class EditorActionClickListener implements View.OnClickListener {
    public final EditorActivity activity;
    /**
     * Fixed per instance; codes above 3, and negative codes, all fall through to redo.
     */
    public final int action;

    public EditorActionClickListener(EditorActivity editorActivity, int i) {
        this.action = i;
        this.activity = editorActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        EditorActivity editorActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = EditorActivity.companionId;
                Intrinsics.checkNotNullParameter(editorActivity, "this$0");
                editorActivity.onBackPressed();
                return;
            case 1:
                int i3 = EditorActivity.companionId;
                Intrinsics.checkNotNullParameter(editorActivity, "this$0");
                // Clearing the crop state closes the crop tool without applying the crop.
                editorActivity.getViewModel().setCropState(null);
                Bundle bundle = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("LOCAL_EDITOR_CLICK_CROP_CLOSE", bundle);
                return;
            case 2:
                int i4 = EditorActivity.companionId;
                Intrinsics.checkNotNullParameter(editorActivity, "this$0");
                // Runs in the activity's lifecycle scope, so the crop job is cancelled if the
                // activity is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(editorActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ApplyCropJob(editorActivity, null));
                Bundle bundle2 = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("LOCAL_EDITOR_CLICK_CROP_APPLY", bundle2);
                return;
            case 3:
                int i5 = EditorActivity.companionId;
                Intrinsics.checkNotNullParameter(editorActivity, "this$0");
                EditorViewModel viewModel = editorActivity.getViewModel();
                while (true) {
                    // Works on a copy with the top entry removed, to ask whether the state below
                    // the current one can be restored before touching the real stacks.
                    ArrayList states = (ArrayList) CollectionsKt.toMutableList(viewModel.history.undoStack);
                    if (!states.isEmpty()) {
                        states.remove(CollectionsKt.getLastIndex(states));
                    }
                    if (viewModel.hasRestorableState(states)) {
                        EditorHistory editorHistory = viewModel.history;
                        Stack<EditorState> stack = editorHistory.undoStack;
                        // The current state moves to the redo stack so a later redo can bring it
                        // back.
                        if (!stack.isEmpty()) {
                            editorHistory.redoStack.add(stack.pop());
                        }
                        Object peek = stack.peek();
                        Intrinsics.checkNotNullExpressionValue(peek, "peek(...)");
                        // A state that resolves to null is skipped and the loop repeats one level
                        // deeper. For example, with undo stack A, B, C: C goes to redo and B is
                        // resolved; if B gives null, B also goes to redo and A is tried.
                        EditorState state = viewModel.resolveState((EditorState) peek);
                        if (state != null) {
                            // Applying runs in the view model's scope, and the loop ends after the
                            // first state that resolves.
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ApplyStateJob(state, viewModel, true, null));
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // Refreshed on every click, even when nothing was undone.
                editorActivity.updateUndoRedoButtons();
                Bundle bundle3 = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("LOCAL_EDITOR_CLICK_UNDO", bundle3);
                return;
            default:
                int i6 = EditorActivity.companionId;
                Intrinsics.checkNotNullParameter(editorActivity, "this$0");
                EditorViewModel viewModel2 = editorActivity.getViewModel();
                // Mirrors undo: each pass moves the top redo entry back onto the undo stack and
                // tries to resolve it, stopping at the first non-null state or when the redo stack
                // is no longer restorable.
                while (viewModel2.hasRestorableState(viewModel2.history.redoStack)) {
                    EditorHistory editorHistory2 = viewModel2.history;
                    Stack<EditorState> stack2 = editorHistory2.redoStack;
                    if (!stack2.isEmpty()) {
                        editorHistory2.undoStack.add(stack2.pop());
                    }
                    Object peek2 = editorHistory2.undoStack.peek();
                    Intrinsics.checkNotNullExpressionValue(peek2, "peek(...)");
                    EditorState state2 = viewModel2.resolveState((EditorState) peek2);
                    if (state2 != null) {
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ApplyStateJob(state2, viewModel2, true, null));
                        break;
                    }
                }
                editorActivity.updateUndoRedoButtons();
                Bundle bundle4 = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("LOCAL_EDITOR_CLICK_REDO", bundle4);
                return;
        }
    }
}
