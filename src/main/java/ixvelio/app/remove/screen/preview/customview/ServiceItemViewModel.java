/*
 * Describes one service tile as an Epoxy model whose view, a ServiceItemView, is built in code.
 * Its three attributes are set through chained setters that mark a bit and call onMutation, and
 * addTo rejects a model whose service was never set. The plain bind copies all attributes onto the
 * view, and the diffing bind copies only those that differ from the previous model. handlePostBind
 * then renders the tile: the icon comes from a Lottie URL, an image URL or a resource, a badge is
 * picked from the limit flag and the tag, and the title and click handler are applied. equals and
 * hashCode treat the listener only by whether it is null.
 */
package ixvelio.app.remove.screen.preview.customview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.lottie.LottieAnimationView;

import app.ui.binding.DrawingToolBinding;

import java.util.BitSet;

import service.ItemKey;
import service.ServiceTag;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceItemViewModel extends EpoxyModel implements GeneratedModel {
    public ItemKey service;

    /**
     * Bit 0 records service, bit 1 reachLimit and bit 2 onItemClick; only bit 0 is checked, in
     * addTo.
     */
    public final BitSet assignedAttributes = new BitSet(3);
    public boolean reachLimit = false;
    public View.OnClickListener onItemClick = null;

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        // The check runs after the model has been added, so a missing service fails during the
        // controller's model build.
        if (!this.assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for setService");
        }
    }

    @Override
    public final void bind(Object obj) {
        ServiceItemView serviceItemView = (ServiceItemView) obj;
        serviceItemView.setService(this.service);
        serviceItemView.setReachLimit(this.reachLimit);
        serviceItemView.setOnItemClick(this.onItemClick);
    }

    @Override
    public final void bind(Object obj, EpoxyModel epoxyModel) {
        ServiceItemView serviceItemView = (ServiceItemView) obj;
        if (!(epoxyModel instanceof ServiceItemViewModel)) {
            serviceItemView.setService(this.service);
            serviceItemView.setReachLimit(this.reachLimit);
            serviceItemView.setOnItemClick(this.onItemClick);
            return;
        }
        ServiceItemViewModel serviceItemViewModel = (ServiceItemViewModel) epoxyModel;
        ItemKey itemKey = this.service;
        if (itemKey == null) {
            if (serviceItemViewModel.service != null) {
                serviceItemView.setService(itemKey);
            }
        } else if (!itemKey.equals(serviceItemViewModel.service)) {
            serviceItemView.setService(this.service);
        }
        boolean z = this.reachLimit;
        if (z != serviceItemViewModel.reachLimit) {
            serviceItemView.setReachLimit(z);
        }
        // A change between two non-null listeners is not applied here, matching equals, which
        // compares only null-ness.
        if ((this.onItemClick == null) != (serviceItemViewModel.onItemClick == null)) {
            serviceItemView.setOnItemClick(this.onItemClick);
        }
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        ServiceItemView serviceItemView = new ServiceItemView(viewGroup.getContext());
        // -2 is WRAP_CONTENT for both width and height.
        serviceItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return serviceItemView;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServiceItemViewModel) || !super.equals(obj)) {
            return false;
        }
        ServiceItemViewModel serviceItemViewModel = (ServiceItemViewModel) obj;
        serviceItemViewModel.getClass();
        ItemKey itemKey = this.service;
        // Null-safe comparison: two null services are equal, and a null against a non-null is
        // unequal.
        if (itemKey == null ? serviceItemViewModel.service != null : !itemKey.equals(serviceItemViewModel.service)) {
            return false;
        }
        if (this.reachLimit != serviceItemViewModel.reachLimit) {
            return false;
        }
        return (this.onItemClick == null) == (serviceItemViewModel.onItemClick == null);
    }

    @Override
    public final int getDefaultLayout() {
        // The view comes from buildView, so no layout resource exists; callers must not ask for
        // one.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int i, int i2, int i3) {
        // Returns the total span count it is given, so the tile fills a whole row in a grid
        // layout.
        return i;
    }

    @Override
    public final int getViewType() {
        // A fixed view type of 0 is used because there is no layout resource to derive one from.
        return 0;
    }

    @Override
    public final void handlePostBind(Object obj, int i) {
        ServiceItemView serviceItemView = (ServiceItemView) obj;
        // Throws if the model's state changed while bind was running.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        String str = serviceItemView.getService().lottieUrl;
        DrawingToolBinding drawingToolBinding = serviceItemView.getBinding();
        // The icon source has this precedence: lottieUrl shows the Lottie view and hides the
        // image, otherwise iconUrl loads into the image through Coil, otherwise iconRes is set
        // directly; 0 is VISIBLE and 8 is GONE.
        if (str != null) {
            ImageView imageView = (ImageView) drawingToolBinding.previewImage;
            Intrinsics.checkNotNullExpressionValue(imageView, "iconImg");
            imageView.setVisibility(8);
            LottieAnimationView lottieAnimationView = (LottieAnimationView) drawingToolBinding.drawingView;
            Intrinsics.checkNotNullExpressionValue(lottieAnimationView, "iconLottie");
            lottieAnimationView.setVisibility(0);
            lottieAnimationView.setAnimationFromUrl(serviceItemView.getService().lottieUrl);
        } else if (serviceItemView.getService().iconUrl != null) {
            ImageView imageView2 = (ImageView) drawingToolBinding.previewImage;
            Intrinsics.checkNotNullExpressionValue(imageView2, "iconImg");
            imageView2.setVisibility(0);
            LottieAnimationView lottieAnimationView2 = (LottieAnimationView) drawingToolBinding.drawingView;
            Intrinsics.checkNotNullExpressionValue(lottieAnimationView2, "iconLottie");
            lottieAnimationView2.setVisibility(8);
            ImageView imageView3 = (ImageView) drawingToolBinding.previewImage;
            Intrinsics.checkNotNullExpressionValue(imageView3, "iconImg");
            String str2 = serviceItemView.getService().iconUrl;
            coil.ImageLoader imageLoader = coil.Coil.imageLoader(imageView3.getContext());
            coil.request.ImageRequest.Builder requestBuilder = new coil.request.ImageRequest.Builder(imageView3.getContext());
            requestBuilder.data(str2);
            requestBuilder.target(imageView3);
            // The load runs asynchronously and no reference to the request is kept, so it is not
            // cancelled by this model.
            imageLoader.enqueue(requestBuilder.build());
        } else {
            ImageView imageView4 = (ImageView) drawingToolBinding.previewImage;
            Intrinsics.checkNotNullExpressionValue(imageView4, "iconImg");
            imageView4.setVisibility(0);
            LottieAnimationView lottieAnimationView3 = (LottieAnimationView) drawingToolBinding.drawingView;
            Intrinsics.checkNotNullExpressionValue(lottieAnimationView3, "iconLottie");
            lottieAnimationView3.setVisibility(8);
            ((ImageView) drawingToolBinding.previewImage).setImageResource(serviceItemView.getService().iconRes);
        }
        ServiceTag serviceTag = serviceItemView.getService().tag;
        // The limit badge wins when reachLimit and the service's hasUsageLimit are both true;
        // otherwise HOT beats NEW; e.g. reachLimit true, hasUsageLimit false and tag HOT gives
        // hot_tag, and no match gives null.
        Integer intValue = (serviceItemView.getReachLimit() && serviceItemView.getService().hasUsageLimit) ? Integer.valueOf(R.drawable.ic_pro_diamond_limit_usage) : serviceTag == ServiceTag.HOT ? Integer.valueOf(R.drawable.hot_tag) : serviceTag == ServiceTag.NEW ? Integer.valueOf(R.drawable.new_tag) : null;
        if (intValue == null) {
            ImageView imageView5 = (ImageView) drawingToolBinding.toolView;
            Intrinsics.checkNotNullExpressionValue(imageView5, "tag");
            // 4 is INVISIBLE, so the badge keeps its space and the tile's layout does not shift.
            imageView5.setVisibility(4);
        } else {
            ImageView imageView6 = (ImageView) drawingToolBinding.toolView;
            Intrinsics.checkNotNullExpressionValue(imageView6, "tag");
            imageView6.setVisibility(0);
            ((ImageView) drawingToolBinding.toolView).setImageResource(intValue.intValue());
        }
        ((TextView) drawingToolBinding.zoomLayout).setText(serviceItemView.getResources().getString(serviceItemView.getService().titleRes));
        ((ConstraintLayout) drawingToolBinding.maskImage).setOnClickListener(serviceItemView.getOnItemClick());
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder epoxyViewHolder, Object obj, int i) {
        ServiceItemView serviceItemView = (ServiceItemView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final int hashCode() {
        // Mixes the same fields equals compares, with the listener and the flag each counted as 1
        // or 0, so equal models hash equally.
        int m2 = super.hashCode() * 28629151;
        ItemKey itemKey = this.service;
        return ((((m2 + (itemKey != null ? itemKey.hashCode() : 0)) * 31) + (this.reachLimit ? 1 : 0)) * 31) + (this.onItemClick != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long j2) {
        super.id(j2);
        return this;
    }

    @Override
    public final String toString() {
        return "ServiceItemViewModel_{service_SnapService=" + this.service + ", reachLimit_Boolean=" + this.reachLimit + ", onItemClick_OnClickListener=" + this.onItemClick + "}" + super.toString();
    }

    /**
     * Detaches the click handler so the recycled view keeps no reference to this model's listener.
     */
    @Override
    public final void unbind(Object obj) {
        ((ServiceItemView) obj).setOnItemClick(null);
    }

    @Override
    public final ServiceItemViewModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * onMutation runs before the field changes, so Epoxy can reject edits to a model that was
     * already added to a controller.
     */
    public final ServiceItemViewModel service(ItemKey service) {
        this.assignedAttributes.set(0);
        onMutation();
        this.service = service;
        return this;
    }

    public final ServiceItemViewModel reachLimit(boolean reachLimit) {
        this.assignedAttributes.set(1);
        onMutation();
        this.reachLimit = reachLimit;
        return this;
    }

    public final ServiceItemViewModel onItemClick(View.OnClickListener onItemClick) {
        this.assignedAttributes.set(2);
        onMutation();
        this.onItemClick = onItemClick;
        return this;
    }
}
