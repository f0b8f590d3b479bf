/*
 * One click listener class shared by several views and told apart by a type code fixed at
 * construction. In every branch, including unknown codes, it calls onDoneClicked on the activity.
 */
package app.editor.callbacks;

import android.view.View;

import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ClickListener implements View.OnClickListener {
    public final LayerEditorActivity activity;
    /**
     * Any int is accepted; values other than 0 to 3 go to the default branch, which acts the same.
     */
    public final int type;

    public ClickListener(LayerEditorActivity layerEditorActivity, int type) {
        this.type = type;
        this.activity = layerEditorActivity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        LayerEditorActivity layerEditorActivity = this.activity;
        // Type 3 (the overlay over the canvas) shows the main menu and deselects, which is what
        // onDoneClicked does; types 0, 1, 2 and any other value (the panels' Done) call it too.
        switch (type) {
            case 0: {
                int initialIndex = LayerEditorActivity.INITIAL_INDEX;
                // A null activity fails this check with an exception before onDoneClicked would be
                // called.
                Intrinsics.checkNotNullParameter(layerEditorActivity, "this$0");
                layerEditorActivity.onDoneClicked();
                return;
            }
            case 1: {
                int initialIndex = LayerEditorActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(layerEditorActivity, "this$0");
                layerEditorActivity.onDoneClicked();
                return;
            }
            case 2: {
                int initialIndex = LayerEditorActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(layerEditorActivity, "this$0");
                layerEditorActivity.onDoneClicked();
                return;
            }
            case 3: {
                int initialIndex = LayerEditorActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(layerEditorActivity, "this$0");
                layerEditorActivity.onDoneClicked();
                return;
            }
            default: {
                int initialIndex = LayerEditorActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(layerEditorActivity, "this$0");
                layerEditorActivity.onDoneClicked();
                return;
            }
        }
    }
}
