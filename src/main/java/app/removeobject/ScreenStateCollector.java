/*
 * Flow collector shared by three streams of the remove-object screen, with classId choosing which
 * one it handles. A classId of 0 reacts to each editor screen state by updating dialogs, the
 * drawing pad, the auto AI tool, saved-image counters and analytics, and then resets the state to
 * Nothing. A classId of 1 loads a new bitmap into the pad. Any other value applies a set of
 * removed mask ids to both the drawing view and the object list. Every branch returns Unit without
 * suspending.
 */
package app.removeobject;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;

import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;
import adapters.ObjectListAdapter;
import app.base.BaseToolActivity;
import androidx.core.os.BundleKt;
import core.AppContext;
import timber.log.Timber;
import timber.log.Timber.Forest;
import util.SnapEditPrefs;
import app.ui.binding.DrawingToolBinding;
import app.ui.binding.ManualToolsBinding;
import app.util.AppUtils;

import editor.ApiError;
import editor.ApplyMagicFillCompleted;
import editor.DeleteObjectSuccess;
import editor.DetectedObject;
import editor.EditorState2;
import editor.ExportDone;
import editor.InternetError;
import editor.Loading;
import editor.NoObjectDetected;
import editor.Nothing;
import editor.RedoDone;
import editor.ResetDone;
import editor.SaveDone;
import editor.UndoDone;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.customview.AutoAiToolView;
import ixvelio.app.remove.network.model.DetectObjectModel;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import ixvelio.app.remove.screen.editor.brushview.SnapDrawingView;
import ixvelio.app.remove.screen.editor.brushview.IxveLioPadView;

public final class ScreenStateCollector implements FlowCollector {
    public final int classId;
    public final RemoveObjectActivity activity;

