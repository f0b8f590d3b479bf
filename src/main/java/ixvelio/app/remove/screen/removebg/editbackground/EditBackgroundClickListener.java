/*
 * Handles the clicks on the edit-background screen, with the integer action given at construction
 * choosing the branch: 0 goes back, 1 opens an external editor by deep link, 2 hides a banner
 * layout, 3 undoes and any other value redoes. Undo and redo share the view model's two history
 * stacks and restore a HistoryEntry into the view model's state flow through the same
 * compare-and-set loop. The back, undo and redo branches each log an analytics event.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.base.BaseToolActivity;

import app.ui.binding.EditBackgroundScreenBinding;


import java.util.List;
import java.util.Stack;

import kotlinx.coroutines.flow.MutableStateFlow;

import core.AppContext;

import app.util.AppUtils;
import util.SnapEditPrefs;
import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;

public final class EditBackgroundClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 3 is undo, and every value not matched by a case, negatives
     * included, falls to redo.
     */
    public final int action;
    public final EditBackgroundFragment fragment;

    public EditBackgroundClickListener(EditBackgroundFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // popBackStack runs before logging, so the back event is sent whether or not the
                // pop changed anything.
                androidx.navigation.fragment.FragmentKt.findNavController(fragment).popBackStack();
                Bundle bundle = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVEBG_EDITBG_CLICK_BACK", bundle);
                return;
            }

            case 1: {
                // Open the MagicCut app, falling back to its store page when it cannot be started
                FragmentActivity activity = fragment.getActivity();
                BaseToolActivity toolActivity;
                if (activity instanceof BaseToolActivity) {
                    toolActivity = (BaseToolActivity) activity;
                } else {
                    toolActivity = null;
                }
                Uri uri;
                // orFalse turns a null into false, so a host that is not a BaseToolActivity is
                // treated as a real edit and the saved photo URI is read from preferences; only a
                // sample image sends no URI.
                if (!AppUtils.orFalse(toolActivity != null ? Boolean.valueOf(toolActivity.isSampleImage) : null)) {
                    uri = Uri.parse(SnapEditPrefs.getString(AppContext.get(), "EDITING_PHOTO_URI"));
                } else {
                    uri = null;
                }
                Context context = fragment.requireContext();
                // With no URI the link carries no query part and opens the editor without an
                // image.
                String link = uri != null ? "magiccut://edit?uri=" + uri : "magiccut://edit";
                Object result;
                // Any throwable from the first launch, such as no app handling the link, is
                // captured as a failure Result instead of propagating out of the click.
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(link)));
                    result = kotlin.Unit.INSTANCE;
                } catch (Throwable e) {
                    result = kotlin.ResultKt.createFailure(e);
                }
                // Only a failed deep link opens the store listing, and a failure there is caught
                // and dropped, so the click then does nothing visible.
                if (result instanceof kotlin.Result.Failure) {
                    try {
                        context.startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse("https://play.google.com/store/apps/details?id=ixvelio.app.magiccut")));
                    } catch (Throwable e) {
                        kotlin.ResultKt.createFailure(e);
                    }
                }
                return;
            }

            case 2: {
                EditBackgroundScreenBinding binding = fragment.binding;
                // The banner is only set to GONE on this view; nothing here records that it was
                // dismissed.
                View magicCutBanner = (ConstraintLayout) binding.contentLayout;
                magicCutBanner.setVisibility(View.GONE);
                return;
            }

            case 3: {
                // Undo: move the newest history entry to the redo stack and restore the one before it
                EditBackgroundViewModel viewModel = fragment.viewModel();
                Stack undoStack = viewModel.undoStack;
                // More than one entry is needed because the top entry is the state on screen; for
                // example, with [A, B, C] undo moves C to redo and restores B, while a lone [A] is
                // left as the base and nothing changes.
                if (undoStack.size() > 1) {
                    viewModel.redoStack.add((HistoryEntry) undoStack.pop());
                    HistoryEntry entry = (HistoryEntry) undoStack.peek();
                    MutableStateFlow state;
                    Object expected;
                    EditBackgroundState current;
                    int selectedIndex;
                    // Compare-and-set retry: if the state changed between the read and the write,
                    // the copy is rebuilt from the fresh value so the other update is not
                    // overwritten.
                    do {
                        state = viewModel.state;
                        expected = state.getValue();
                        current = (EditBackgroundState) expected;
                        // The index stays 0 when the list is null, when the entry has no
                        // background pair, or when its item is not in the list.
                        selectedIndex = 0;
                        List items = ((EditBackgroundState) state.getValue()).backgroundTypes;
                        if (items != null) {
                            kotlin.Pair background = entry.selectedItemId;
                            int index = items.indexOf(background != null ? (BackgroundItem) background.getFirst() : null);
                            if (index != -1) {
                                selectedIndex = index;
                            }
                        }
                    } while (!state.compareAndSet(expected,
                            EditBackgroundState.copy(current, null, null, selectedIndex, entry.selectedItemId,
                                    entry.opacity, entry.blur, null, null, false, entry.objectInfo,
                                    entry.backgroundInfo, null, 2499)));
                }
                // Logged even when the stack had only one entry and nothing was undone.
                Bundle bundle = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVEBG_EDITBG_CLICK_UNDO", bundle);
                return;
            }

            default: {
                // Redo: move the newest redo entry back onto the undo stack and restore it
                EditBackgroundViewModel viewModel = fragment.viewModel();
                Stack redoStack = viewModel.redoStack;
                // A single redo entry is enough; it becomes the new top of the undo stack, so a
                // later undo can pop it back.
                if (!redoStack.isEmpty()) {
                    Stack undoStack = viewModel.undoStack;
                    undoStack.add(redoStack.pop());
                    HistoryEntry entry = (HistoryEntry) undoStack.peek();
                    MutableStateFlow state;
                    Object expected;
                    EditBackgroundState current;
                    int selectedIndex;
                    // Same restore loop as undo, applied to the entry just moved back onto the
                    // undo stack.
                    do {
                        state = viewModel.state;
                        expected = state.getValue();
                        current = (EditBackgroundState) expected;
                        selectedIndex = 0;
                        List items = ((EditBackgroundState) state.getValue()).backgroundTypes;
                        if (items != null) {
                            kotlin.Pair background = entry.selectedItemId;
                            int index = items.indexOf(background != null ? (BackgroundItem) background.getFirst() : null);
                            if (index != -1) {
                                selectedIndex = index;
                            }
                        }
                    } while (!state.compareAndSet(expected,
                            EditBackgroundState.copy(current, null, null, selectedIndex, entry.selectedItemId,
                                    entry.opacity, entry.blur, null, null, false, entry.objectInfo,
                                    entry.backgroundInfo, null, 2499)));
                }
                Bundle bundle = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVEBG_EDITBG_CLICK_REDO", bundle);
                return;
            }
        }
    }
}
