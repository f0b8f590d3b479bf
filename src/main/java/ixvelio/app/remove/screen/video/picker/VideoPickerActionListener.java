/*
 * One click handler class serves several controls of VideoPickerActivity, and the action number
 * picks the behavior: toggle the album list, collapse it, go back, or open the permission update
 * sheet. The last path ties into DialogOptionClickListener, whose fragment result this class
 * subscribes to before showing the sheet.
 */
package ixvelio.app.remove.screen.video.picker;

import ixvelio.app.remove.screen.picker.UpdatePermissionAction;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

public final class VideoPickerActionListener implements View.OnClickListener {
    public final int action;
    public final VideoPickerActivity activity;
    public VideoPickerActionListener(VideoPickerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object obj = this.activity;
        switch (action) {
            case 0:
                int defaultArg1 = VideoPickerActivity.DEFAULT_ARG;
                Intrinsics.checkNotNullParameter((VideoPickerActivity) obj, "this$0");
                View layoutAlbum = ((VideoPickerActivity) obj).getBinding().layoutAlbum;
                Intrinsics.checkNotNullExpressionValue(layoutAlbum, "layoutAlbum");
                ((VideoPickerActivity) obj).setAlbumExpanded(!(layoutAlbum.getVisibility() == 0));
                return;
            case 1:
                int defaultArg2 = VideoPickerActivity.DEFAULT_ARG;
                Intrinsics.checkNotNullParameter((VideoPickerActivity) obj, "this$0");
                ((VideoPickerActivity) obj).setAlbumExpanded(false);
                return;
            case 2:
                int defaultArg3 = VideoPickerActivity.DEFAULT_ARG;
                Intrinsics.checkNotNullParameter((VideoPickerActivity) obj, "this$0");
                ((VideoPickerActivity) obj).onBackPressed();
                return;
            default:
                int defaultArg4 = VideoPickerActivity.DEFAULT_ARG;
                Intrinsics.checkNotNullParameter((VideoPickerActivity) obj, "$this_runCatching");
                int defaultViewType = UpdatePermissionSheet.DEFAULT_VIEW_TYPE;
                FragmentManager supportFragmentManager = ((VideoPickerActivity) obj).getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                VideoPickerCallback videoPickerCallback = new VideoPickerCallback((VideoPickerActivity) obj, 2);
                // The listener is bound to the activity's lifecycle and registered before show, so
                // the sheet's result reaches VideoPickerCallback with action 2. A missing
                // selected_option reads as 0, and an index outside the enum throws
                // ArrayIndexOutOfBoundsException.
                supportFragmentManager.setFragmentResultListener("update_permission", (VideoPickerActivity) obj, (requestKey, bundle) -> videoPickerCallback.invoke(UpdatePermissionAction.values()[bundle.getInt("selected_option")]));
                UpdatePermissionSheet updatePermissionSheet = new UpdatePermissionSheet();
                // With a null tag the sheet is added without a tag, so it cannot be looked up by
                // tag later.
                updatePermissionSheet.show(supportFragmentManager, (String) null);
                return;
        }
    }
}
