/*
 * Handles three controls of TemplateMenuView with one listener class, chosen by classId. Value 0
 * marks the menu as scrolling; value 1 shows a revert confirmation dialog and logs an analytics
 * event; any other value opens TemplateListFragment with the current editor state and logs a
 * second event. Branches other than 0 reach the EditorPreviewActivity through the view's
 * callbacks, cast to PlanPeriod, then the owner's kind, cast to ToolClickListener, and do nothing
 * when either link is null.
 */
package ixvelio.app.remove.screen.preview.customview;

import androidx.core.os.BundleKt;
import android.os.Bundle;
import android.content.Intent;
import android.view.View;

import app.base.BaseToolActivity;

import app.editor.EditorUiState;
import app.editor.NoOpAction;
import app.editor.PreviewCallbacks;
import app.editor.ToolClickListener;

import app.editor.helpers.ColorPickerTag;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.preview.EditorPreviewActivity;
import ixvelio.app.remove.melvovan.screen.home.list.TemplateListFragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.os.BundleKt;
import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;

public final class TemplateMenuClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value other than 0 and 1 takes the template list
     * branch.
     */
    public final int classId;
    public final TemplateMenuView menuView;

    public TemplateMenuClickListener(TemplateMenuView templateMenuView, int i) {
        this.classId = i;
        this.menuView = templateMenuView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                TemplateMenuView templateMenuView = this.menuView;
                int i = TemplateMenuView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(templateMenuView, "this$0");
                templateMenuView.scrolling = true;
                return;
            case 1:
                TemplateMenuView templateMenuView2 = this.menuView;
                int i2 = TemplateMenuView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(templateMenuView2, "this$0");
                TemplateMenuCallbacks templateMenuCallbacks = templateMenuView2.callbacks;
                if (templateMenuCallbacks != null) {
                    // The casts assume these concrete types; any other implementation of the
                    // callbacks or the kind throws ClassCastException here.
                    PlanPeriod planPeriod = (PlanPeriod) templateMenuCallbacks;
                    PlanKind planKind = planPeriod.owner.kind;
                    if (planKind != null) {
                        ToolClickListener toolClickListener = (ToolClickListener) planKind;
                        EditorPreviewActivity editorPreviewActivity = toolClickListener.activity;
                        String string = editorPreviewActivity.getString(R.string.popup_revert_title);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        String string2 = editorPreviewActivity.getString(R.string.popup_revert_body);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                        String string3 = editorPreviewActivity.getString(R.string.popup_revert_button);
                        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                        // The dialog gets the revert title, body and button text, plus a
                        // PreviewCallbacks bound to the activity and a no-op action; which button
                        // runs which is decided inside showConfirmDialog.
                        BaseToolActivity.showConfirmDialog(editorPreviewActivity, string, string2, string3, new PreviewCallbacks(editorPreviewActivity, 0), NoOpAction.noOpPrimary, 4);
                        Bundle bundle = new Bundle();
                        // Logged with an empty bundle as soon as the dialog is shown, not when the
                        // user confirms.
                        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("PREVIEW_TEMPLATE_CLICK_REVERT", bundle);
                    }
                    return;
                }
                return;
            default:
                TemplateMenuView templateMenuView3 = this.menuView;
                int i3 = TemplateMenuView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(templateMenuView3, "this$0");
                TemplateMenuCallbacks templateMenuCallbacks2 = templateMenuView3.callbacks;
                if (templateMenuCallbacks2 != null) {
                    PlanPeriod planPeriod2 = (PlanPeriod) templateMenuCallbacks2;
                    PlanKind planKind2 = planPeriod2.owner.kind;
                    if (planKind2 != null) {
                        ToolClickListener toolClickListener2 = (ToolClickListener) planKind2;
                        EditorPreviewActivity editorPreviewActivity2 = toolClickListener2.activity;
                        // The bundle holds "rmbg" with the removed-image data, "selectedCategory"
                        // set to null and "categories" with the template list, both read from the
                        // uiState value current at the moment of the click.
                        Intent createIntent = ColorPickerTag.createIntent(editorPreviewActivity2, TemplateListFragment.class, BundleKt.bundleOf(new dl.k_2[]{new dl.k_2("rmbg", ((EditorUiState) editorPreviewActivity2.getToolHelper().uiState.getValue()).removedImageData), new dl.k_2("selectedCategory", null), new dl.k_2("categories", ((EditorUiState) editorPreviewActivity2.getToolHelper().uiState.getValue()).templates)}));
                        // The result comes back to whatever callback tertiaryLauncher was
                        // registered with in the activity.
                        editorPreviewActivity2.tertiaryLauncher.launch(createIntent);
                        Bundle bundle2 = new Bundle();
                        // Logged with an empty bundle right after the launch is requested.
                        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("PREVIEW_TEMPLATE_CLICK_MORE", bundle2);
                    }
                    return;
                }
                return;
        }
    }
}
