/*
 * A rounded tile that previews one text style. The constructor inflates a layout holding a single
 * label and sets the foreground and background drawables. The setters store the item, selection
 * and listener, and bindItem writes them into the label and the view, so stored values take effect
 * only when bindItem runs.
 */
package ixvelio.app.remove.melvovan.screen.editor.addtext;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui.binding.TextItemBinding;

import textstyle.TextStyleHelper;

import ixvelio.app.remove.R;
import ixvelio.app.remove.melvovan.screen.editor.common.TextItem;

import kotlin.jvm.internal.Intrinsics;

public class AddTextStyleItemView extends FrameLayout {

    public TextItem item;
    public boolean itemSelected;
    public android.view.View.OnClickListener clickListener;
    public final TextItemBinding binding;

    public AddTextStyleItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.add_text_style_item_view, this);
        int missingId = R.id.tv_text;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.tv_text);
        if (textView != null) {
            // binding exists only when tv_text was found; otherwise the constructor throws, naming
            // that id.
            this.binding = new TextItemBinding(this, textView, 0);
            setForeground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.selector_stroke_blue_gray_corner_10dp));
            setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.bg_white_rounded_corner_12dp));
            return;
        }
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void bindItem() {
        // The selected state lets state-dependent drawables, such as the foreground set in the
        // constructor, show the selection.
        setSelected(this.itemSelected);
        TextView textView = this.binding.label;
        textView.setText(getItem().getText());
        // setTextSize with a float value is in sp units.
        textView.setTextSize(getItem().getTextSize());
        textView.setTextColor(getItem().getTextColor());
        TextStyleHelper.applyTextStyle(textView, getItem().getFont(), getItem().getTextStyle());
        // Tints the rounded background with the item's background colour instead of replacing the
        // drawable, so the corners remain.
        setBackgroundTintList(ColorStateList.valueOf(getItem().getBackgroundColor()));
        // The listener is attached here, so one set later through setClickListener has no effect
        // until bindItem runs again.
        setOnClickListener(clickListener);
    }

    public final OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final TextItem getItem() {
        TextItem textItem = this.item;
        if (textItem != null) {
            return textItem;
        }
        // Throws UninitializedPropertyAccessException when setItem was never called; the throw
        // null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("item");
        throw null;
    }

    public final void setClickListener(OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setItem(TextItem textItem) {
        // Rejects null, so any stored item is non-null.
        Intrinsics.checkNotNullParameter(textItem, "<set-?>");
        this.item = textItem;
    }

    public final void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }
}
