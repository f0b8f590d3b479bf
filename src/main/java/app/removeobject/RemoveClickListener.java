/*
 * Click handler for the remove-object screen whose classId picks the action. A classId of 0 starts
 * object removal, and any other value hides the activity's lazy view stub.
 */
package app.removeobject;

import android.view.View;

import app.remove.listeners.LazyViewStub;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

public final class RemoveClickListener implements View.OnClickListener {
    public final int classId;

    public final RemoveObjectActivity activity;

    public RemoveClickListener(RemoveObjectActivity removeObjectActivity, int classId) {
        this.classId = classId;

        this.activity = removeObjectActivity;
    }

    @Override
    public final void onClick(View view) {
        int id = this.classId;
        RemoveObjectActivity removeObjectActivity = this.activity;

        switch (id) {
            case 0: {
                int requestCode = RemoveObjectActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(removeObjectActivity, "this$0");

                String string = removeObjectActivity.getString(R.string.popup_loading_remove_objects);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // The loading popup is shown before the view model is asked to do anything.
                removeObjectActivity.showLoading(string);

                RemoveObjectViewModel viewModel = removeObjectActivity.getViewModel();
                // Everything the pad holds goes over in one call: the selected object ids and
                // types, the brush and restore-mask bitmaps, and the brush and restore paths.
                viewModel.removeObjects(
                        removeObjectActivity.getBinding().vSnapPad.getSelectedIds(),
                        removeObjectActivity.getBinding().vSnapPad.getSelectedObjectTypes(),
                        removeObjectActivity.getBinding().vSnapPad.getBrushBitmap(),
                        removeObjectActivity.getBinding().vSnapPad.getRestoreMaskBitmap(),
                        removeObjectActivity.getBinding().vSnapPad.getBrushPaths(),
                        removeObjectActivity.getBinding().vSnapPad.getRestorePaths());

                // applyRemoval runs only after removeObjects has received the pad's current
                // selection and masks.
                removeObjectActivity.getViewModel().applyRemoval();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(removeObjectActivity, "this$0");

                LazyViewStub lazyViewStub = removeObjectActivity.viewStub;
                // viewStub may be null, and in that case the click does nothing.
                if (lazyViewStub != null) {
                    lazyViewStub.setVisible(false);
                }
                return;
            }
        }
    }
}
