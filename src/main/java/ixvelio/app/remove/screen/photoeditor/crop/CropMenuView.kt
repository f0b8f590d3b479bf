/*
 * Wraps the crop-option controller in a recycler view with 8 dp item spacing and forwards options,
 * selection and a listener to it. Each setter triggers a rebuild through the controller's
 * observable properties.
 */
package ixvelio.app.remove.screen.photoeditor.crop

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.EpoxyRecyclerView

class CropMenuView : EpoxyRecyclerView {

    /**
     * The controller is created lazily on first access, which happens in init when it is attached
     * to the view.
     */
    private val controllerLazy = lazy { CropMenuEpoxyController(context) }
    private val cropEpoxyController: CropMenuEpoxyController by controllerLazy

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        setItemSpacingDp(8)
        setController(cropEpoxyController)
    }

    fun clearSelectedCrop() {
        cropEpoxyController.selectedRatio = NoCropItem
    }

    fun setCropListener(listener: CropListener) {
        cropEpoxyController.listener = { listener.onCropSelected(it) }
    }

    fun setCropOptions(items: List<CropOption>) {
        cropEpoxyController.ratios = items
    }

    fun setSelectedCrop(item: CropOption) {
        cropEpoxyController.selectedRatio = item
    }
}
