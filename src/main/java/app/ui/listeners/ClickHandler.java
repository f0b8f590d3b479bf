package app.ui.listeners;

import android.os.Bundle;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.SwitchCompat;

import com.facebook.login.DeviceAuthDialog;
import com.inmobi.media.c7_2;
import com.inmobi.media.p4_2;
import com.inmobi.media.p8_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import app.removeobject.BrushDialog;

import app.dialogs.NetworkErrorDialog;
import app.editor2.EditorViewModel;
import app.editor2.EraseObjectCoroutine;
import app.base.BaseEditorActivity;
import app.base.BottomBarCallbacks;
import app.dispatch.CallbackDispatcher;
import app.remove.listeners.EditorBottomBarCallbacks;
import autoai.DetectObjectAdapter;
import layer.BaseLayerView;
import layer.LayerViewListener;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.AutoAiToolView;
import ixvelio.app.remove.customview.EditorBottomBar;
import ixvelio.app.remove.customview.SuperEraseSwitchView;
import ixvelio.app.remove.customview.layer.SnapLayerImageView;
import ixvelio.app.remove.network.model.DetectObjectModel;
import ixvelio.app.remove.norvitra.screen.editor.cloth.ClothController;
import ixvelio.app.remove.screen.developer.DeveloperActivity;
import ixvelio.app.remove.screen.editor.remvovewire.RemoveWireTextActivity;
import ixvelio.app.remove.screen.photoeditor.text.input.TextColorEpoxyController;
import ixvelio.app.remove.screen.photoeditor.text.input.TextInputDialogFragment;
import ixvelio.app.remove.screen.photoeditor.view.EditorGraphicView;
import ixvelio.app.remove.screen.preview.customview.DefaultTemplateMenuListener;
import ixvelio.app.remove.screen.preview.customview.TemplateMenuActionListener;
import ixvelio.app.remove.screen.preview.customview.TemplateMenuListener;
import ixvelio.app.remove.screen.preview.customview.TemplateMenuLoadingListener;
import ixvelio.app.remove.screen.preview.customview.TemplateMenuLoadingView;
import ixvelio.app.remove.screen.preview.customview.TemplateMenuView;
import ixvelio.app.remove.screen.removebg.customview.EditBackgroundView;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;
import ixvelio.app.remove.screen.restyle.RestyleActivity;

import templates.TemplateMenuActionHandler;
import templates.TemplatesLoadCoroutine;
import templates.TemplatesViewModel;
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

