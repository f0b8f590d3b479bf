package app.core;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import app.base.BaseToolActivity;

import com.facebook.login.o_2;

import el.p_2;

import i5.q_2;
import i5.u_2;
import i5.z_2;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import premium.ScreenMode;

import ixvelio.app.remove.network.model.EnhanceVideoTask;
import ixvelio.app.remove.screen.picker.UpdatePermissionBottomSheet;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity;
import ixvelio.app.remove.melvovan.data.template.Template;
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity;

import coil.Coil;
import coil.request.ImageRequest;
import coil.size.Size;
import coil.transform.RoundedCornersTransformation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import wj.v_2;


import app.http.n0_2;
import app.http.s_2;
import app.http.t0_2;
import app.http.t_2;
import app.http.y0_2;

public final class AppLauncher implements hl.j_2, x5.h_2, xo.b_2, s_2, t_2, x3.b_2 {
    public static void log(int level, Object... args) {
        if (3 <= level) {
            p_2.P0(args, " ", null, null, null, 62);
        }
    }

    public static final v_2 createBufferPool(int requestedSize) {
        return new v_2(new lp.f_2(), Math.min(1048576, Math.max(4096, requestedSize)));
    }

    public static final void setupImageLoader(Context context, int resId, RoundedCornersTransformation transformation, Size size, ot.l_2 callback) {
        ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(context);
        imageRequestBuilder.data(resId);
        imageRequestBuilder.transformations(transformation);
        imageRequestBuilder.size(size);
        imageRequestBuilder.target(new androidx.viewpager.widget.a_2(1, callback, callback));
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
        intent.putExtra("screen_mode", screenMode.ordinal());
        intent.putExtra("should_open_home_screen_after_close", false);
        return intent;
    }

    public static final void showUpdatePermissionDialog(BaseToolActivity baseToolActivity, FragmentManager fragmentManager, Function1 callback) {
        fragmentManager.setFragmentResultListener("update_permission", baseToolActivity, new o_2(4, callback));
        new UpdatePermissionBottomSheet().show(fragmentManager, null);
    }

    @Override
    public n0_2 a(y0_2 route, t0_2 response) {
        Intrinsics.checkNotNullParameter(response, "response");
        return null;
    }

    @Override
    public Object b(x3.a_2 e) {
        throw rethrow(e);
    }

    @Override
    public long c(q_2 input) {
        return -1L;
    }

    @Override
    public z_2 createSeekMap() {
        return new u_2(-9223372036854775807L);
    }

    public List f(String hostname) throws UnknownHostException {
        Intrinsics.checkNotNullParameter(hostname, "hostname");
        try {
            InetAddress[] allByName = InetAddress.getAllByName(hostname);
            Intrinsics.checkNotNullExpressionValue(allByName, "getAllByName(hostname)");
            List addresses = p_2.Z0(allByName);
            return addresses;
        } catch (NullPointerException th2) {
            UnknownHostException unknownHostException = new UnknownHostException(Intrinsics.stringPlus("Broken system behaviour for dns lookup of ", hostname));
            unknownHostException.initCause(th2);
            throw rethrow(unknownHostException);
        }
    }

    @Override
    public void startSeek(long j) {
    }

    // throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
