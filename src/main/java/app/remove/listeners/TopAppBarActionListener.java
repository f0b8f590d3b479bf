/*
 * Handles clicks on EditorTopAppBar's three actions, with kind choosing back (0), undo (1) or redo
 * (any other value). Each branch reads the bar's onClicksListener and casts it to
 * DialogButtonItem. Its labelRes picks the host screen: 0 for RemoveObjectActivity, 1 for
 * RemoveWireTextActivity, anything else for EditorPreviewActivity. Undo and redo then change that
 * screen's history: brush stacks, view-model edit history, a MutableStateFlow of UiState, or
 * paired undo/redo stacks. Several paths also log a Firebase Analytics event. State flows are
 * written with compareAndSet retry loops, so a concurrent write is not lost.
 */
package app.remove.listeners;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import java.util.Stack;

import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;
import app.base.BaseToolActivity;
import app.brush.BrushAction;
import app.brush.BrushRecorder;
import app.brush.BrushViewUpdater;
import app.editor.EditorAction;
import app.editor.EditorUiState;
import app.editor.EditorViewModel;
import app.editor.UndoRedoStacks;
import app.editor2.UiState;
import app.removeobject.DialogButtonItem;
import app.removeobject.RedoHistoryJob;
import app.removeobject.RemoveObjectViewModel;
import app.removeobject.UndoHistoryJob;
import androidx.core.os.BundleKt;
import kotlin.Pair;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

