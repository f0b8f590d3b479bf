/*
 * Forwards adjustment changes from the adjustment panel to the activity as an update of a single
 * layer.
 */
package app.editor.callbacks;

import java.util.List;

import app.editor.menu.EditorMenuItem;
import app.editor.params.EditorParams;

import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment.AdjustmentCallback;

import kotlin.jvm.internal.Intrinsics;

public final class AdjustmentListener implements AdjustmentCallback {
    public final LayerEditorActivity $receiver;

    public AdjustmentListener(LayerEditorActivity layerEditorActivity) {
        this.$receiver = layerEditorActivity;
    }

    /**
     * newAdjusts is checked first, so a null list throws before any layer is touched.
     */
    public final void onAdjustmentsChanged(EditorMenuItem editorMenuItem, List newAdjusts) {
        Intrinsics.checkNotNullParameter(newAdjusts, "newAdjusts");
        // Only the layer id, the new adjustment list and the ADJUST marker are sent; every other
        // argument is null.
        this.$receiver.updateLayer(editorMenuItem.getLayerId(), null, null, null, null, null, newAdjusts, EditorParams.ADJUST, null, null);
    }
}
