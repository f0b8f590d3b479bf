/*
 * A text-style cell that inflates its layout into itself and binds its label view. It holds the
 * style and click listener that its Epoxy model sets, and the model applies that style to the
 * label after binding.
 */
package ixvelio.app.remove.screen.photoeditor.text.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui.binding.TextItemBinding;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class TextItemView extends FrameLayout {
    public final TextItemBinding binding;
    public View.OnClickListener clickListener;
    public TextStyleBuilder item;

    public TextItemView(Context context) {
        // A null attribute set and no two-argument constructor mean this view is built only in
        // code, as TextItemViewModel.buildView does.
        super(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.editor_text_item_view, this);
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.text);
        if (textView != null) {
            this.binding = new TextItemBinding(this, textView, 5);
            return;
        }
        // Construction fails if the inflated layout has no view with the text id; the message
        // names that id.
        throw new NullPointerException("Missing required view with ID: "
                + getResources().getResourceName(R.id.text));
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final TextStyleBuilder getItem() {
        TextStyleBuilder textStyleBuilder = this.item;
        if (textStyleBuilder != null) {
            return textStyleBuilder;
        }
        // The item stays unset until setItem runs. The model's bind sets it before handlePostBind
        // reads it through this getter.
        Intrinsics.throwUninitializedPropertyAccessException("item");
        throw null;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setItem(TextStyleBuilder textStyleBuilder) {
        Intrinsics.checkNotNullParameter(textStyleBuilder, "<set-?>");
        this.item = textStyleBuilder;
    }
}