    public ScreenStateCollector(RemoveObjectActivity removeObjectActivity, int classId) {
        this.classId = classId;
        this.activity = removeObjectActivity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int id = this.classId;
        RemoveObjectActivity removeObjectActivity = this.activity;

        switch (id) {
            case 0: {
                EditorState2 editorState2 = (EditorState2) obj;
                int requestCode = RemoveObjectActivity.REQUEST_CODE;
                // Every state, including Nothing, is logged at debug level under the activity's
                // tag before it is dispatched.
                String message = "handleScreenState " + editorState2;
                String tag = removeObjectActivity.tag;
                Intrinsics.checkNotNullParameter(tag, "tag");
                Intrinsics.checkNotNullParameter(message, "message");
                Forest forest = Timber.Forest;
                forest.tag(tag);
                forest.d(message, new Object[0]);

                // When no objects are detected, dialogs close and the auto AI tool shows its empty
                // state with the spinner hidden.
                if (Intrinsics.areEqual(editorState2, NoObjectDetected.instance)) {
                    removeObjectActivity.dismissAllDialogs();
                    removeObjectActivity.getBinding().autoAiTool.setEmpty(true);
                    removeObjectActivity.getBinding().autoAiTool.setLoadingVisibility(false);
                } else if (Intrinsics.areEqual(editorState2, DetectedObject.instance)) {
                    removeObjectActivity.dismissAllDialogs();
                    removeObjectActivity.showEditorUi();
                    removeObjectActivity.getBinding().autoAiTool.setEmpty(false);
                    removeObjectActivity.getBinding().autoAiTool.setLoadingVisibility(false);
                } else if (!Intrinsics.areEqual(editorState2, ApplyMagicFillCompleted.instance) && !Intrinsics.areEqual(editorState2, UndoDone.instance) && !Intrinsics.areEqual(editorState2, RedoDone.instance)) {
                    if (Intrinsics.areEqual(editorState2, ResetDone.instance)) {
                        removeObjectActivity.dismissAllDialogs();
                        removeObjectActivity.getBinding().vSnapPad.clearActions();
                        removeObjectActivity.showEditorUi();

                        // binding is a late-initialised field. Reading it before the pad has set
                        // it throws UninitializedPropertyAccessException, so the throw null after
                        // it is never reached.
                        DrawingToolBinding drawingBinding = removeObjectActivity.getBinding().vSnapPad.binding;
                        if (drawingBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        SnapDrawingView view = (SnapDrawingView) drawingBinding.toolView;

                        view.maskSelectedIds.clear();
                        // brushBitmap is nulled before initBrushBitmap is called, and invalidate
                        // then requests a redraw with whatever that builds.
                        view.brushBitmap = null;
                        view.initBrushBitmap();
                        view.invalidate();
                    } else if (Intrinsics.areEqual(editorState2, DeleteObjectSuccess.instance)) {
                        removeObjectActivity.dismissAllDialogs();
                        removeObjectActivity.getBinding().vSnapPad.clearActions();

                        ImageView toggleButton = removeObjectActivity.getBinding().toggleButton;
                        // The toggle is clicked only when it is not yet selected, so a repeated
                        // delete success does not click it again while it stays selected.
                        if (!toggleButton.isSelected()) {
                            toggleButton.performClick();
                        }
                        removeObjectActivity.showEditorUi();
                        AppUtils.vibrate(removeObjectActivity);
                    } else if (Intrinsics.areEqual(editorState2, SaveDone.instance)) {
                        // Sample images do not raise the general saved-image count, but the
                        // SAVED_REMOVE_IMAGE_COUNT preference below is raised on every save.
                        // Example: with counts 3 and 5, saving a sample image gives 3 and 6, and
                        // saving a user image gives 4 and 6.
                        if (!removeObjectActivity.isSampleImage) {
                            SnapEditPrefs.saveImageCount(SnapEditPrefs.getSavedImageCount() + 1);
                        }

                        IxveLioApplication instance = IxveLioApplication.instance;
                        int savedCount = SnapEditPrefs.getIntPref(AppContext.get(), "SAVED_REMOVE_IMAGE_COUNT") + 1;
                        SnapEditPrefs.putIntPref(AppContext.get(), savedCount, "SAVED_REMOVE_IMAGE_COUNT");
                        removeObjectActivity.dismissAllDialogs();

                        RemoveObjectViewModel viewModel = removeObjectActivity.getViewModel();
                        // The saved-image dialog receives the view model's saveResult, the session
                        // ID and the save label.
                        BaseToolActivity.showSavedImageDialog(removeObjectActivity, viewModel.saveResult, removeObjectActivity.getSessionId(), removeObjectActivity.getViewModel().getSaveLabel(), null, null, 56);
                    } else if (Intrinsics.areEqual(editorState2, ApiError.instance)) {
                        // The analytics event is logged with the session ID before the error
                        // dialog is shown.
                        Bundle bundle = BundleKt.bundleOf(new kotlin.Pair("session_id", removeObjectActivity.getSessionId()));
                        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("POPUP_SOMEWTHING_WRONG_LAUNCH", bundle);
                        removeObjectActivity.showApiErrorDialog();
                    } else if (Intrinsics.areEqual(editorState2, InternetError.instance)) {
                        removeObjectActivity.showInternetErrorDialog();
                        // An internet error also hides the auto AI spinner, which an API error
                        // leaves as it is.
                        removeObjectActivity.getBinding().autoAiTool.setLoadingVisibility(false);
                    } else if (editorState2 instanceof Loading) {
                        Loading loading = (Loading) editorState2;
                        if (loading.isLoading) {
                            Iterable messages = (Iterable) loading.messages;
                            // Each message is a string resource id. The list is presized to the
                            // messages' size when they form a Collection, and to 10 otherwise.
                            // Example: ids for two strings give a two-item list of their texts in
                            // the same order.
                            ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(messages, 10));
                            for (Number number : (Iterable<Number>) messages) {
                                String string = removeObjectActivity.getString(number.intValue());
                                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                list.add(string);
                            }
                            // The loading dialog is shown only while the activity is at least
                            // STARTED. In an earlier state such as CREATED, or once destroyed, the
                            // built list is dropped and nothing appears.
                            if (removeObjectActivity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                                removeObjectActivity.showLoadingDialogWithList(list);
                            }
                        } else {
                            // A Loading state with isLoading false closes the loading dialog
                            // instead.
                            removeObjectActivity.dismissLoadingDialog();
                        }
                    } else if (editorState2 instanceof ExportDone) {
                        // ExportDone hands the exported URI to processTool under the remove_object
                        // tool name.
                        removeObjectActivity.processTool(((ExportDone) editorState2).uri, "remove_object");
                    } else {
                        // Nothing, and any state not matched above, takes no UI action.
                        Intrinsics.areEqual(editorState2, Nothing.instance);
                    }
                } else {
                    removeObjectActivity.dismissAllDialogs();
                    removeObjectActivity.showEditorUi();
                }
                // Resets the screen state once it has been handled
                MutableStateFlow state = removeObjectActivity.getViewModel().screenState;
                // The value read here is not inspected; compareAndSet with it only guards against
                // a write between the read and the set, so the loop ends with screenState at
                // Nothing. A StateFlow does not emit a value equal to its current one, so this
                // reset lets the same state be emitted and handled again later.
                while (true) {
                    Object value = state.getValue();
                    EditorState2 ignored = (EditorState2) value;
                    if (state.compareAndSet(value, Nothing.instance)) {
                        break;
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Bitmap inputBitmap = (Bitmap) obj;
                // A null bitmap skips setting and loading the regular image, but the high-quality
                // bitmap below is still applied.
                if (inputBitmap != null) {
                    int requestCode = RemoveObjectActivity.REQUEST_CODE;
                    removeObjectActivity.getBinding().vSnapPad.setImageBitmap(inputBitmap);
                    IxveLioPadView ixveLioPadView = removeObjectActivity.getBinding().vSnapPad;
                    Intrinsics.checkNotNullExpressionValue(ixveLioPadView, "vSnapPad");
                    removeObjectActivity.loadBitmap(ixveLioPadView, inputBitmap);
                }
                int requestCode = RemoveObjectActivity.REQUEST_CODE;
                // highQualityBitmap is read from the view model at each emission; the flow does
                // not carry it.
                removeObjectActivity.getBinding().vSnapPad.setImageBitmapHighQuality(removeObjectActivity.getViewModel().highQualityBitmap);
                return Unit.INSTANCE;
            }
            default: {
                Set ids = (Set) obj;
                int requestCode = RemoveObjectActivity.REQUEST_CODE;
                IxveLioPadView ixveLioPadView2 = removeObjectActivity.getBinding().vSnapPad;
                Intrinsics.checkNotNullParameter(ids, "ids");
                DrawingToolBinding drawingBinding = ixveLioPadView2.binding;
                if (drawingBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                SnapDrawingView drawingView = (SnapDrawingView) drawingBinding.toolView;
                Set maskIds = drawingView.selectedMaskIds;
                // selectedMaskIds is cleared and refilled so it matches the incoming set exactly.
                // Then maskSelectedIds is emptied and the view is redrawn.
                maskIds.clear();
                Collection idCollection = (Collection) ids;
                maskIds.addAll(idCollection);
                drawingView.maskSelectedIds.clear();
                drawingView.invalidate();

                AutoAiToolView autoAiTool = removeObjectActivity.getBinding().autoAiTool;
                ObjectListAdapter adapter = autoAiTool.adapter;
                // removedIds is replaced before the loop, so each item's removed flag reflects the
                // new set. Example: ids {3, 5} and items with mask ids 3, 4 and 5 mark items 3 and
                // 5 as removed and item 4 as not removed.
                Set removedIds = adapter.removedIds;
                removedIds.clear();
                removedIds.addAll(idCollection);
                for (DetectObjectModel model : (ArrayList<DetectObjectModel>) adapter.items) {
                    model.setRemoved(adapter.removedIds.contains(model.getRequiredMaskId()));
                }
                // Clearing selectedIds first makes the next loop deselect every item.
                adapter.selectedIds.clear();
                for (DetectObjectModel model : (ArrayList<DetectObjectModel>) adapter.items) {
                    model.setSelected(adapter.selectedIds.contains(model.getRequiredMaskId()));
                }
                // The whole list is refreshed, and then the select-all control is updated to match
                // it.
                adapter.notifyDataSetChanged();
                autoAiTool.updateSelectAllState();
                return Unit.INSTANCE;
            }
        }
    }
}
