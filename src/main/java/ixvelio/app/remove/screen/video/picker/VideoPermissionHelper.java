/*
 * Checks and requests the storage or media permissions needed to read videos, choosing the
 * permission set by Android API level. requestMediaPermissions first tests the current grants with
 * hasMediaPermissions and hasPartialMediaAccess. It starts a Dexter request only when neither
 * check passes. The callback either gets true at once or is handed to a PermissionsResultListener.
 */
package ixvelio.app.remove.screen.video.picker;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import com.karumi.dexter.Dexter;

import java.util.List;

import kotlin.collections.CollectionsKt;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function1;

import ixvelio.app.remove.screen.picker.PermissionsResultListener;

import kotlin.jvm.internal.Intrinsics;

public final class VideoPermissionHelper {
    public final FragmentActivity activity;

    public VideoPermissionHelper(FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    /**
     * API 34 and up needs video access plus the user-selected media permission, API 33 needs only
     * video access, and older versions need both external storage permissions. The returned list
     * is never empty.
     */
    public static List<String> getRequiredPermissions() {
        int sdkInt = Build.VERSION.SDK_INT;

        if (sdkInt >= 34) {
            return CollectionsKt.listOf(new String[]{
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            });
        } else if (sdkInt >= 33) {
            return CollectionsKt.listOf(Manifest.permission.READ_MEDIA_VIDEO);
        } else {
            return CollectionsKt.listOf(new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            });
        }
    }

    /**
     * Every listed permission must be granted, and a single denial returns false. On API 34 this
     * means partial access alone fails the check.
     */
    public final boolean hasMediaPermissions() {
        List<String> permissions = getRequiredPermissions();

        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    // On Android 14+ the user may have granted access to selected media only.
    public final boolean hasPartialMediaAccess() {
        return Build.VERSION.SDK_INT >= 34
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED;
    }

    public final void requestMediaPermissions(
            Function1 callback,
            boolean allowChangeIfAvailable
    ) {
        // When allowChangeIfAvailable is set, partial access counts as enough. For example, on API
        // 34 with only READ_MEDIA_VISUAL_USER_SELECTED granted, hasMediaPermissions is false but
        // hasPartialMediaAccess is true, so the callback gets true without a new prompt.
        if (hasMediaPermissions() || (allowChangeIfAvailable && hasPartialMediaAccess())) {
            callback.invoke(true);
        } else {
            Dexter.withContext(activity)
                    .withPermissions(getRequiredPermissions())
                    .withListener(new PermissionsResultListener(1, this, callback))
                    .check();
        }
    }
}
