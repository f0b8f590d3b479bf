package app.ui.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.SnapZoomLayout;
import app.ui.binding.TabItemBinding;
import ixvelio.app.remove.screen.editor.brushview.RestoreDrawingView;
import ixvelio.app.remove.screen.editor.brushview.SnapDrawingView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Seven loosely named fields shared by eight layouts. toolView and zoomLayout are Object because
 * some constructors put a nested TabItemBinding there.
 */
public final class DrawingToolBinding implements ViewBinding {
    public final View canvasFrame;
    public final View drawingView;
    public final View maskImage;
    public final View previewImage;
    public final View rootLayout;
    public final Object toolView;
    public final Object zoomLayout;

    public DrawingToolBinding(View view, FrameLayout frameLayout, ImageView imageView, ImageView imageView2, View view2, View view3, View view4) {
        rootLayout = view;
        canvasFrame = frameLayout;
        previewImage = imageView;
        maskImage = imageView2;
        drawingView = view2;
        toolView = view3;
        zoomLayout = view4;
    }
    /**
     * This layout passes no separate root; rootLayout holds the second ImageView.
     */
    public DrawingToolBinding(FrameLayout frameLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, RestoreDrawingView restoreDrawingView, SnapDrawingView snapDrawingView, TabItemBinding tabItemBinding) {
        canvasFrame = frameLayout;
        previewImage = imageView;
        rootLayout = imageView2;
        maskImage = imageView3;
        drawingView = restoreDrawingView;
        toolView = snapDrawingView;
        zoomLayout = tabItemBinding;
    }
    public DrawingToolBinding(LinearLayout linearLayout, View view, ShapeableImageView shapeableImageView, View view2, FrameLayout frameLayout, View view3, TextView textView) {
        rootLayout = linearLayout;
        maskImage = view;
        drawingView = shapeableImageView;
        toolView = view2;
        canvasFrame = frameLayout;
        previewImage = view3;
        zoomLayout = textView;
    }
    public DrawingToolBinding(LinearLayout linearLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3) {
        canvasFrame = linearLayout;
        previewImage = imageView;
        drawingView = imageView2;
        toolView = imageView3;
        rootLayout = constraintLayout;
        maskImage = constraintLayout2;
        zoomLayout = constraintLayout3;
    }
    public DrawingToolBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, EpoxyRecyclerView epoxyRecyclerView, ViewStub viewStub, ImageView imageView, ConstraintLayout constraintLayout2, ViewPager2 viewPager2) {
        rootLayout = constraintLayout;
        canvasFrame = frameLayout;
        drawingView = epoxyRecyclerView;
        toolView = viewStub;
        previewImage = imageView;
        maskImage = constraintLayout2;
        zoomLayout = viewPager2;
    }
    public DrawingToolBinding(ConstraintLayout constraintLayout, ImageButton imageButton, ImageButton imageButton2, ImageButton imageButton3, ImageView imageView, TabItemBinding tabItemBinding, SnapZoomLayout snapZoomLayout) {
        rootLayout = constraintLayout;
        maskImage = imageButton;
        canvasFrame = imageButton2;
        drawingView = imageButton3;
        previewImage = imageView;
        toolView = tabItemBinding;
        zoomLayout = snapZoomLayout;
    }
    public DrawingToolBinding(ConstraintLayout constraintLayout, ImageView imageView, FrameLayout frameLayout, LottieAnimationView lottieAnimationView, ConstraintLayout constraintLayout2, ImageView imageView2, TextView textView) {
        rootLayout = constraintLayout;
        previewImage = imageView;
        canvasFrame = frameLayout;
        drawingView = lottieAnimationView;
        maskImage = constraintLayout2;
        toolView = imageView2;
        zoomLayout = textView;
    }
    /**
     * Built by bind(). rootLayout and maskImage both receive the root ConstraintLayout.
     */
    public DrawingToolBinding(ConstraintLayout constraintLayout, TextView textView, ImageView imageView, SwitchMaterial switchMaterial, TextView textView2, View view, ConstraintLayout constraintLayout2) {
        rootLayout = constraintLayout;
        canvasFrame = textView;
        previewImage = imageView;
        drawingView = switchMaterial;
        toolView = textView2;
        zoomLayout = view;
        maskImage = constraintLayout2;
    }
    /**
     * Required children are looked up in order, and binding stops at the first null. i is set
     * before each lookup, so the exception names that id.
     */
    public static DrawingToolBinding bind(View view) {
        int i = R.id.btn_done;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.btn_done);
        if (textView != null) {
            i = R.id.btn_reset;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.btn_reset);
            if (imageView != null) {
                i = R.id.switch_on_off;
                SwitchMaterial switchMaterial = (SwitchMaterial) ViewBindings.findChildViewById(view, R.id.switch_on_off);
                if (switchMaterial != null) {
                    // The title id is taken from another package's R class, so the layout must
                    // carry that exact id for the lookup to match.
                    i = R.id.title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                    if (textView2 != null) {
                        i = R.id.view_indicator;
                        View viewG = ViewBindings.findChildViewById(view, R.id.view_indicator);
                        if (viewG != null) {
                            // The root is passed twice, so rootLayout and maskImage refer to the
                            // same object. The cast throws ClassCastException if the root is not a
                            // ConstraintLayout.
                            return new DrawingToolBinding((ConstraintLayout) view, textView, imageView, switchMaterial, textView2, viewG, (ConstraintLayout) view);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    /** The layer's image in a SnapLayerImageView (the view given as drawingView). */
    public View getImage() {
        return drawingView;
    }

    /** The preview's service tile (editor_service_item_view): icon, its Lottie twin, badge and title in a clickable item. */
    public static DrawingToolBinding bindServiceItem(View view) {
        return new DrawingToolBinding((ConstraintLayout) view, (ImageView) view.findViewById(R.id.icon_img), (FrameLayout) view.findViewById(R.id.icon_frame),
                (LottieAnimationView) view.findViewById(R.id.icon_lottie), (ConstraintLayout) view.findViewById(R.id.item_layout),
                (ImageView) view.findViewById(R.id.tag), (TextView) view.findViewById(R.id.title));
    }
}
