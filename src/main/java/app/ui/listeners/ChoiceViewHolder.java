/*
 * Holds the text view and check view of one selectable list row, found by id in the row layout
 * once when the holder is built, so binding code can set them without searching again.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ixvelio.app.remove.R;
import androidx.media3.common.util.Util;

public final class ChoiceViewHolder extends RecyclerView.ViewHolder {

    public final TextView textView;
    public final View checkView;

    public ChoiceViewHolder(View itemView) {
        super(itemView);
        if (Util.SDK_INT < 26) {
            // Make the item focusable below API level 26.
            itemView.setFocusable(true);
        }
        textView = itemView.findViewById(R.id.exo_text);
        checkView = itemView.findViewById(R.id.exo_check);
    }
}
