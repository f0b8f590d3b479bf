/*
 * Menu item view for text entries. Binding renders the text item to a bitmap and shows it as the
 * wrapper bitmap. Capturing snapshots the main layer view.
 */
package layer2;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import app.editor.menu.EditorMenuItem;

import kotlin.jvm.internal.Intrinsics;

import galrelor.GalreLorView;

import ixvelio.app.remove.melvovan.screen.editor.common.TextItem;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem;
import ixvelio.app.remove.melvovan.screen.editor.main.preview.layer.LayerImageView;

import app.ui.util.LayerViewsKt;

public final class TextItemView extends GalreLorView {
    /**
     * Set only through setItem; onItemBound does not assign it.
     */
    public TextItem item;

    public TextItemView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public final TextItem getItem() {
        return this.item;
    }

    @Override
    public final Bitmap captureBitmap(boolean z) {
        LayerImageView mainView = getMainView();
        return LayerViewsKt.captureViewBitmap(mainView, true);
    }

    @Override
    public final void onItemBound(EditorMenuItem editorMenuItem) {
        Intrinsics.checkNotNullParameter(editorMenuItem, "item");
        // The cast means binding a non-text menu item throws ClassCastException.
        EditorMenuTextItem editorMenuTextItem = (EditorMenuTextItem) editorMenuItem;
        TextItem textItem = editorMenuTextItem.getTextItem();
        int imageWidth = editorMenuTextItem.getTransformInfo().getImageWidth();
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // The render width is the image width from the item's transform info, not this view's
        // width.
        setWrapperBitmap(LayerBitmapUtils.renderText(textItem, context, imageWidth));
    }

    public final void setItem(TextItem textItem) {
        this.item = textItem;
    }
}