/**
 * One listener class serves many unrelated views. `type` picks the branch, and `target` must be an
 * instance of the class that branch casts to, or onClick throws ClassCastException. Any type
 * outside 0–28 falls into the RestyleActivity branch.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int type;
    public final Object target;

    /**
     * The pairing of target and type is not checked here; a mismatch only fails when the view is
     * clicked.
     */
    public ClickHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                // Cases 0 and 2 act only when a player is attached and b(29) passes. Otherwise the
                // click does nothing and the settings window stays open.
                AnimeResultTab controller0 = (AnimeResultTab) target;
                PlayerControls _controller0 = controller0.playerControls;
                p4.u0_2 player0 = _controller0.player;
                if (player0 != null && ((BasePlayer) player0).b(29)) {
                    e5.i_2 builder0 = new e5.i_2(((w4.g0_2) _controller0.player).G());
                    builder0.a(1);
                    builder0.g(1);
                    ((w4.g0_2) _controller0.player).T(new e5.j_2(builder0));
                    // Only row 1 of the settings sub-texts is rewritten, so that row shows the
                    // automatic selection after this change.
                    _controller0.settingsAdapter.subTexts[1] = _controller0.getResources().getString(R.string.exo_track_selection_auto);
                    _controller0.settingsWindow.dismiss();
                }
                break;
            case 1:
                TrackViewHolder controller1 = (TrackViewHolder) target;
                // getAdapterPosition returns NO_POSITION (-1) when the holder is not bound. That
                // value, like any position above 1, falls to the branch that just dismisses the
                // window.
                int position1 = controller1.getAdapterPosition();
                PlayerControls _controller1 = controller1.owner;
                // Both sub-lists are anchored to the settings button rather than to the tapped
                // row.
                View optionView = _controller1.settingsButton;
                if (position1 == 0) {
                    _controller1.displaySettingsWindow(_controller1.playbackSpeedAdapter, optionView );
                } else if (position1 == 1) {
                    _controller1.displaySettingsWindow(_controller1.audioTrackAdapter, optionView );
                } else {
                    _controller1.settingsWindow.dismiss();
                }
                break;
            case 2:
                AnimeResultTab controller2 = (AnimeResultTab) target;
                PlayerControls _controller2 = controller2.playerControls;
                p4.u0_2 player2 = _controller2.player;
                if (player2 != null && ((BasePlayer) player2).b(29)) {
                    e5.i_2 builder2 = new e5.i_2(((w4.g0_2) _controller2.player).G());
                    builder2.a(3);
                    builder2.u = -3;
                    ((w4.g0_2) _controller2.player).T(new e5.j_2(builder2));
                    _controller2.settingsWindow.dismiss();
                }
                break;
            case 3:
                com.facebook.internal.t0_2 controller3 = (com.facebook.internal.t0_2) target;
                controller3.cancel();
                break;
            case 4:
                DeviceAuthDialog controller4 = (DeviceAuthDialog) target;
                controller4.g();
                break;
            case 5:
                com.google.android.material.textfield.c_2 controller5 = (com.google.android.material.textfield.c_2) target;
                // Nothing happens while field i is null. If the field exists but has no Editable,
                // q() still runs without clearing anything.
                if (controller5.i != null) {
                    Editable editable = controller5.i.getText();
                    if (editable != null) {
                        editable.clear();
                    }
                    controller5.q();
                }
                break;
            case 6:
                ((com.google.android.material.textfield.j_2) target).u();
                break;
            case 7:
                com.google.android.material.textfield.t_2 controller7 = (com.google.android.material.textfield.t_2) target;
                if (controller7.f != null) {
                    // The selection end is captured before swapping the transformation method and
                    // restored afterwards, so the cursor keeps its place when the field toggles
                    // between masked and plain text. A value of -1 (no selection) is not restored.
                    int editTextSelection = controller7.f.getSelectionEnd();
                    if (controller7.f != null
                            && controller7.f.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        // A null transformation shows plain text; the else branch reapplies the
                        // password mask.
                        controller7.f.setTransformationMethod(null);
                    } else {
                        controller7.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }

                    if (editTextSelection >= 0) {
                        controller7.f.setSelection(editTextSelection);
                    }
                    controller7.q();
                }
                break;
            case 8:
                c7_2 controller8 = (c7_2) target;
                c7_2.a(controller8, v);
                break;
            case 9:
                p4_2 controller9 = (p4_2) target;
                p4_2.a(controller9, v);
                break;
            case 10:
                p8_2 controller10 = (p8_2) target;
                p8_2.a(controller10, v);
                break;
            case 11:
                AutoAiToolView controller11 = (AutoAiToolView) target;
                DetectObjectAdapter maskAdapter = controller11.adapter;
                ArrayList<DetectObjectModel> list = maskAdapter.getItems();
                // The ids are collected before any selection change, in item order. The same list
                // is later passed to onSelectAll.
                ArrayList<String> masksId = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));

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
                // This is the adapter's own set, changed in place, so the adapter sees the update
                // immediately.
                Set<String> deleteIds = maskAdapter.selectedMaskIds;

                // If every item is already selected, the click deselects all; otherwise it selects
                // all. An empty list counts as all selected, so it takes the deselect path with
                // nothing to change.
                if (allSelected) {
                    ArrayList<DetectObjectModel> items = maskAdapter.getItems();
                    ArrayList y = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));

                    for(DetectObjectModel model : items) {
                        y.add(model.getRequiredMaskId());
                    }
                    // Only the ids of current items are removed. Ids in the set that match no
                    // current item stay.
                    deleteIds.removeAll((Collection) CollectionsKt.toSet(y));

                    for(DetectObjectModel model : (ArrayList<DetectObjectModel>) maskAdapter.getItems()) {
                        model.setSelected(false);
                    }

                    maskAdapter.notifyDataSetChanged();
                    Bundle bundle = new Bundle();
                    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVE_OBJECT_CLICK_DESELECT_ALL", bundle);
                } else {
                    // Because the target is a Set, ids that were already selected are not
                    // duplicated.
                    deleteIds.addAll(masksId);
                    for(DetectObjectModel model : (ArrayList<DetectObjectModel>) maskAdapter.getItems()) {
                        model.setSelected(true);
                    }
                    maskAdapter.notifyDataSetChanged();
                    Bundle bundle = new Bundle();
                    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVE_OBJECT_CLICK_SELECT_ALL", bundle);
                }
                Function2 onSelectAll = controller11.onSelectAll;
                if (onSelectAll != null) {
                    // The second argument is the new state, true after select-all. For an empty
                    // list the callback still fires, with an empty list and false.
                    onSelectAll.invoke(masksId, !allSelected);
                }

                // Runs after the flags change so the select-all control reflects the new state.
                controller11.updateSelectAllState();
                break;
            case 12:
                EditorBottomBar cls = (EditorBottomBar) target;

                EditorBottomBarCallbacks callback = cls.callbacks;
                if (callback != null) {
                    // The callback's field a decides how b is cast. Value 0 expects a
                    // BaseEditorActivity; any other value expects a
                    // RemoveBackgroundMainEditorFragment.
                    BottomBarCallbacks callback2 = (BottomBarCallbacks) callback;
                    int currentMethod = callback2.a;
                    Object object = callback2.b;
                    switch (currentMethod) {
                        case 0:
                            BaseEditorActivity activity = (BaseEditorActivity) object;
                            handleClose(activity);
                            break;
                        default:
                            RemoveBackgroundMainEditorFragment f1 = (RemoveBackgroundMainEditorFragment) object;
                            f1.handleBackPress();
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

                ((SwitchCompat) controller14.binding.switchView).performClick();
                break;

            case 15:
                SnapLayerImageView controller15 = (SnapLayerImageView) target;
                controller15.setBoundaryVisible(true);
                break;
            case 16:
                BaseLayerView controller16 = (BaseLayerView) target;
                LayerViewListener graphicView1 = controller16.listener;
                if (graphicView1 != null) {
                    ((EditorGraphicView) graphicView1).removeGraphic((BaseLayerView) controller16);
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
                DeveloperActivity controller20 = (DeveloperActivity) target;

                controller20.finish();
                break;
            case 21:
                Function1 value = (Function1) target;
                value.invoke(v);
                break;
            case 22:
                BrushDialog controller22 = (BrushDialog) target;
                // Unlike dismiss(), this does not throw when the host's state has already been
                // saved.
                controller22.dismissAllowingStateLoss();
                break;
            case 23:
                RemoveWireTextActivity controller23 = (RemoveWireTextActivity) target;

                EditorViewModel viewModel23 = controller23.getViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel23), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EraseObjectCoroutine(viewModel23, null));

                break;
            case 24:
                TextColorEpoxyController controller24 = (TextColorEpoxyController) target;
                TextColorEpoxyController.onColorPickerClick(controller24, v );
                break;
            case 25:
                TextInputDialogFragment controller25 = (TextInputDialogFragment) target;
                TextInputDialogFragment.onDoneClicked(controller25, v);
                break;
            case 26:
                EditorGraphicView controller26 = (EditorGraphicView) target;
                controller26.hideBoundaries();
                break;

            case 27:
                TemplateMenuLoadingView controller27 = (TemplateMenuLoadingView) target;
                TemplateMenuLoadingListener callback27 = controller27.callbacks;
                if (callback27 != null) {
                    // Every link in this chain is null-checked. Loading silently does not start if
                    // any listener is missing. Each cast assumes the concrete type.
                    TemplateMenuView menuView = (TemplateMenuView) ((CallbackDispatcher) callback27).target;
                    TemplateMenuListener menuListener = menuView.menuListener;
                    if (menuListener != null) {
                        TemplateMenuActionListener actionListener = ((DefaultTemplateMenuListener) menuListener).owner.actionListener;
                        if (actionListener != null) {
                            TemplatesViewModel viewModel27 = ((TemplateMenuActionHandler) actionListener).host.getTemplatesViewModel();
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel27), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TemplatesLoadCoroutine(viewModel27, null));
                        }
                    }
                }
                break;
            case 28:
                EditBackgroundView controller28 = (EditBackgroundView) target;

                controller28.getObjectLayerView().setBoundaryVisible(false);
                break;
            // Also catches any type value not listed above.
            default:
                RestyleActivity controller29 = (RestyleActivity) target;
                controller29.onBackPressed();
                break;
        }
    }

    /**
     * Goes back first, then logs the cancel event with the tool title read from the view model.
     */
    private void handleClose(BaseEditorActivity activity) {
        activity.onBackPressed();
        Pair[] pairs = new Pair[1];
        String toolName = activity.getViewModel().getTitle();
        pairs[0] = new Pair("current_tool_name", toolName);

        Bundle bundle = BundleKt.bundleOf(pairs);
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("TOOL_EDITOR_CLICK_CANCEL", bundle);
    }
}
