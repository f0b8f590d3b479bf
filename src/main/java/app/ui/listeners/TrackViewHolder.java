/*
 * Holds the main text, sub text and icon views of one track row, found by id in the row layout
 * once, together with the PlayerControls instance that owns the list.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ixvelio.app.remove.R;
import androidx.media3.common.util.Util;

    public final class TrackViewHolder extends RecyclerView.ViewHolder {

        public final TextView mainText;
        public final TextView subText;
        public final ImageView iconView;

        public final PlayerControls owner;

        public TrackViewHolder(PlayerControls owner, View itemView) {
            super(itemView);
            this.owner = owner;
            if (Util.SDK_INT < 26) {
                // Make the item focusable below API level 26.
                itemView.setFocusable(true);
            }
            mainText = (TextView) itemView.findViewById(R.id.exo_main_text);
            subText = (TextView) itemView.findViewById(R.id.exo_sub_text);
            iconView = (ImageView) itemView.findViewById(R.id.exo_icon);
            // Each row's listener is a ClickHandler of type 1 that targets this holder, and in
            // ClickHandler that type's branch takes no action.
            itemView.setOnClickListener(new ClickHandler(this, 1));
        }
    }
