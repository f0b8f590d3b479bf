/*
 * Handles a tool tap in the editor preview. If the daily limit is reached and the tool has one, it
 * shows the daily-limit sheet; otherwise it asks the activity's tool helper to open the tool by
 * its id. In both cases the tap is logged to Firebase Analytics as PREVIEW_CLICK_TOOL with the
 * tool id.
 */
package app.editor;

import androidx.core.os.BundleKt;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.google.firebase.analytics.AnalyticsKt;
import com.google.firebase.Firebase;
import app.dialogs.DailyLimitSheet;
import app.util.AppUtils;
import kotlin.Pair;
import service.ItemKey;
import core.AppContext;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.screen.preview.EditorPreviewActivity;
import ixvelio.app.remove.screen.preview.customview.ToolClickCallback;
import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;

public final class ToolClickListener implements ToolClickCallback {

    public final EditorPreviewActivity activity;

    public ToolClickListener(EditorPreviewActivity editorPreviewActivity) {
        this.activity = editorPreviewActivity;
    }

    @Override // ixvelio.app.remove.screen.preview.customview.ToolClickCallback
    public final void onToolClick(ItemKey itemKey, boolean limitReached) {
        Intrinsics.checkNotNullParameter(itemKey, "service");
        EditorPreviewActivity editorPreviewActivity = this.activity;
        String str = itemKey.id;
        // Both conditions must hold. A tool without a daily limit opens even when limitReached is
        // true.
        if (limitReached && itemKey.hasDailyLimit) {
            int defaultFlag = DailyLimitSheet.DEFAULT;
            FragmentManager supportFragmentManager = editorPreviewActivity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
            DailyLimitSheet.Companion.show(supportFragmentManager, "editor_preview", null);
        } else {
            editorPreviewActivity.getToolHelper().openService(str);
        }
        Intrinsics.checkNotNullParameter(str, "service");
        // Logged after either branch, so taps blocked by the limit are counted along with tools
        // that opened.
        Bundle bundle = BundleKt.bundleOf(new Pair("tool_name", str));
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("PREVIEW_CLICK_TOOL", bundle);
    }
}
