/*
 * Static helpers that build Intents for the video enhancer, layer editor and premium plan screens,
 * queue a Coil image request, and show a permission bottom sheet. Each Intent helper checks its
 * non-null arguments and packs them as extras under string keys that the target screen has to read
 * back under the same names. The dialog helper registers its result listener before it shows the
 * sheet, then maps the returned index to an UpdatePermissionAction.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import app.base.BaseToolActivity;

import premium.ScreenMode;

import ixvelio.app.remove.network.model.EnhanceVideoTask;
import ixvelio.app.remove.screen.picker.UpdatePermissionAction;
import ixvelio.app.remove.screen.picker.UpdatePermissionBottomSheet;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity;
import ixvelio.app.remove.melvovan.data.template.Template;
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity;

import coil.Coil;
import coil.request.ImageRequest;
import coil.size.Size;
import coil.transform.RoundedCornersTransformation;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AppLauncher {
    /**
     * Loads a drawable resource with the given transformation and size. Success and error results
     * both go to the same callback, and the placeholder is ignored.
     */
    public static final void setupImageLoader(Context context, int resId, RoundedCornersTransformation transformation, Size size, Function1 callback) {
        ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(context);
        imageRequestBuilder.data(resId);
        imageRequestBuilder.transformations(transformation);
        imageRequestBuilder.size(size);
        imageRequestBuilder.target(placeholder -> Unit.INSTANCE, error -> {
            callback.invoke(error);
            return Unit.INSTANCE;
        }, result -> {
            callback.invoke(result);
            return Unit.INSTANCE;
        });
        ImageRequest request = imageRequestBuilder.build();
        Coil.imageLoader(context).enqueue(request);
    }

    public static final Intent createVideoEnhancerIntent(Context context, EnhanceVideoTask enhanceVideoTask) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(enhanceVideoTask, "task");
        Intent putExtra = new Intent(context, VideoEnhancerActivity.class).putExtra("KEY_TASK", enhanceVideoTask);
        Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");
        return putExtra;
    }

    public static final Intent createLayerEditorIntent(Context context, Template template, boolean backgroundSelected, boolean backgroundStockOpen) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(template, "template");
        Intent putExtra = new Intent(context, LayerEditorActivity.class).putExtra("data", template).putExtra("ARG_BACKGROUND_SELECTED", backgroundSelected).putExtra("ARG_BACKGROUND_STOCK_OPEN", backgroundStockOpen);
        Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");
        return putExtra;
    }

    /**
     * Bit 4 of mask means screenMode was not supplied, so it is replaced with NORMAL before the
     * null check; this lets the two-argument overload pass null.
     */
    public static final Intent createPremiumPlanIntent(Context context, String source, ScreenMode screenMode, int mask) {
        // reading the static field makes sure the activity class is initialised
        int initMarker = PremiumPlanActivity.initMarker;
        if ((mask & 4) != 0) {
            screenMode = ScreenMode.NORMAL;
        }
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(screenMode, "screenMode");
        Intent intent = new Intent(context, PremiumPlanActivity.class);
        intent.putExtra("source", source);
        // The mode travels as its ordinal, so reordering the ScreenMode constants changes the
        // number sent for a given mode.
        intent.putExtra("screen_mode", screenMode.ordinal());
        // Always false here, and neither overload lets a caller ask for the home screen after
        // close.
        intent.putExtra("should_open_home_screen_after_close", false);
        return intent;
    }

    /** The premium screen in its normal mode. */
    public static final Intent createPremiumPlanIntent(Context context, String source) {
        return createPremiumPlanIntent(context, source, null, 4);
    }

    public static final void showUpdatePermissionDialog(BaseToolActivity baseToolActivity, FragmentManager fragmentManager, Function1 callback) {
        // The listener is bound to the activity's lifecycle and added before show so the result is
        // caught. selected_option indexes UpdatePermissionAction.values(), e.g. 1 gives the second
        // constant, and an index outside the enum throws.
        fragmentManager.setFragmentResultListener("update_permission", baseToolActivity, (key, result) -> callback.invoke(UpdatePermissionAction.values()[result.getInt("selected_option")]));
        new UpdatePermissionBottomSheet().show(fragmentManager, null);
    }
}
