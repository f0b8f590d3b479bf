/*
 * Previews editor layers and lets the user select and transform them by touch. A single
 * MultiTouchListener on `touchView` reports touch-down, transforming and touch-up to lambdas that
 * share local state. On touch-up, the touched view is selected, any finished transform is reported
 * with its before and after state, and the floating object menu is placed beside it. Layers are
 * created or refreshed from menu items and found again by layer id. The selection bounder and menu
 * are re-placed after a programmatic transform or a size change.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.preview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import callback.TransformCallback
import databinding.EditorPreviewViewBinding
import app.editor.menu.EditorMenuItem
import extensions.centerPoint
import app.ui.util.viewScope
import kotlinx.coroutines.launch
import layer2.ImageItemView
import layer2.TextItemView
import galrelor.LayerContent
import galrelor.GalreLorView
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.remove.melvovan.screen.editor.main.preview.layer.LayerLayout
import editor.layer.actions.MultiTouchListener
import editor.layer.actions.LayerActionClickListener
import touch.PlanKind
import app.ui.onClick
import utils.dpToPx
import app.media.dpToPx
import kotlin.math.abs

@SuppressLint("ClickableViewAccessibility")
class EditorPreviewView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs, 0) {

    /**
     * Readable from outside but assigned only through `setDeleteCallback`. The edit and more
     * callbacks below follow the same pattern.
     */
    var deleteCallback: ((Int) -> Unit)? = null
        private set

    var editCallback: ((View) -> Unit)? = null
        private set

    var moreCallback: ((View, Int) -> Unit)? = null
        private set

    var onSingTapListener: ((Any?, Any?) -> Unit)? = null

    var onDoubleTapListener: ((Any?) -> Unit)? = null

    var onTransformListener: TransformCallback? = null

    val binding: EditorPreviewViewBinding

    lateinit var multiTouchListener: MultiTouchListener

    /**
     * The binding must exist before the listener is built. `clearSelection` must run last, because
     * it writes to the lateinit `multiTouchListener`.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.editor_preview_view, this)
        binding = EditorPreviewViewBinding.bind(this)

        // Touch state shared by the gesture callbacks below
        var downView: View? = null
        // Lives across gestures so the previous selection can be cleared when another view is
        // tapped.
        var previousView: View? = null
        var touchedView: View? = null
        // Snapshot taken at touch-down, so the transform callback receives the state from before
        // the gesture.
        var startTransform: LayerTransformInfo? = null
        var isTransforming = false

        val onTouchDown = { view: View? ->
            downView = view
            touchedView = view
            startTransform = view?.let { findTransformInfo(it.id) }
        }
        // Selecting the view and showing the menu happen only when a view was touched. Hiding the
        // guides and resetting `isTransforming` happen after every gesture.
        val onTouchUp = {
            val view = touchedView
            if (view != null && view == downView) {
                if (isTransforming) {
                    // Fires only if the gesture actually moved the view, so a plain tap reports no
                    // transform.
                    onTransformListener?.invoke(view.id, startTransform, findTransformInfo(view.id))
                }
                previousView?.isSelected = false
                view.isSelected = true
                previousView = view
                showObjectMenu(view)
            }
            hideGuides()
            isTransforming = false
        }
        // The lambda captures the variable rather than its value, so each call reads the current
        // `touchedView`.
        val gestureListener = PlanKind(this) { touchedView }
        // The menu is hidden while the view moves and the bounder follows it. Touch-up shows the
        // menu again.
        val onTransforming = { view: View ->
            isTransforming = true
            objectMenuView.visibility = INVISIBLE
            updateBounder(view)
        }
        multiTouchListener = MultiTouchListener(context, gestureListener, onTouchDown, onTransforming, onTouchUp)
        binding.touchView.setOnTouchListener(multiTouchListener)

        clearSelection()
    }

    private val bounderView: View get() = binding.viewBounder

    private val objectMenuView: View get() = binding.menuContainer

    val layerContainerView: LayerLayout get() = binding.layerContainer

    /**
     * A background item only refreshes the existing background view. Image and text items get a
     * new full-size view whose id is the layer id, which is what the later `findViewById` lookups
     * rely on. Any other item type is ignored.
     */
    fun addLayer(layerItem: EditorMenuItem) {
        val parent = layerContainerView
        if (layerItem is EditorMenuBackgroundItem) {
            parent.backgroundView.setData(layerItem)
        } else if (layerItem is EditorMenuImageItem) {
            val newLayer = ImageItemView(parent.context, null, 0)
            parent.addView(newLayer)
            newLayer.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            newLayer.id = layerItem.layerId
            newLayer.setData(layerItem)
        } else if (layerItem is EditorMenuTextItem) {
            val newLayer = TextItemView(parent.context, null, 0)
            newLayer.item = layerItem.textItem
            parent.addView(newLayer)
            newLayer.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            newLayer.id = layerItem.layerId
            newLayer.setData(layerItem)
        }
    }

    /**
     * Deselects every child and clears the listener's selection, then hides the menu, the bounder
     * and the guides.
     */
    fun clearSelection() {
        val childLayer = layerContainerView
        for (i in 0 until childLayer.childCount) {
            val child = childLayer.getChildAt(i)
            child.isSelected = false
        }
        multiTouchListener.selectedView = null
        hideMenu()
        hideGuides()
    }

    /**
     * Returns null when no view has this id or the view is not a LayerContent.
     */
    fun findTransformInfo(layerId: Int): LayerTransformInfo? {
        val targetView = layerContainerView.findViewById<View>(layerId) as? LayerContent
        return targetView?.transformInfo
    }

    fun hideGuides() {
        binding.horizontalStartGuide.visibility = INVISIBLE
        binding.horizontalGuide.visibility = INVISIBLE
        binding.horizontalEndGuide.visibility = INVISIBLE
        binding.verticalTopGuide.visibility = INVISIBLE
        binding.verticalGuide.visibility = INVISIBLE
        binding.verticalBottomGuide.visibility = INVISIBLE
        binding.rotationGuide.visibility = INVISIBLE
    }

    fun hideMenu() {
        objectMenuView.visibility = INVISIBLE
        bounderView.visibility = GONE
    }

    val backgroundId get() = layerContainerView.backgroundView.id

    /**
     * Throws if the background view does not resolve to a LayerContent.
     */
    val backgroundTransformInfo: LayerTransformInfo get() = findTransformInfo(layerContainerView.backgroundView.id)!!

    /**
     * For a GalreLorView, the size and centre come from its inner `mainView`. For example, width
     * 200 with scaleX −1.5 gives 300 plus 8dp of padding (16px at density 2), so 316px. The
     * bounder is centred on the pivot and takes the same rotation. It is resizable only for text,
     * and drawn gray when the view is disabled.
     */
    fun updateBounder(view: View) {
        val scaleView = if (view is GalreLorView) view.mainView else view
        val padding = 8f.dpToPx()
        val viewWidth = abs(scaleView.scaleX) * scaleView.width + padding
        val viewHeight = abs(scaleView.scaleY) * scaleView.height + padding
        val bounderView = bounderView
        bounderView.updateLayoutParams {
            width = viewWidth.toInt()
            height = viewHeight.toInt()
        }
        val pivot = scaleView.centerPoint()
        bounderView.apply {
            rotation = scaleView.rotation
            x = pivot.x - (viewWidth / 2)
            y = pivot.y - (viewHeight / 2)
            visibility = View.VISIBLE
        }
        binding.bounder.resizable = (view is TextItemView)
        setBounderColor(!view.isEnabled)
    }

    /**
     * Hides the menu for the background or a disabled view. Otherwise it rotates the scaled
     * bounding box about its centre and takes the top-most corner's y.
     */
    fun showObjectMenu(view: View) {
        val isBackground = view == layerContainerView.backgroundView
        if (isBackground || !view.isEnabled) {
            objectMenuView.visibility = View.GONE
            return
        }
        val scaleView = if (view is GalreLorView) view.mainView else view
        val scaleXY = Matrix()
        val pivot = scaleView.centerPoint()
        val left = pivot.x - abs(scaleView.scaleX) * scaleView.width / 2f
        val top = pivot.y - abs(scaleView.scaleY) * scaleView.height / 2f
        val right = left + abs(scaleView.scaleX) * scaleView.width
        val bottom = top + abs(scaleView.scaleY) * scaleView.height
        val bounds = floatArrayOf(left, top, right, top, right, bottom, left, bottom)
        scaleXY.postRotate(scaleView.rotation, pivot.x, pivot.y)
        scaleXY.mapPoints(bounds)
        val yPoses = bounds.filterIndexed { index, _ -> index % 2 != 0 }
        val minY = yPoses.minOrNull() ?: throw NoSuchElementException()

        // The menu is centred on the pivot horizontally and clamped to 12px from each side; the
        // left bound of 12 wins when the view is too narrow. Example: width 1000, menu width 200,
        // pivot.x 950 gives midX 850 and maxX 788, so x = 788. The menu sits 30px above the top
        // corner but no higher than y = 12.
        val maxX = width - objectMenuView.width - 12f
        val midX = pivot.x - (objectMenuView.width / 2f)
        val maxY = minY - objectMenuView.height - 30f
        val x = maxX.coerceAtMost(midX).coerceAtLeast(12f)
        val y = 12f.coerceAtLeast(maxY)
        val pose = PointF(x, y)

        objectMenuView.apply {
            setX(pose.x)
            setY(pose.y)
            visibility = View.VISIBLE
        }
        binding.menuEdit.visibility = if (view is TextItemView) View.VISIBLE else View.GONE

        // These listeners are reassigned on every show so they act on the view shown now. Each
        // button passes its own code.
        binding.menuDelete.onClick {
            LayerActionClickListener(this, view, 0)(it)
        }

        binding.menuMore.onClick {
            LayerActionClickListener(this, view, 1)(it)
        }

        binding.menuEdit.onClick {
            LayerActionClickListener(this, view, 2)(it)
        }
    }

    fun setDeleteCallback(callback: (Int) -> Unit) {
        deleteCallback = callback
    }

    fun setEditCallback(callback: (View) -> Unit) {
        editCallback = callback
    }

    fun setMoreCallback(callback: (View, Int) -> Unit) {
        moreCallback = callback
    }

    /**
     * The bounder is gray when disabled and blue otherwise, then invalidated so it redraws in the
     * new colour.
     */
    fun setBounderColor(disable: Boolean) {
        val color = if (disable) R.color.gray else R.color.blue
        binding.bounder.setColor(ContextCompat.getColor(context, color))
        binding.bounder.invalidate()
    }

    /**
     * A missing image layer is skipped, while a missing text layer throws because of the hard
     * cast.
     */
    fun updateLayer(newItem: EditorMenuItem) {
        val parent = layerContainerView
        if (newItem is EditorMenuBackgroundItem) {
            parent.backgroundView.setData(newItem)
        } else if (newItem is EditorMenuImageItem) {
            val imageView = parent.findViewById<View>(newItem.layerId) as? ImageItemView
            imageView?.setData(newItem)
        } else if (newItem is EditorMenuTextItem) {
            val imageView = parent.findViewById<View>(newItem.layerId) as TextItemView
            imageView.setData(newItem)
        }
    }

    /**
     * The transform is applied at once. The coroutine looks the view up again, returns if it is
     * gone, and refreshes the bounder and menu only when the view is selected.
     */
    fun setLayerTransform(layerId: Int, transformInfo: LayerTransformInfo) {
        val targetView = layerContainerView.findViewById<View>(layerId)
        (targetView as? LayerContent)?.setTransform(transformInfo)
        viewScope().launch {
            val view = layerContainerView.findViewById<View>(layerId) ?: return@launch
            if (view.isSelected) {
                updateBounder(view)
                showObjectMenu(view)
            }
        }
    }

    /**
     * After a resize, the selected view's bounder and menu are placed again. Nothing happens when
     * there is no selection.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewScope().launch {
            val selected = multiTouchListener.selectedView ?: return@launch
            updateBounder(selected)
            showObjectMenu(selected)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
