/*
 * Epoxy model that binds a Template, a column-count string and an optional click listener to a
 * GenerateBackgroundItemView. Setters record required attributes in a bit set, and addTo rejects
 * the model if item or gridCol was never set. bind copies fields to the view, diffing against the
 * previous model when it is the same type. handlePostBind then loads the thumbnail, sets the
 * progress and pro badges, the width, the title and the border.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import util.SnapEditPrefs as PurchaseState
import coil.load
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import app.onboarding.UiHelpers
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.home.view.HomeTemplateUtils
import app.ui.onClick
import util.isFileAccessible
import app.util.orFalse
import java.util.BitSet

class GenerateBackgroundItemViewModel_ : EpoxyModel<GenerateBackgroundItemView>(),
    GeneratedModel<GenerateBackgroundItemView> {

    /**
     * Bit 0 marks item as set and bit 1 marks gridCol; the listener has no bit, so it stays
     * optional.
     */
    private val assignedAttributes_: BitSet = BitSet(4)

    public var item_Template: Template? = null

    public var gridCol_String: String? = null

    public var clickListener_OnClickListener: View.OnClickListener? = null

    /**
     * Fails fast when the model is added with gridCol or item unset, which lets the bind methods
     * use !! on them.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedAttributes_.get(1)) {
            throw IllegalStateException("A value is required for setGridCol")
        }
        if (!assignedAttributes_.get(0)) {
            throw IllegalStateException("A value is required for setItem")
        }
    }

    /**
     * Views come only from buildView; no layout resource is used.
     */
    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * Each cell starts full width with wrap-content height; handlePostBind may later replace the
     * width.
     */
    override fun buildView(parent: ViewGroup): GenerateBackgroundItemView {
        val newView = GenerateBackgroundItemView(parent.context, null)
        newView.layoutParams =
            ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT
            )

        return newView
    }


    /**
     * With a previous model of another type, every field is copied; otherwise only changed fields
     * are. Listeners are compared by nullness only, so one non-null listener replacing another is
     * not copied. loadMore is left as it is.
     */
    override fun bind(view: GenerateBackgroundItemView, previousModel: EpoxyModel<*>) {
        if (previousModel !is GenerateBackgroundItemViewModel_) {
            view.clickListener = clickListener_OnClickListener
            view.gridCol = gridCol_String!!
            view.loadMore = null
            view.item = item_Template!!
            return
        }

        if ((clickListener_OnClickListener == null) != (previousModel.clickListener_OnClickListener == null)) {
            view.clickListener = clickListener_OnClickListener
        }
        if (gridCol_String != previousModel.gridCol_String) {
            view.gridCol = gridCol_String!!
        }
        if (item_Template != previousModel.item_Template) {
            view.item = item_Template!!
        }
    }


    override fun bind(view: GenerateBackgroundItemView) {
        view.clickListener = clickListener_OnClickListener
        view.gridCol = gridCol_String!!
        view.loadMore = null
        view.item = item_Template!!
    }

    override fun handlePreBind(
        holder: EpoxyViewHolder, view: GenerateBackgroundItemView, position: Int
    ) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.", position
        )

    }


    /**
     * Clears callbacks so a recycled view holds no stale listener; item and gridCol stay until the
     * next bind.
     */
    override fun unbind(view: GenerateBackgroundItemView) {
        view.clickListener = null
        view.loadMore = null
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    override fun getViewType(): Int {
        return 0
    }

    /**
     * Uses the same fields as equals, with the listener reduced to present or absent, so equal
     * models hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode() * 28629151
        result = result + (item_Template?.hashCode() ?: 0)
        result = 31 * result + (gridCol_String?.hashCode() ?: 0)
        result = 31 * result + (if (clickListener_OnClickListener != null) 1 else 0)
        result = 31 * result
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is GenerateBackgroundItemViewModel_) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }

        if (item_Template != other.item_Template) {
            return false
        }
        if (gridCol_String != other.gridCol_String) {
            return false
        }
        if ((clickListener_OnClickListener == null) != (other.clickListener_OnClickListener == null)) {
            return false
        }
        return true
    }


    override fun handlePostBind(view: GenerateBackgroundItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // A gridCol that does not parse as a number falls back to 2. For example, "3" on a
        // 1080-pixel-wide screen gives itemSize 360.
        val columnSize = view.gridCol.toFloatOrNull() ?: 2f
        val itemSize = Resources.getSystem().displayMetrics.widthPixels / columnSize
        val thumbUrl = view.item.optimizeThumbnailUrl
        // True when the subscription is valid or the template is not marked pro; a null
        // requiredPro counts as not pro.
        val showPro = PurchaseState.isSubscriptionValid() || view.item.requiredPro != true

        // The progress view shows while such a template's background image file is not accessible.
        view.binding.progress.isVisible =
            showPro && !isFileAccessible(view.item.background?.image?.path)


        // A non-blank optimized thumbnail URL is loaded directly; otherwise HomeTemplateUtils
        // supplies a Uri for the computed item size.
        if (!thumbUrl.isNullOrBlank()) {
            view.binding.viewThumbnail.also {
                it.load(thumbUrl) {
                    placeholder(R.drawable.ic_image_place_holder)
                }
            }
        } else {
            HomeTemplateUtils.loadThumbnail(view, view.item, itemSize.toInt()) { uri ->

                view.binding.viewThumbnail.also {
                    it.load(uri) {
                        placeholder(R.drawable.ic_image_place_holder)
                    }
                }
            }
        }
        view.updateDimensionRatio()
        // Only the first value of the returned pair is applied, as the width; a null result keeps
        // the current width.
        HomeTemplateUtils.calculateItemSize(view.gridCol, view.item.aspectRatio.ratio)?.let {
            val params = view.layoutParams
            params.width = it.first
            view.layoutParams = params
        }

        // A string resource named by titleIdName takes priority over the template's own title, and
        // the title is hidden when both are blank.
        var title = UiHelpers.getStringResourceByName(view.context, view.item.titleIdName)
        if (title == null) title = view.item.title.orEmpty()


        // Set title visibility and text
        view.binding.title.apply {
            this.isVisible = !title.isNullOrBlank()
            text = title
        }

        view.binding.iconPro.isVisible = view.item.requiredPro.orFalse()

        // Only a background colour of #ffffff, matched ignoring case, gets the gray border; a
        // missing colour gets none.
        view.binding.previewWithThumbnail.foreground =
            if (view.item.background?.color?.equals("#ffffff", true).orFalse()) {
                ContextCompat.getDrawable(
                    view.context, R.drawable.bg_stroke_gray_corner_8dp
                )
            } else {
                null  // No border for other colors
            }

        view.updateDimensionRatio()

        // Reads view.clickListener on each click, so a listener set by a later bind takes effect
        // without re-registering.
        view.binding.root onClick {
            view.clickListener?.onClick(it)
        }
        view.loadMore?.invoke()


    }

    /**
     * onMutation runs before the field changes, and the bit lets addTo check that the value was
     * set.
     */
    fun item(item: Template): GenerateBackgroundItemViewModel_ {
        assignedAttributes_.set(0)
        onMutation()
        item_Template = item
        return this
    }

    fun gridCol(gridCol: String): GenerateBackgroundItemViewModel_ {
        assignedAttributes_.set(1)
        onMutation()
        gridCol_String = gridCol
        return this
    }

    fun clickListener(clickListener: View.OnClickListener?): GenerateBackgroundItemViewModel_ {
        onMutation()
        clickListener_OnClickListener = clickListener
        return this
    }

    /**
     * Narrows the return type so id calls chain with the setters.
     */
    override fun id(id: CharSequence?): GenerateBackgroundItemViewModel_ {
        super.id(id)
        return this
    }

    override fun id(id: Long): GenerateBackgroundItemViewModel_ {
        super.id(id)
        return this
    }


    override fun toString(): String {
        return "GenerateBackgroundItemViewModel_{" + "item_Template=" + item_Template + ", gridCol_String=" + gridCol_String + ", clickListener_OnClickListener=" + clickListener_OnClickListener + "}" + super.toString()
    }


}
