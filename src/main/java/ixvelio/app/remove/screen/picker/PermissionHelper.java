/*
 * Checks and requests image read permissions for one FragmentActivity. requiredPermissions picks
 * the list by API level, and hasAllPermissions checks that list. hasPartialMediaAccess detects the
 * user-selected-photos grant. requestPermissions either reports success at once or asks through
 * Dexter and hands the outcome to PermissionsResultListener.
 */
package ixvelio.app.remove.screen.picker;

import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import com.karumi.dexter.Dexter;

import androidx.core.content.ContextCompat;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionHelper {

    public final FragmentActivity activity;

    public PermissionHelper(FragmentActivity fragmentActivity) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        this.activity = fragmentActivity;
    }

    public static List requiredPermissions() {
        int sdkInt = Build.VERSION.SDK_INT;
        // API 34 and up adds the user-selected media permission, 33 uses READ_MEDIA_IMAGES alone,
        // and older levels use the external storage pair.
        if (sdkInt >= 34) {
            return CollectionsKt.listOf(new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"});
        }
        if (sdkInt >= 33) {
            return CollectionsKt.listOf("android.permission.READ_MEDIA_IMAGES");
        }
        return CollectionsKt.listOf(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
    }

    public final boolean hasAllPermissions() {
        Iterator it = requiredPermissions().iterator();
        boolean granted;
        // Returns true after the last permission passes and false at the first one not granted,
        // since checkSelfPermission returns 0 for granted. The list from requiredPermissions is
        // never empty.
        do {
            granted = true;
            if (!it.hasNext()) {
                return true;
            }
            if (ContextCompat.checkSelfPermission(this.activity, (String) it.next()) != 0) {
                granted = false;
            }
        } while (granted);
        return false;
    }

    public final boolean hasPartialMediaAccess() {
        // Partial access means that, on API 34 or later, the user-selected grant is held while
        // both the full image and video read grants are not.
        return Build.VERSION.SDK_INT >= 34 && ContextCompat.checkSelfPermission(this.activity, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") == 0 && ContextCompat.checkSelfPermission(this.activity, "android.permission.READ_MEDIA_IMAGES") != 0 && ContextCompat.checkSelfPermission(this.activity, "android.permission.READ_MEDIA_VIDEO") != 0;
    }

    public final boolean hasAnyImageAccess() {
        return hasAllPermissions() || hasPartialMediaAccess();
    }

    public final void requestPermissions(Function1<? super Boolean, kotlin.Unit> booleanCallback, boolean allowPartialAccess) {
        // Succeeds without a prompt when every permission is held, or when allowPartialAccess is
        // true and partial access is held. Otherwise Dexter runs the request.
        if (!hasAllPermissions() && (!allowPartialAccess || !hasPartialMediaAccess())) {
            Dexter.withContext(this.activity).withPermissions((Collection) requiredPermissions()).withListener(new PermissionsResultListener(0, this, booleanCallback)).check();
        } else {
            booleanCallback.invoke(Boolean.TRUE);
        }
    }
}
