/*
 * Row view for one editor tool: it inflates editor_item_view into itself and keeps a binding to
 * its container, icon and title. It stores the tool, selected flag and click listener as plain
 * fields and changes no widgets itself; EditorItemModel reads these fields after bind to style the
 * widgets.
 */
package ixvelio.app.remove.screen.photoeditor.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.LinearItemBinding;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;

import androidx.viewbinding.ViewBindings;

public final class EditorItemView extends ConstraintLayout {
    public final LinearItemBinding binding;
    public View.OnClickListener clickListener;
    public boolean itemSelected;
    public EditorTool item;

    public EditorItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.editor_item_view, this);
        // id tracks the view being looked up, so when a lookup fails the exception names the first
        // missing child.
        int id = R.id.container;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(this, R.id.container);
        if (linearLayout != null) {
            id = R.id.icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(this, R.id.icon);
            if (imageView != null) {
                id = R.id.title;
                TextView textView = (TextView) ViewBindings.findChildViewById(this, R.id.title);
                if (textView != null) {
                    this.binding = new LinearItemBinding(this, linearLayout, imageView, textView);
                    return;
                }
            }
        }
        String resourceName = getResources().getResourceName(id);
        // A layout missing any of the three children fails construction with NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final EditorTool getItem() {
        EditorTool editorTool = this.item;
        if (editorTool != null) {
            return editorTool;
        }
        // Reading item before setItem has run throws UninitializedPropertyAccessException; the
        // throw below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("item");
        throw null;
    }

    public final boolean getItemSelected() {
        return this.itemSelected;
    }

    /**
     * Only stores the listener; it takes effect when EditorItemModel.handlePostBind sets it on the
     * root view.
     */
    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setItem(EditorTool editorTool) {
        // Null items are rejected with NullPointerException.
        Intrinsics.checkNotNullParameter(editorTool, "<set-?>");
        this.item = editorTool;
    }

    public final void setItemSelected(boolean z) {
        this.itemSelected = z;
    }
}
