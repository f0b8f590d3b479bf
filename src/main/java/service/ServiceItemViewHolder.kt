/*
 * Holder for a service row that exposes its label, icon and new-badge views through
 * ViewBindingFragment.bind delegates keyed by view id.
 */
package service

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ixvelio.app.remove.R
import util.ViewBindingFragment

class ServiceItemViewHolder : ViewBindingFragment() {
    var itemView: View? = null

    val title2: TextView by ViewBindingFragment.bind(R.id.tvServiceLabel)

    val icon: ImageView by ViewBindingFragment.bind(R.id.ivServiceIcon)

    val badge: TextView by ViewBindingFragment.bind(R.id.tvNewBadge)

    override fun bindView(itemView: View) {
        // After this, both fields reference the same row view.
        this.view = itemView
        this.itemView = itemView
    }
}
