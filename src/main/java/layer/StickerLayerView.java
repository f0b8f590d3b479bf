/*
 * Editor layer that shows an image sticker. The constructor inflates the sticker layout, checks
 * every required child view, binds it and hooks up the shared gestures from BaseLayerView. The
 * content view is the image view, and getBitmap returns whatever Bitmap other code has stored in
 * the public field.
 */
package layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ixvelio.app.remove.databinding.SnapGraphicStickerBinding;

import androidx.viewbinding.ViewBindings;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.layer.SnapBoundaryView;

import kotlin.jvm.internal.Intrinsics;

public final class StickerLayerView extends BaseLayerView {

    public final SnapGraphicStickerBinding binding;

    public Bitmap bitmap;

    public StickerLayerView(Context context) {
        super(context, null, 0);
        // Starts at 1.0 instead of the base class default of 0.
        this.initialBitmapScale = 1.0f;
        LayoutInflater.from(context).inflate(R.layout.snap_graphic_sticker, this);
        // i tracks the ID being checked, so on failure it names the first view missing from the
        // layout. The checks run in a fixed order from the boundary container to the bounding
        // view.
        int i = R.id.boundaryContainer;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(this, R.id.boundaryContainer);
        if (frameLayout != null) {
            i = R.id.ic_close;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(this, R.id.ic_close);
            if (imageView != null) {
                i = R.id.ic_resize;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(this, R.id.ic_resize);
                if (imageView2 != null) {
                    i = R.id.ic_rotate;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(this, R.id.ic_rotate);
                    if (imageView3 != null) {
                        i = com.karumi.dexter.R.id.image;
                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(this, com.karumi.dexter.R.id.image);
                        if (imageView4 != null) {
                            i = R.id.imageContainer;
                            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(this, R.id.imageContainer);
                            if (frameLayout2 != null) {
                                i = R.id.view_bounding;
                                SnapBoundaryView snapBoundaryView = (SnapBoundaryView) ViewBindings.findChildViewById(this, R.id.view_bounding);
                                if (snapBoundaryView != null) {
                                    // Reached only when all seven views exist. Gestures are set up
                                    // after binding so that the handle lookups find inflated
                                    // views.
                                    this.binding = SnapGraphicStickerBinding.bind(this);
                                    setupGestures();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the missing view by its resource name; for example, a layout without the resize
        // icon fails with that icon's name.
        String resourceName = getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ImageView getObjectView() {
        ImageView imageView = (ImageView) binding.image;
        Intrinsics.checkNotNullExpressionValue(imageView, "image");
        return imageView;
    }

    @Override
    public Bitmap getBitmap() {
        // Null until some other code assigns the field; nothing in this class sets it.
        return this.bitmap;
    }
}