import ixvelio.app.remove.customview.EditorTopAppBar;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import ixvelio.app.remove.screen.editor.remvovewire.RemoveWireTextActivity;
import ixvelio.app.remove.screen.preview.EditorPreviewActivity;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class TopAppBarActionListener implements View.OnClickListener {
    public final EditorTopAppBar topAppBar;
    public final int kind;

    public TopAppBarActionListener(EditorTopAppBar topAppBar, int kind) {
        this.kind = kind;
        this.topAppBar = topAppBar;
    }

    @Override
    public final void onClick(View view) {
        EditorTopAppBar editorTopAppBar = this.topAppBar;
        switch (this.kind) {
            case 0:
                int initialIndex = EditorTopAppBar.initialIndex;
                Intrinsics.checkNotNullParameter(editorTopAppBar, "this$0");
                // With no callbacks attached, the click does nothing.
                TopAppBarCallbacks topAppBarCallbacks = editorTopAppBar.onClicksListener;
                if (topAppBarCallbacks != null) {
                    DialogButtonItem dialogActions = (DialogButtonItem) topAppBarCallbacks;
                    int labelRes = dialogActions.labelRes;
                    BaseToolActivity activity = dialogActions.host;
                    switch (labelRes) {
                        case 0:
                            RemoveObjectActivity removeObjectActivity = (RemoveObjectActivity) activity;
                            int defaultValue = RemoveObjectActivity.DEFAULT_VALUE;
                            // The back event carries the activity's session id under session_id
                            // and is logged before the activity handles back.
                            Bundle bundle = BundleKt.bundleOf(new Pair("session_id", removeObjectActivity.getSessionId()));
                            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVE_OBJECT_CLICK_BACK", bundle);
                            removeObjectActivity.onBackPressed();
                            break;
                        case 1:
                            // The wire/text screen has no back handling here, so the click has no
                            // effect.
                            break;
                        default:
                            ((EditorPreviewActivity) activity).onBackPressed();
                            Bundle bundle2 = new Bundle();
                            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("PREVIEW_CLICK_BACK", bundle2);
                            break;
                    }
                }
                break;

            case 1:
                int initialIndex2 = EditorTopAppBar.initialIndex;
                Intrinsics.checkNotNullParameter(editorTopAppBar, "this$0");
                TopAppBarCallbacks topAppBarCallbacks2 = editorTopAppBar.onClicksListener;
                if (topAppBarCallbacks2 != null) {
                    DialogButtonItem dialogActions2 = (DialogButtonItem) topAppBarCallbacks2;
                    int labelRes2 = dialogActions2.labelRes;
                    BaseToolActivity activity2 = dialogActions2.host;
                    switch (labelRes2) {
                        case 0:
                            RemoveObjectActivity removeObjectActivity2 = (RemoveObjectActivity) activity2;
                            int defaultValue2 = RemoveObjectActivity.DEFAULT_VALUE;
                            // Brush strokes take priority. While the brush action history has
                            // entries, undo moves the newest stroke to the redo stack and
                            // refreshes the brush views for that stroke's brush type. Only when
                            // the brush history is empty does undo fall back to the view model's
                            // edit history.
                            if (!removeObjectActivity2.getBinding().vSnapPad.brushState.actionHistory.isEmpty()) {
                                BrushRecorder brushRecorder = removeObjectActivity2.getBinding().vSnapPad.brushState;
                                Stack actionHistory = brushRecorder.actionHistory;
                                if (!actionHistory.isEmpty()) {
                                    BrushAction action = (BrushAction) actionHistory.pop();
                                    brushRecorder.redoStack.add(action);
                                    BrushViewUpdater updater = brushRecorder.viewUpdater;
                                    if (updater != null) {
                                        updater.updateBrushViews(action.brushType);
                                    }
                                }
                            } else if (removeObjectActivity2.getViewModel().editHistory.canUndo()) {
                                RemoveObjectViewModel viewModel = removeObjectActivity2.getViewModel();
                                // The undo event is tagged with the session id and the id of the
                                // image currently shown.
                                String sessionId = viewModel.getSessionId();
                                String imageId = viewModel.currentImageId();
                                new Bundle();
                                Bundle bundle = new Bundle();
                                bundle.putString("session_id", sessionId);
                                bundle.putString("image_id", imageId);
                                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVE_OBJECT_CLICK_UNDO", bundle);
                                if (viewModel.editHistory.canUndo()) {
                                    Job undoJob = viewModel.undoJob;
                                    // Any undo still running is cancelled before a new one starts,
                                    // so a quick second tap replaces the first job rather than
                                    // running beside it.
                                    if (undoJob != null) {
                                        undoJob.cancel(null);
                                    }
                                    // The job runs in the view model's scope, so it outlives this
                                    // click and ends when the view model is cleared. Its handle is
                                    // kept in undoJob for the next cancellation.
                                    viewModel.undoJob = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                            new UndoHistoryJob(viewModel, null));
                                }
                            }
                            break;
                        case 1:
                            app.editor2.EditorViewModel toolHelper = ((RemoveWireTextActivity) activity2).getViewModel();
                            MutableStateFlow historyManager = toolHelper.uiState8;
                            // Undo on the wire/text screen is a single step. When canUndo is set,
                            // the UI state is replaced by a copy with new flags and the bitmap
                            // state is reset to originalBitmap.
                            if (((UiState) historyManager.getValue()).canUndo) {
                                // Retry loop: read the current value, build the copy from it, and
                                // repeat until compareAndSet confirms no other writer changed the
                                // flow in between.
                                while (true) {
                                    Object current = historyManager.getValue();
                                    Object newValue = UiState.copy(
                                            (UiState) current,
                                            null, null, false, false, false, false,
                                            null, false, true, false, null, 1651);
                                    if (historyManager.compareAndSet(current, newValue)) break;
                                }
                                // The bitmap flow is swapped after the UI state flow, in its own
                                // retry loop.
                                while (true) {
                                    MutableStateFlow state = toolHelper.bitmapState;
                                    Object current2 = state.getValue();
                                    if (state.compareAndSet(current2, toolHelper.originalBitmap)) break;
                                }
                            }
                            break;
                        default:
                            EditorViewModel history = ((EditorPreviewActivity) activity2).getToolHelper();
                            UndoRedoStacks stacks = history.history;
                            // The newest action moves from the undo stack to the redo stack. The
                            // screen then shows whatever is now on top of the undo stack.
                            EditorAction nextStep = (EditorAction) stacks.undoStack.pop();
                            stacks.redoStack.push(nextStep);
                            // Example: with undo entries A, B and C, undo moves C to redo and
                            // shows B's uri, removed-image data and template. With only A, undo
                            // moves A, and since no entry remains, the screen falls back to the
                            // initial uri with null removed data and template.
                            EditorAction previousStep = (EditorAction) kotlin.collections.CollectionsKt.lastOrNull(stacks.undoStack);
                            Uri fallbackUri = previousStep != null ? previousStep.uri : null;
                            if (fallbackUri == null) {
                                fallbackUri = history.getInitialUri();
                            }
                            while (true) {
                                MutableStateFlow state2 = history.uiState;
                                Object current = state2.getValue();
                                Object update = EditorUiState.copy$default(
                                        (EditorUiState) current,
                                        fallbackUri,
                                        null,
                                        previousStep != null ? previousStep.removedImageData : null,
                                        null, null, null,
                                        previousStep != null ? previousStep.appliedTemplate : null,
                                        null, false, false,
                                        1978);
                                if (state2.compareAndSet(current, update)) break;
                            }
                            // Called after the stacks and UI state change, so the bar's state
                            // reflects the new history.
                            history.updateTopAppBarState();
                            Bundle bundle = new Bundle();
                            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("PREVIEW_CLICK_UNDO", bundle);
                            break;
                    }
                }
                break;

            default:
                int initialIndex3 = EditorTopAppBar.initialIndex;
                Intrinsics.checkNotNullParameter(editorTopAppBar, "this$0");
                TopAppBarCallbacks topAppBarCallbacks3 = editorTopAppBar.onClicksListener;
                if (topAppBarCallbacks3 != null) {
                    DialogButtonItem dialogActions3 = (DialogButtonItem) topAppBarCallbacks3;
                    int labelRes3 = dialogActions3.labelRes;
                    BaseToolActivity activity3 = dialogActions3.host;
                    switch (labelRes3) {
                        case 0:
                            RemoveObjectActivity removeObjectActivity3 = (RemoveObjectActivity) activity3;
                            // Redo checks the edit history first and the brush redo stack second,
                            // which is the reverse of undo's order.
                            if (!removeObjectActivity3.getViewModel().editHistory.redoSteps.isEmpty()) {
                                RemoveObjectViewModel viewModel = removeObjectActivity3.getViewModel();
                                String sessionId = viewModel.getSessionId();
                                String imageId = viewModel.currentImageId();
                                new Bundle();
                                Bundle bundle = new Bundle();
                                bundle.putString("session_id", sessionId);
                                bundle.putString("image_id", imageId);
                                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVE_OBJECT_CLICK_REDO", bundle);
                                // The edit history is checked again here before the redo job is
                                // launched in the view model's scope.
                                if (!viewModel.editHistory.redoSteps.isEmpty()) {
                                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                            new RedoHistoryJob(viewModel, null));
                                }
                            } else if (!removeObjectActivity3.getBinding().vSnapPad.brushState.redoStack.isEmpty()) {
                                BrushRecorder brushRecorder2 = removeObjectActivity3.getBinding().vSnapPad.brushState;
                                Stack redoStack = brushRecorder2.redoStack;
                                if (!redoStack.isEmpty()) {
                                    // The popped stroke goes back onto the action history, and the
                                    // brush views are refreshed for its brush type.
                                    BrushAction action2 = (BrushAction) redoStack.pop();
                                    brushRecorder2.actionHistory.add(action2);
                                    BrushViewUpdater updater2 = brushRecorder2.viewUpdater;
                                    if (updater2 != null) {
                                        updater2.updateBrushViews(action2.brushType);
                                    }
                                }
                            }
                            break;
                        case 1:
                            app.editor2.EditorViewModel historyManager3 = ((RemoveWireTextActivity) activity3).getViewModel();
                            MutableStateFlow stateFlow = historyManager3.uiState8;
                            // Redo on the wire/text screen needs both canRedo and a cached bitmap.
                            // The UI copy sets its two flags from isTextRemoval() as opposites, so
                            // exactly one of them is true, and the cached bitmap then replaces the
                            // current one.
                            if (((UiState) stateFlow.getValue()).canRedo && historyManager3.cachedBitmap != null) {
                                while (true) {
                                    Object current3 = stateFlow.getValue();
                                    Object update3 = UiState.copy(
                                            (UiState) current3,
                                            null, null,
                                            historyManager3.isTextRemoval(),
                                            !historyManager3.isTextRemoval(),
                                            false, false, null, true, false,
                                            false, null, 1651);
                                    if (stateFlow.compareAndSet(current3, update3)) break;
                                }
                                while (true) {
                                    MutableStateFlow state3 = historyManager3.bitmapState;
                                    Object state = state3.getValue();
                                    if (state3.compareAndSet(state, historyManager3.cachedBitmap)) break;
                                }
                            }
                            break;
                        default:
                            EditorViewModel editorViewModel = ((EditorPreviewActivity) activity3).getToolHelper();
                            UndoRedoStacks history2 = editorViewModel.history;
                            // The restored action goes back onto the undo stack, and its uri,
                            // removed-image data and template become the UI state. checkNotNull
                            // fails if the popped entry is null.
                            EditorAction restored = (EditorAction) history2.redoStack.pop();
                            history2.undoStack.push(restored);
                            Intrinsics.checkNotNull(restored);
                            while (true) {
                                MutableStateFlow state4 = editorViewModel.uiState;
                                Object current = state4.getValue();
                                Object update = EditorUiState.copy$default(
                                        (EditorUiState) current,
                                        restored.uri,
                                        null,
                                        restored.removedImageData,
                                        null, null, null,
                                        restored.appliedTemplate,
                                        null, false, false,
                                        1978);
                                if (state4.compareAndSet(current, update)) break;
                            }
                            // Called only after the UI state swap succeeds, so the bar's state is
                            // recomputed from the updated history.
                            editorViewModel.updateTopAppBarState();
                            Bundle bundle = new Bundle();
                            // Logged last, after the redo has been applied, with an empty bundle.
                            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("PREVIEW_CLICK_REDO", bundle);
                            break;
                    }
                }
                break;
        }
    }
}
