/*
 * Base for editor screens built on BaseToolActivity. Subclasses supply the bottom bar, the view
 * model and setupEditor, and this class wires the shared parts. onCreate starts
 * editorStateCollectCoroutine in the activity scope. setupBottomBar titles a bar and hooks up its
 * callbacks. finishWithResult ends the screen either by opening EditorPreviewActivity or by
 * handing the result back to the caller. The isSampleImage flag it forwards is the one
 * ImagePickCallback copies from picker results.
 */
package app.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.onboarding.UiHelpers;

import ixvelio.app.remove.customview.EditorBottomBar;
import ixvelio.app.remove.screen.preview.EditorPreviewActivity;

import kotlin.LazyKt;
import kotlin.text.StringsKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseEditorActivity extends BaseToolActivity {
    public abstract EditorBottomBar getBottomBar();

    public abstract BaseEditorViewModel getViewModel();

    public abstract void setupEditor();

    public BaseEditorActivity() {
        LazyKt.lazy(LazyThreadSafetyMode.NONE, new LazyEditorInit(this, 1));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The collector runs in the activity scope through UiHelpers, so its lifetime follows this
        // activity. It is started again on every creation, including recreation after a
        // configuration change.
        UiHelpers.launchInActivityScope(this, (s, cont) -> EditorStateCollectCoroutineKt.editorStateCollectCoroutine(this, cont));
    }

    public final void setupBottomBar(EditorBottomBar editorBottomBar, int titleRes) {
        String string = getString(titleRes);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // Line breaks in the title resource become spaces, so a two-line label such as
        // "Erase\nObject" shows as "Erase Object" in the bar; false keeps the match
        // case-sensitive.
        editorBottomBar.setTitle(StringsKt.replace(string, "\n", " ", false));
        editorBottomBar.setCallbacks(new BottomBarCallbacks(this, 0));
    }

    /**
     * The branch depends on whether this screen was started with a "uri" extra, not on resultUri.
     */
    public final void finishWithResult(Uri resultUri, String action) {
        Intrinsics.checkNotNullParameter(resultUri, "resultUri");
        Uri uri = (Uri) getIntent().getParcelableExtra("uri");
        // With a source uri, the original image, the action under "service", the sample flag and
        // the new image under "result_uri" all go to the preview screen.
        if (uri != null) {
            boolean isSampleImage = this.isSampleImage;
            Intent intent = new Intent(this, EditorPreviewActivity.class);
            intent.putExtra("uri", uri);
            intent.putExtra("service", action);
            intent.putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage);
            intent.putExtra("result_uri", resultUri);
            startActivity(intent);
        } else {
            Intent intent2 = new Intent();
            intent2.putExtra("uri", resultUri);
            intent2.putExtra("service", action);
            // -1 is Activity.RESULT_OK; the caller receives the new image under "uri", the same
            // key the preview path uses for the original.
            setResult(-1, intent2);
        }
        // Finishing runs on both paths, so this screen is never kept beneath the preview or after
        // returning its result.
        finish();
    }
}
