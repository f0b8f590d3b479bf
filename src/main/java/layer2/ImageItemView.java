/*
 * Menu item view for image entries. Binding an item launches a coroutine tied to this view that
 * works on the image item. Selection toggles a "tap to replace" hint.
 */
package layer2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.editor.menu.EditorMenuItem;

import kotlin.jvm.internal.Intrinsics;

import galrelor.GalreLorView;

import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem;

import kotlinx.coroutines.BuildersKt;

import geometry.ConceptMapper;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ImageItemView extends GalreLorView {
    public static final int VIEW_TYPE = 0;

    public ImageItemView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public final void onItemBound(EditorMenuItem editorMenuItem) {
        Intrinsics.checkNotNullParameter(editorMenuItem, "item");
        // The cast means binding any item other than EditorMenuImageItem throws
        // ClassCastException; the job runs in the scope ConceptMapper gives for this view, with
        // default start and no extra context.
        BuildersKt.launch(ConceptMapper.scopeOf(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ImageItemCoroutine((EditorMenuImageItem) editorMenuItem, this, null));
    }

    @Override
    public void setSelected(boolean z) {
        super.setSelected(z);
        View view = getBinding().tapToReplace;
        Intrinsics.checkNotNullExpressionValue(view, "tapToReplace");
        // The hint shows (0) only when the view is unselected and getSample() is true; otherwise
        // it is GONE (8).
        view.setVisibility((z || !getSample()) ? 8 : 0);
    }
}
