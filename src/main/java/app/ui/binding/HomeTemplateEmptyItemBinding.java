/*
 * Lets seven small layouts share one binding type. Each constructor, chosen by its parameter
 * types, copies that layout's views into fields and leaves every other field null. Some layouts
 * fill typed fields of their own, while others share loose View slots such as actionView, counter
 * and iconView, so a caller must know which constructor built the object before reading or casting
 * a field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import ixvelio.app.remove.customview.SaveButton;
import ixvelio.app.remove.customview.slider.SnapSlider;
import ixvelio.app.remove.databinding.DrawingToolBinding;
import androidx.core.widget.NestedScrollView;
import com.airbnb.epoxy.EpoxyRecyclerView;

/**
 * Holds views for several small layouts; each constructor fills its own layout's fields and leaves
 * the others null.
 */
public final class HomeTemplateEmptyItemBinding implements ViewBinding {
    /**
     * root is the only field that every constructor sets, which is why it alone is final. getRoot
     * returns it.
     */
    private final View root;
    /**
     * The View-typed fields are shared slots. actionView holds the saveAvailable LinearLayout in
     * save_button but the SwitchCompat in super_erase_switch_view, so casting it to LinearLayout
     * for the latter fails.
     */
    public View actionView;
    public View reachLimit;
    public View counter;
    public View titleText;
    public View redoButton;
    public View undoButton;
    public View backImage;
    public View saveButton;
    public View iconView;
    public View messageText;
    public View closeButton;
    public View cardView;
    public AppCompatImageView icon;
    public FrameLayout iconLayout;
    public ConstraintLayout container;
    public TextView label;
    public TextView btnAction;
    public CircularProgressIndicator progress;
    public TextView tvProgress;
    public TextView tvTitle;
    public EpoxyRecyclerView menu;
    public NestedScrollView scroller;
    public SnapSlider slider;
    public DrawingToolBinding toolBinding;

    /** editor_top_app_bar. */
    public HomeTemplateEmptyItemBinding(View rootView, ImageButton redo, ImageButton undo, ImageView back, SaveButton save, int tag) {
        this.root = rootView;
        this.redoButton = redo;
        this.undoButton = undo;
        this.backImage = back;
        this.saveButton = save;
    }

    /** save_button. */
    public HomeTemplateEmptyItemBinding(View rootView, TextView counter, LinearLayout reachLimit, LinearLayout saveAvailable, TextView title) {
        this.root = rootView;
        this.counter = counter;
        this.reachLimit = reachLimit;
        this.actionView = saveAvailable;
        this.titleText = title;
    }

    /** super_erase_switch_view. */
    public HomeTemplateEmptyItemBinding(View rootView, ImageView diamondIcon, SwitchCompat superEraseSwitch, TextView tagNew, TextView title) {
        this.root = rootView;
        this.iconView = diamondIcon;
        this.actionView = superEraseSwitch;
        this.counter = tagNew;
        this.titleText = title;
    }

    /** snack_message_view. */
    public HomeTemplateEmptyItemBinding(View rootView, AppCompatImageView tsbIcon, TextView tsbMessage, AppCompatImageButton tsbPrimaryAction, CardView tsbRoot) {
        this.root = rootView;
        this.iconView = tsbIcon;
        this.messageText = tsbMessage;
        this.closeButton = tsbPrimaryAction;
        this.cardView = tsbRoot;
    }

    /** ratio_item_view. */
    public HomeTemplateEmptyItemBinding(View rootView, AppCompatImageView icon, FrameLayout iconLayout, ConstraintLayout container, TextView label, int tag) {
        this.root = rootView;
        this.icon = icon;
        this.iconLayout = iconLayout;
        this.container = container;
        this.label = label;
    }

    /** fragment_enhance_video_uploading. */
    public HomeTemplateEmptyItemBinding(LinearLayout rootView, TextView btnAction, CircularProgressIndicator progress, TextView tvProgress, TextView tvTitle) {
        this.root = rootView;
        this.btnAction = btnAction;
        this.progress = progress;
        this.tvProgress = tvProgress;
        this.tvTitle = tvTitle;
    }

    /** editor_sub_menu_adjust. */
    public HomeTemplateEmptyItemBinding(View rootView, EpoxyRecyclerView menu, NestedScrollView scroller, SnapSlider slider, DrawingToolBinding toolBinding) {
        this.root = rootView;
        this.menu = menu;
        this.scroller = scroller;
        this.slider = slider;
        this.toolBinding = toolBinding;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
