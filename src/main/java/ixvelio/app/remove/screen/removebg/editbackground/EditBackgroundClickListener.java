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

import ext.BooleanExt;

import java.util.List;
import java.util.Stack;

import ko.c2_2;

import core.AppContext;

import utils.ExternalAppLauncher;
import util.SnapEditPrefs;

/**
 * A single listener whose action picks the behaviour: 0 is back, 1 opens MagicCut, 2 hides the
 * banner, 3 is undo, and any other value is redo.
 */
public final class EditBackgroundClickListener implements View.OnClickListener {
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
                com.bumptech.glide.e_2.Q(fragment).o();
                Bundle bundle = new Bundle();
                oe.a_2.a().a.zzy("REMOVEBG_EDITBG_CLICK_BACK", bundle);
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
                // When the host is not a BaseToolActivity, the null flag counts as false and the
                // saved editing URI is passed on.
                if (!BooleanExt.orFalse(toolActivity != null ? Boolean.valueOf(toolActivity.skipEditingPhotoUri) : null)) {
                    uri = Uri.parse(SnapEditPrefs.getString(AppContext.get(), "EDITING_PHOTO_URI"));
                } else {
                    uri = null;
                }
                Context context = ((ExternalAppLauncher) fragment.appLauncher.getValue()).context;
                String link = uri != null ? "magiccut://edit?uri=" + uri : "magiccut://edit";
                Object result;
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(link)));
                    result = dl.a0_2.a;
                } catch (Throwable e) {
                    result = sh.m_2.z(e);
                }
                // The store-page attempt runs only after the first start failed. Its own result is
                // discarded and nothing further is tried.
                if (dl.m_2.a(result) != null) {
                    try {
                        context.startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse("https://play.google.com/store/apps/details?id=ixvelio.app.magiccut")));
                    } catch (Throwable e) {
                        sh.m_2.z(e);
                    }
                }
                return;
            }

            case 2: {
                EditBackgroundScreenBinding binding = fragment.binding;
                View magicCutBanner = (ConstraintLayout) binding.magicCutBanner;
                magicCutBanner.setVisibility(View.GONE);
                return;
            }

            case 3: {
                // Undo: move the newest history entry to the redo stack and restore the one before it
                EditBackgroundViewModel viewModel = fragment.viewModel();
                Stack undoStack = viewModel.undoStack;
                // The bottom entry is never popped, so there is always an entry to restore. With
                // one entry, only the event is logged.
                if (undoStack.size() > 1) {
                    viewModel.redoStack.add(undoStack.pop());
                    EditHistoryEntry entry = (EditHistoryEntry) undoStack.peek();
                    c2_2 state;
                    Object expected;
                    EditBackgroundState current;
                    int selectedIndex;
                    // The loop rereads the state and rebuilds the copy each time the call returns
                    // false. Mask 2499 sets bits 0, 1, 6, 7, 8 and 11, so those arguments, the
                    // null and false placeholders, keep their values from current.
                    do {
                        state = viewModel.state;
                        expected = state.getValue();
                        current = (EditBackgroundState) expected;
                        // Falls back to index 0 when there is no item list or the entry's
                        // background is not in it.
                        selectedIndex = 0;
                        List items = ((EditBackgroundState) state.getValue()).backgroundItems;
                        if (items != null) {
                            dl.k_2 background = entry.background;
                            int index = items.indexOf(background != null ? (BackgroundOption) background.a : null);
                            if (index != -1) {
                                selectedIndex = index;
                            }
                        }
                    } while (!state.i(expected,
                            EditBackgroundState.copy$default(current, null, null, selectedIndex, entry.background,
                                    entry.primaryLevel, entry.secondaryLevel, null, null, false, entry.transformInfo,
                                    entry.overlayState, null, 2499)));
                }
                // Logged whether or not anything was undone.
                Bundle bundle = new Bundle();
                oe.a_2.a().a.zzy("REMOVEBG_EDITBG_CLICK_UNDO", bundle);
                return;
            }

            default: {
                // Redo: move the newest redo entry back onto the undo stack and restore it
                EditBackgroundViewModel viewModel = fragment.viewModel();
                Stack redoStack = viewModel.redoStack;
                // Redo needs a non-empty redo stack. After the push, peek returns the entry that
                // was just moved.
                if (!redoStack.isEmpty()) {
                    Stack undoStack = viewModel.undoStack;
                    undoStack.add(redoStack.pop());
                    EditHistoryEntry entry = (EditHistoryEntry) undoStack.peek();
                    c2_2 state;
                    Object expected;
                    EditBackgroundState current;
                    int selectedIndex;
                    do {
                        state = viewModel.state;
                        expected = state.getValue();
                        current = (EditBackgroundState) expected;
                        selectedIndex = 0;
                        List items = ((EditBackgroundState) state.getValue()).backgroundItems;
                        if (items != null) {
                            dl.k_2 background = entry.background;
                            int index = items.indexOf(background != null ? (BackgroundOption) background.a : null);
                            if (index != -1) {
                                selectedIndex = index;
                            }
                        }
                    } while (!state.i(expected,
                            EditBackgroundState.copy$default(current, null, null, selectedIndex, entry.background,
                                    entry.primaryLevel, entry.secondaryLevel, null, null, false, entry.transformInfo,
                                    entry.overlayState, null, 2499)));
                }
                Bundle bundle = new Bundle();
                oe.a_2.a().a.zzy("REMOVEBG_EDITBG_CLICK_REDO", bundle);
                return;
            }
        }
    }
}
