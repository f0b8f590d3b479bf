/*
 * Editor layer that shows styled text. It inflates the text layout, checks each required child,
 * binds it, sets up gestures and turns on the TextView's drawing cache so the layer can be
 * exported as a bitmap. A TextStyleBuilder is kept alongside, readable and writable under two
 * pairs of names that touch the same field.
 */
package layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ixvelio.app.remove.databinding.SnapGraphicTextBinding;

import androidx.viewbinding.ViewBindings;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.layer.SnapBoundaryView;
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class TextLayerView extends BaseLayerView {
    public final SnapGraphicTextBinding binding;

    public TextStyleBuilder styleBuilder;

    public TextLayerView(Context context) {
        super(context, null, 0);
        // Matches the sticker layer's starting scale of 1.0, overriding the base class default of
        // 0.
        this.initialBitmapScale = 1.0f;
        LayoutInflater.from(context).inflate(R.layout.snap_graphic_text, this);
        // Each assignment to i comes before its lookup, so the exception below names the first
        // absent view. The order runs from the boundary container through the text to the bounding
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
                        i = R.id.imageContainer;
                        FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(this, R.id.imageContainer);
                        if (frameLayout2 != null) {
                            i = R.id.text;
                            TextView textView = (TextView) ViewBindings.findChildViewById(this, R.id.text);
                            if (textView != null) {
                                i = R.id.view_bounding;
                                SnapBoundaryView snapBoundaryView = (SnapBoundaryView) ViewBindings.findChildViewById(this, R.id.view_bounding);
                                if (snapBoundaryView != null) {
                                    this.binding = SnapGraphicTextBinding.bind(this);
                                    setupGestures();
                                    // Enabled once here because getBitmap depends on the cache
                                    // being enabled.
                                    getObjectView().setDrawingCacheEnabled(true);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Builds the message from the resource name of the ID held in i.
        String resourceName = getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public Bitmap getBitmap() {
        TextView view = this.getObjectView();
        // The bitmap comes from the view's own drawing cache, owned by the view rather than copied
        // for the caller.
        return view.getDrawingCache();
    }

    @Override
    public TextView getObjectView() {
        TextView textView = ((TextView) binding.text);
        Intrinsics.checkNotNullExpressionValue(textView, "text");
        return textView;
    }

    /**
     * Null until one of the setters runs.
     */
    public final TextStyleBuilder getStyleBuilder() {
        return this.styleBuilder;
    }

    public final void setStyleBuilder(TextStyleBuilder builder) {
        this.styleBuilder = builder;
    }

    /** The style the text was drawn with, under the editor's name. */
    public final TextStyleBuilder getTextStyle() {
        return getStyleBuilder();
    }

    /**
     * Writes the same field as setStyleBuilder, so either setter overwrites what the other stored.
     */
    public final void setTextStyle(TextStyleBuilder builder) {
        setStyleBuilder(builder);
    }
}
