/*
 * One click listener class serves several sky editor buttons, choosing its action by the type
 * given at construction. Type 0 launches, in the view model's scope, the same three coroutines
 * that the view model's constructor starts first; type 1 undoes; type 2 redoes; any other type
 * acts as the back button. Undo and redo move string entries between the view model's two stacks
 * and publish the new top of the undo stack into the UI state flow. Both log an analytics event
 * even when their source stack was empty.
 */
package ixvelio.app.remove.screen.skywizard;

import android.os.Bundle;
import android.view.View;

import java.util.Stack;

import com.google.firebase.analytics.AnalyticsKt;
import com.google.firebase.Firebase;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class SkyWizardClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; values other than 0, 1 and 2 fall through to back navigation.
     */
    public final int type;
    public final SkyWizardActivity activity;

    public SkyWizardClickListener(SkyWizardActivity skyWizardActivity, int i) {
        this.type = i;
        this.activity = skyWizardActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        SkyWizardActivity skyWizardActivity = this.activity;
        switch (i) {
            case 0:
                int defaultFlags = SkyWizardActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(skyWizardActivity, "this$0");
                SkyWizardViewModel viewModel = skyWizardActivity.getViewModel();
                viewModel.getClass();
                // The three launches run concurrently in the view model scope, with no order
                // guaranteed between them, and are cancelled when the view model is cleared.
                BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SkyWizardViewModelCoroutine1(viewModel, null));
                BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FixedThreadPoolCoroutine(viewModel, null));
                BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EmptyListCoroutine(viewModel, null));
                return;
            case 1:
                int defaultFlags2 = SkyWizardActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(skyWizardActivity, "this$0");
                SkyWizardViewModel viewModel2 = skyWizardActivity.getViewModel();
                Stack undoStack = viewModel2.undoStack;
                // An empty undo stack skips the state change, but the event below is still logged.
                if (!undoStack.isEmpty()) {
                    // Move the newest entry to the redo stack and show the one below it.
                    String entry = (String) undoStack.pop();
                    Stack stack = viewModel2.redoStack;
                    stack.push(entry);
                    MutableStateFlow stateFlow;
                    Object value;
                    // The compare-and-set loop rereads and retries if another update changed the
                    // state between the read and the write, so that update is not lost. The new
                    // state carries lastOrNull of the undo stack: with [a, b], b moves to redo and
                    // a is published; if the stack becomes empty, null is published.
                    do {
                        stateFlow = viewModel2.uiState13;
                        value = stateFlow.getValue();
                    } while (!stateFlow.compareAndSet(value, SkyWizardUiModel.copy((SkyWizardUiModel) value, null, null, null, 0, (String) kotlin.collections.CollectionsKt.lastOrNull(undoStack), 0.0f, 0.0f, null, null, null, false, false, null, null, 16367)));
                }
                // The event is logged with an empty bundle.
                Bundle bundle = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("SKY_EDITOR_CLICK_UNDO", bundle);
                return;
            case 2:
                int defaultFlags3 = SkyWizardActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(skyWizardActivity, "this$0");
                SkyWizardViewModel viewModel3 = skyWizardActivity.getViewModel();
                Stack stack2 = viewModel3.redoStack;
                // Mirrors undo. For example, redo [b] and undo [a] become redo [] and undo [a, b],
                // and b is published as the last undo entry.
                if (!stack2.isEmpty()) {
                    String entry2 = (String) stack2.pop();
                    Stack undoStack2 = viewModel3.undoStack;
                    undoStack2.push(entry2);
                    MutableStateFlow stateFlow2;
                    Object value2;
                    do {
                        stateFlow2 = viewModel3.uiState13;
                        value2 = stateFlow2.getValue();
                    } while (!stateFlow2.compareAndSet(value2, SkyWizardUiModel.copy((SkyWizardUiModel) value2, null, null, null, 0, (String) kotlin.collections.CollectionsKt.lastOrNull(undoStack2), 0.0f, 0.0f, null, null, null, false, false, null, null, 16367)));
                }
                Bundle bundle2 = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("SKY_EDITOR_CLICK_REDO", bundle2);
                return;
            default:
                int defaultFlags4 = SkyWizardActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(skyWizardActivity, "this$0");
                // Any type other than 0, 1 or 2 delegates to the activity's back handling.
                skyWizardActivity.onBackPressed();
                return;
        }
    }
}
