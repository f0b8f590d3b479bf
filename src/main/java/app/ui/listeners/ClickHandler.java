/*
 * Serves as one OnClickListener class for many unrelated screens: the int type picks a branch in
 * onClick, and that branch casts the stored target to the class it expects and calls it. Callers
 * must pair each type with a matching target, because a mismatch fails with ClassCastException
 * only when the view is clicked. Types 0 to 10, except 3, do nothing. Type 11 keeps the object
 * list adapter's selected ids and item flags in step, and type 12 can reach handleClose for editor
 * activities.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.SwitchCompat;

import android.app.Activity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import com.facebook.internal.WebDialog;
import com.google.firebase.Firebase;
import adapters.ObjectListAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import app.dialogs.NetworkErrorDialog;
import app.base.BaseEditorActivity;
import app.base.BottomBarCallbacks;
import app.remove.listeners.EditorBottomBarCallbacks;
import layer.BaseLayerView;
import layer.EditorParams;

import ixvelio.app.remove.R;
import app.editor2.EditorViewModel;
import app.editor2.EraseObjectCoroutine;
import app.editor2.RemoveWireTextActionsKt;
import ixvelio.app.remove.screen.editor.remvovewire.RemoveWireTextActivity;
import ixvelio.app.remove.screen.photoeditor.text.input.TextInputDialogFragment;
import ixvelio.app.remove.customview.AutoAiToolView;
import ixvelio.app.remove.customview.EditorBottomBar;
import ixvelio.app.remove.customview.SuperEraseSwitchView;
import ixvelio.app.remove.customview.layer.SnapLayerImageView;
import ixvelio.app.remove.network.model.DetectObjectModel;
import ixvelio.app.remove.norvitra.screen.editor.cloth.ClothController;
import ixvelio.app.remove.screen.photoeditor.text.input.TextColorEpoxyController;
import ixvelio.app.remove.screen.preview.customview.AnimeResultUiModel;
import ixvelio.app.remove.screen.preview.customview.TemplateMenuLoadingView;
import ixvelio.app.remove.screen.removebg.customview.EditBackgroundView;
import ixvelio.app.remove.screen.restyle.RestyleActivity;

import androidx.media3.common.BasePlayer;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import androidx.core.os.BundleKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import com.google.firebase.analytics.AnalyticsKt;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Branch selector for onClick; any value outside 0 to 28, negative ones included, falls to the
     * default branch.
     */
    public final int type;
    /**
     * Cast on every click to the class the chosen branch needs; for types 0 to 10 other than 3 it
     * is never read.
     */
    public final Object target;

    public ClickHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                // The audio track list's "auto" row: handled by media3's own PlayerControlView.
                break;
            case 1:
                // A media3 settings row: handled by media3's own PlayerControlView.
                break;
            case 2:
                // The text track list's "off" row: handled by media3's own PlayerControlView.
                break;
            case 3:
                WebDialog controller3 = (WebDialog) target;
                controller3.cancel();
                break;
            case 4:
                // Facebook's DeviceAuthDialog sets its own listener (its cancel is protected).
                break;
            case 5:
            case 6:
            case 7:
                // Material's text field end icons set their own (package-private) listeners.
                break;
            case 8:
            case 9:
            case 10:
                // InMobi's internals (not served) set their own listeners.
                break;
            case 11:
                AutoAiToolView controller11 = (AutoAiToolView) target;
                ObjectListAdapter maskAdapter = controller11.adapter;
                ArrayList<DetectObjectModel> list = maskAdapter.items;
                // collectionSizeOrDefault returns the list's own size here because an ArrayList is
                // a Collection, so the id list is sized exactly.
                ArrayList<String> masksId = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));

                // Ids are collected for every item, selected or not, before any flag changes, so
                // the later callback gets the full set.
                for (DetectObjectModel model : list) {
                    masksId.add(model.getRequiredMaskId());
                }

                // True when the list is empty or every item is already selected.
                boolean allSelected = true;
                for (DetectObjectModel model : list) {
                    if (!model.isSelected()) {
                        allSelected = false;
                        break;
                    }
                }
                // This is the adapter's own set, so the removeAll and addAll calls below change
                // the adapter's selection directly.
                Set<String> deleteIds = maskAdapter.selectedIds;

                // With three items of which two are selected, allSelected is false, so the else
                // branch adds all three ids (the set ignores the two already present) and flags
                // every item; a second press then finds all selected and clears them. An empty
                // list takes this branch, changes nothing and still logs a deselect event.
                if (allSelected) {
                    ArrayList<DetectObjectModel> items = maskAdapter.items;
                    // items is the same adapter field as list above, so y holds the same ids as
                    // masksId; turning it into a set first makes duplicate mask ids count once.
                    ArrayList y = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));

                    for(DetectObjectModel model : items) {
                        y.add(model.getRequiredMaskId());
                    }
                    deleteIds.removeAll((Collection) CollectionsKt.toSet(y));

                    for(DetectObjectModel model : (ArrayList<DetectObjectModel>) maskAdapter.items) {
                        model.setSelected(false);
                    }

                    // Called after the flags change so the rows redraw with the new state; the
                    // analytics event carries an empty bundle.
                    maskAdapter.notifyDataSetChanged();
                    Bundle bundle = new Bundle();
                    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVE_OBJECT_CLICK_DESELECT_ALL", bundle);
                } else {
                    deleteIds.addAll(masksId);
                    for(DetectObjectModel model : (ArrayList<DetectObjectModel>) maskAdapter.items) {
                        model.setSelected(true);
                    }
                    maskAdapter.notifyDataSetChanged();
                    Bundle bundle = new Bundle();
                    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVE_OBJECT_CLICK_SELECT_ALL", bundle);
                }
                Function1 onSelectAll = controller11.getOnSelectAll();
                if (onSelectAll != null) {
                    // Every id goes out, selected or not; an empty list still fires.
                    onSelectAll.invoke(CollectionsKt.toSet(masksId));
                }

                // Runs last, after the set, the flags and the callback, so it reads the final
                // selection.
                controller11.updateSelectAllState();
                break;
            case 12:
                EditorBottomBar cls = (EditorBottomBar) target;

                EditorBottomBarCallbacks callback = cls.getCallbacks();
                if (callback != null) {
                    BottomBarCallbacks callback2 = (BottomBarCallbacks) callback;
                    // When the int read from the callbacks is 0, the stored object is treated as a
                    // BaseEditorActivity and closed through handleClose; any other value treats it
                    // as a Fragment whose host activity gets a back press. With no callbacks the
                    // click is ignored.
                    int currentMethod = callback2.a;
                    Object object = callback2.b;
                    switch (currentMethod) {
                        case 0:
                            BaseEditorActivity activity = (BaseEditorActivity) object;
                            handleClose(activity);
                            break;
                        default:
                            Fragment f1 = (Fragment) object;
                            // requireActivity throws IllegalStateException if the fragment is not
                            // attached to an activity at click time.
                            f1.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                            break;
                    }
                }
                break;
            case 13:
                Function0 onClose = (Function0) target;
                onClose.invoke();
                break;
            case 14:
                SuperEraseSwitchView controller14 = (SuperEraseSwitchView) target;

                ((SwitchCompat) controller14.binding.actionView).performClick();
                break;

            case 15:
                SnapLayerImageView controller15 = (SnapLayerImageView) target;
                controller15.setBoundaryVisible(true);
                break;
            case 16:
                BaseLayerView controller16 = (BaseLayerView) target;
                EditorParams graphicView1 = controller16.listener;
                if (graphicView1 != null) {
                    // The layer asks its listener to remove it; with no listener set the click
                    // does nothing.
                    graphicView1.removeGraphic((BaseLayerView) controller16);
                }
                break;
            case 17:
                NetworkErrorDialog controller17 = (NetworkErrorDialog) target;

                controller17.dismiss();

                break;
            case 18:
                PopupWindow controller18 = (PopupWindow) target;
                controller18.dismiss();
                break;
            case 19:
                ClothController controller19 = (ClothController) target;
                ClothController.onNoneItemClicked(controller19, v);
                break;
            case 20:
                Activity controller20 = (Activity) target;

                controller20.finish();
                break;
            case 21:
                Function1 value = (Function1) target;
                // Unlike type 13, the clicked view is handed to the function.
                value.invoke(v);
                break;
            case 22:
                DialogFragment controller22 = (DialogFragment) target;
                // dismissAllowingStateLoss still dismisses after the host's state has been saved,
                // where plain dismiss would throw.
                controller22.dismissAllowingStateLoss();
                break;
            case 23:
                RemoveWireTextActivity controller23 = (RemoveWireTextActivity) target;

                EditorViewModel viewModel23 = controller23.getViewModel();
                RemoveWireTextActionsKt.execute(viewModel23, true);

                break;
            case 24:
                TextColorEpoxyController controller24 = (TextColorEpoxyController) target;
                TextColorEpoxyController.Callbacks callbacks24 = controller24.getCallbacks();
                if (callbacks24 != null) {
                    callbacks24.onColorPickerItemClicked();
                }
                break;
            case 25:
                TextInputDialogFragment controller25 = (TextInputDialogFragment) target;
                TextInputDialogFragment.onDoneClicked(controller25, v);
                break;
            case 26:
                EditorParams controller26 = (EditorParams) target;
                controller26.hideBoundaries();
                break;

            case 27:
                TemplateMenuLoadingView controller27 = (TemplateMenuLoadingView) target;
                AnimeResultUiModel callback27 = controller27.getCallbacks();
                if (callback27 != null) {
                    callback27.onRefreshTemplateClick();
                }
                break;
            case 28:
                EditBackgroundView controller28 = (EditBackgroundView) target;

                // Hides the boundary on the object layer rather than on the background view
                // itself.
                controller28.getObjectLayerView().setBoundaryVisible(false);
                break;
            default:
                // Every unlisted type, including any above 28, is treated as a RestyleActivity
                // click and runs its back handling.
                RestyleActivity controller29 = (RestyleActivity) target;
                controller29.onBackPressed();
                break;
        }
    }

    private void handleClose(BaseEditorActivity activity) {
        // Back handling runs before logging, so the view model is read afterwards; the activity
        // object stays reachable even if back handling finishes it.
        activity.onBackPressed();
        Pair[] pairs = new Pair[1];
        String toolName = activity.getViewModel().getTitle();
        // bundleOf turns this single pair into a Bundle with one string entry keyed
        // current_tool_name; a null title is stored as null.
        pairs[0] = new Pair("current_tool_name", toolName);

        Bundle bundle = BundleKt.bundleOf(pairs);
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("TOOL_EDITOR_CLICK_CANCEL", bundle);
    }
}
