/*
 * Epoxy model for a category chip that builds its CategoryItemView in code. Setters call
 * onMutation before storing the title, icon URL, selection and click listener. bind applies them
 * both through the view's setters and directly on its binding and root, and unbind clears the
 * root's listener.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic

import android.view.View
import android.view.ViewGroup
import coil.load
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import ixvelio.app.remove.R

/** The graphics page's category chip, as Epoxy's processor makes it of [CategoryItemView]. */
class CategoryItemModel_ : EpoxyModel<CategoryItemView>() {
    private var title = ""
    private var url: String? = null
    private var selected = false
    private var clickListener: View.OnClickListener? = null

    override fun id(id: CharSequence?): CategoryItemModel_ = apply { super.id(id) }

    fun title(title: String) = apply { onMutation(); this.title = title }

    fun url(url: String?) = apply { onMutation(); this.url = url }

    fun isSelected(selected: Boolean) = apply { onMutation(); this.selected = selected }

    fun onClick(listener: OnModelClickListener<CategoryItemModel_, CategoryItemView>) =
        apply { onMutation(); clickListener = WrappedEpoxyModelClickListener(listener) }

    override fun buildView(parent: ViewGroup): View = CategoryItemView(parent.context)

    override fun getDefaultLayout(): Int = throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    override fun getViewType(): Int = 0

    override fun bind(view: CategoryItemView) {
        view.setTitle(title)
        view.setUrl(url)
        view.setItemSelected(selected)
        view.setClickListener(clickListener)
        view.binding.title.text = title
        // Coil loads the icon, showing a placeholder while the load runs.
        view.binding.icon.load(url) { placeholder(R.drawable.ic_image_place_holder) }
        view.isSelected = selected
        view.setOnClickListener(clickListener)
    }

    override fun unbind(view: CategoryItemView) {
        view.setOnClickListener(null)
    }

    override fun equals(other: Any?): Boolean = other is CategoryItemModel_ && super.equals(other) &&
        title == other.title && url == other.url && selected == other.selected && (clickListener == null) == (other.clickListener == null)

    /**
     * Leaves the listener out, consistent with equals; a null url hashes to 0.
     */
    override fun hashCode(): Int = ((super.hashCode() * 31 + title.hashCode()) * 31 + url.hashCode()) * 31 + selected.hashCode()
}
