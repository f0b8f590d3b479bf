/*
 * Runs the layer editor for a template: it loads the template's concepts into a preview canvas and
 * a layer list, then lets the user add, replace, duplicate, restyle, reorder and delete layers.
 * Most edits go through findLayerById, which copies a list item together with its current
 * on-canvas transform, then through LayerItems.copyLayer to build the changed item, after which
 * the preview, the layer list and the undo history are updated together. Undo entries are pushed
 * onto the view model's undoRedo stacks by pushUndoState, and onBackPressed compares them with the
 * saved states to decide whether to confirm before leaving. onCreate must set the aspect ratio
 * before layers are built, because transform scaling and layer creation read it. Menu panels are
 * switched by switchMenuPanel and showSubMenu, which also animate the menu height.
 */
package ixvelio.app.remove.melvovan.screen.editor.main

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.activity.result.contract.ActivityResultContracts
import app.insertlayer.ui.InsertLayerBottomSheet as ImageLayerSheet
import app.editor.callbacks.EditorResultListener as EditorResultCallback
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicShape
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view.InsertLayerTab
import sheet.InsertLayerSheet
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import app.base.BaseEditorActivity
import app.base.SubscriptionViewModel as BaseViewModel
import cache.CacheFiles
import callbacks.PremiumResultAction
import app.listener.FragmentResultCallback
import app.premium.PremiumPlanDialog as PremiumDialogFragment
import collection.CollectionHelper
import databinding.ActivityLayerEditorBinding
import app.editor.callbacks.ClickAction as EditorAction
import app.editor.callbacks.ExportBackgroundResult
import app.editor.callbacks.LayerEditorCallback
import app.editor.callbacks.ResizeLayerApplier
import contract.EditorResultContract
import app.editor.callbacks.AdjustmentListener as EditorAdjustListener
import app.editor.callbacks.HandleResultSuspend
import editor.AddShapeLayerTask
import editor.EditorClickListener
import editor.EditorEventCollector
import editor.EditorItemAction
import editor.EditorSessionViewModel
import editor.EditorStateCollector
import editor.EditorValueAction
import editor.EmptyAction
import editor.LayerEditorViewModel
import editor.LoadTemplateTask
import editor.LoadTemplateWithThumbnailTask
import editor.RefreshTask
import editor.ReplaceShapeTask
import editor.ResizeTask
import editor.RetryLoadTask
import editor.SelectLayerTask
import editor.TemplateLoadError
import editor.TextColorCallback
import ext.Extensions
import androidx.core.os.bundleOf
import kotlinx.coroutines.flow.asStateFlow
import flowmap.MappedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import history.LayerAction
import history.LayerHistory
import coil.Coil
import coil.request.ImageRequest
import kotlinx.coroutines.launch
import layer.LayerItems
import galrelor.GalreLorView as LayerView
import listener.TextResultListener
import app.editor.menu.EditorMenuItem
import menu.MenuHeightAnimation
import pending.PendingAction
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar
import ixvelio.app.remove.screen.picker.PermissionHelper as PickerHelper
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.data.template.Concept
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.editor.addtext.AddTextDialogFragment
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo
import ixvelio.app.remove.melvovan.screen.editor.common.TextItemMapper
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.main.EditorMainMenuEpoxyController
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerOutline
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerShadow
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerAdjust
import ixvelio.app.remove.melvovan.screen.editor.main.model.UndoRedoLayerState
import ixvelio.app.remove.melvovan.screen.editor.main.preview.EditorPreviewView
import ixvelio.app.remove.melvovan.screen.editor.resize.ResizeActivity
import state.ErrorState
import state.UnrecoverableError
import tracking.EditorEvents
import transform.TransformListenerAdapter
import ui.UiExtensions
import undo.UndoAction
import androidx.core.view.children
import viewscope.ViewScopes

class LayerEditorActivity : BaseEditorActivity() {

    var pendingAction: PendingAction? = null

    /**
     * Set only through setAspectRatio; reading it before onCreate calls setAspectRatio throws
     * UninitializedPropertyAccessException. It is read when rescaling transforms and when sizing
     * new layers.
     */
    lateinit var aspectRatio: AspectRatio
        private set
    /**
     * Layer targeted by the image sheet: showImageLayerSheet stores it (null when a new layer is
     * to be added), applyShape reads it to choose between replacing and adding, and
     * resetPendingState clears it.
     */
    var pendingLayerId: Int? = null

    @JvmField
    var pendingUndo: UndoAction? = null

    /**
     * Koin-provided view model; getViewModel unwraps the same Lazy, so the base class and this
     * screen work on one instance.
     */
    private val viewModelLazy: Lazy<LayerEditorViewModel> = viewModel()

    override fun getViewModel(): LayerEditorViewModel = viewModelLazy.value

    override fun setupEditor() {
        // Runs the export-background handler in lifecycleScope, so it is cancelled if the activity
        // is destroyed first.
        lifecycleScope.launch { ExportBackgroundResult(this@LayerEditorActivity)() }
    }

    /**
     * Resolved on first use without synchronization, which assumes main-thread access; its events
     * flow is collected in observeState.
     */
    private val stateHolder: EditorSessionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        viewModels<EditorSessionViewModel>().value
    }

    val backPressHandler: EditorEvents = EditorEvents

    /**
     * Inflated on first access, which is setContentView in onCreate; LazyThreadSafetyMode.NONE
     * assumes only the main thread touches it.
     */
    val binding: ActivityLayerEditorBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityLayerEditorBinding.inflate(layoutInflater)
    }

    /**
     * The "data" extra is required: the non-null assertion throws if the intent lacks it, on the
     * first read in onCreate.
     */
    val template: Template by lazy {
        intent.getParcelableExtra<Template?>("data")!!
    }

    @JvmField
    val imagePickerLauncher = registerForActivityResult(EditorResultContract(), EditorResultCallback(this, 0))
    val resizeLauncher = registerForActivityResult(EditorResultContract(), EditorResultCallback(this, 1))

    val backgroundPickerLauncher = registerForActivityResult(EditorResultContract(), EditorResultCallback(this, 2))
    val picker = PickerHelper(this)

    @JvmField
    val premiumGate = lazy { app.ads2.PremiumGateEvent() }

    private fun retryLoad() {
        // Launched in lifecycleScope, so a retry still running when the activity is destroyed is
        // cancelled.
        lifecycleScope.launch(block = RetryLoadTask(this, null))
    }

    fun onError(errorState: ErrorState) {
        // Template load errors trigger a reload, unrecoverable errors close the screen, and any
        // other ErrorState falls back to the generic API error dialog.
        when (errorState) {
            is TemplateLoadError -> {
                retryLoad()
            }

            is UnrecoverableError -> {
                finish()
            }

            else -> {
                showApiErrorDialog()
            }
        }
    }

    fun observeState() {
        // Connects view-model and session flows to their handlers; uiState is collected with
        // Lifecycle.State.CREATED as its active state, while the other flows go through collectIn.
        val uiState = viewModel.uiState
        Extensions.collectOn(uiState, this, Lifecycle.State.CREATED, EditorValueAction(this, 0))
        Extensions.collectIn(stateHolder.events, this, EditorValueAction(this, 1))
        val editorState = viewModel.editorState
        // distinctUntilChanged drops consecutive equal mapped values, so the handler runs only
        // when the mapped editor state changes.
        Extensions.collectIn(MappedFlow(editorState, 24).distinctUntilChanged(), this, EditorValueAction(this, 2))
        Extensions.collectIn(viewModel.saveGalleryState, this, LayerEditorCallback(this, 0))
        Extensions.collectIn(viewModel.counter, this, LayerEditorCallback(this, 2))
        Extensions.collectIn(viewModel.state, this) { HandleResultSuspend(this, null).invoke(it, null) }
    }

    /**
     * Returns the same view model instance, typed as the base subscription view model.
     */
    fun getBaseViewModel(): BaseViewModel {
        return viewModel
    }

    fun refreshContent() {
        lifecycleScope.launch(block = RefreshTask(this, null))
    }

    /**
     * This screen supplies no bottom bar to the base class.
     */
    override fun getBottomBar(): EditorBottomBar? = null

    fun getPreview(): EditorPreviewView {
        val findViewById =
            binding.layerPreview
        return findViewById
    }

    fun getLayerController(): EditorMainMenuEpoxyController {
        return binding.menuLayer.layerItemController
    }

    /**
     * Untyped list straight from the controller; callers cast each entry to EditorMenuItem.
     */
    fun getLayerItems(): List<*> = binding.menuLayer.layerItemController.items

    fun getLayerTransform(layerId: Int): LayerTransformInfo? {
        // Null when the preview has no transform for the id; otherwise the transform is rescaled
        // to the current aspect ratio.
        return getPreview().findTransformInfo(layerId)?.let { scaleTransformToAspect(it) }
    }

    /**
     * Re-expresses the width against the current canvas width: scale = imageWidth / aspectWidth,
     * then width = scale × aspectRatio.width. Example: imageWidth 300, aspectWidth 1000 and
     * aspectRatio.width 2000 give scale 0.3, so the result has imageWidth 600 and aspectWidth
     * 2000. An aspectWidth of 0 makes the float division Infinity or NaN, which toInt turns into
     * Int.MAX_VALUE or 0.
     */
    fun scaleTransformToAspect(transform: LayerTransformInfo): LayerTransformInfo {
        val scale = transform.imageWidth.toFloat() / transform.aspectWidth
        val width = (scale * aspectRatio.width).toInt()
        return transform.copy(
            imageWidth = width,
            aspectWidth = aspectRatio.width
        )
    }

    /**
     * Pushes an already-built item into the preview and the layer list. An UPDATE undo state, with
     * old as the prior value, is recorded only when replaceFlag is set, old is given and it
     * differs from new; by default replaceFlag follows whether old was passed. animate also
     * selects the layer.
     */
    fun replaceLayer(
        old: EditorMenuItem? = null,
        new: EditorMenuItem,
        replaceFlag: Boolean = old != null,
        animate: Boolean = true
    ) {
        getPreview().updateLayer(new)
        binding.menuLayer.layerItemController.refreshLayer(new)
        // Only image items refresh the image menu, keeping that panel in step with the canvas.
        if (new is EditorMenuImageItem) {
            binding.menuImage.setItem(new)
        }
        if (replaceFlag && old != null && old != new) {
            pushUndoState(
                LayerHistory.createState(
                    new,
                    LayerAction.UPDATE,
                    old,
                    null
                )
            )
        }
        if (animate) {
            selectLayer(new.layerId, true)
        }
    }

    fun onDoneClicked() {
        // Drops the canvas selection, then shows the main menu, which also hides every sub-menu.
        getPreview().clearSelection()
        switchMenuPanel(main = true)
    }

    fun onDoneClickedWithLog() {
        Firebase.analytics.logEvent("SNAP_BG_LAYER_EDITOR_CLICK_DONE", Bundle())
        onDoneClicked()
    }

    /**
     * Adds to the canvas first, then to the layer list at the position given by addToController.
     * isNewLayer records an ADD undo step with index 0, and select highlights the new layer;
     * re-stacking of canvas views happens only for a non-null, non-zero position with
     * ignoreDoubleTap set.
     */
    fun addLayer(
        item: EditorMenuItem,
        isNewLayer: Boolean = true,
        select: Boolean = true,
        addToController: Int? = null,
        ignoreDoubleTap: Boolean = true
    ) {
        getPreview().addLayer(item)
        binding.menuLayer.insertLayer(item, addToController)
        if (addToController != null && addToController != 0 && ignoreDoubleTap) {
            bringLayersToFront()
        }
        if (isNewLayer) {
            pushUndoState(LayerHistory.createState(item, LayerAction.ADD, null, 0))
        }
        if (select) {
            selectLayer(item.layerId, true)
        }
    }

    /**
     * With a pending layer id the shape replaces that image layer, and the call does nothing if
     * the id no longer resolves to an image item; without one, a new shape layer is added.
     */
    fun applyShape(shape: ImageGraphicShape) {
        val layerId = pendingLayerId
        if (layerId != null) {
            val item = findLayerById(layerId) as? EditorMenuImageItem ?: return
            lifecycleScope.launch(block = ReplaceShapeTask(shape, this, item, null))
        } else {
            lifecycleScope.launch(block = AddShapeLayerTask(shape, this, null))
        }
    }

    fun onResizeResult(result: ResizeActivity.ResizeResult) {
        // Clears the selection and returns to the main menu before the resize work starts.
        onDoneClicked()
        lifecycleScope.launch(block = ResizeTask(this, result, null))
    }

    /**
     * Copies an image or text layer under a fresh view id, offset by 0.05 on both centre
     * coordinates; e.g. centre (0.5, 0.5) becomes (0.55, 0.55). Other item types and layers
     * without a canvas transform are ignored. The copy goes through addLayer, so it is recorded as
     * an ADD undo step and selected.
     */
    fun duplicateLayer(item: EditorMenuItem) {
        val originalTransform = getLayerTransform(item.layerId) ?: return
        val newTransform = originalTransform.copy(
            centerX = originalTransform.centerX + 0.05f,
            centerY = originalTransform.centerY + 0.05f
        )

        val duplicatedItem: EditorMenuItem = when (item) {
            is EditorMenuImageItem -> item.copy(
                item.uri,
                item.title,
                View.generateViewId(),
                newTransform
            )
            is EditorMenuTextItem -> item.copy(
                View.generateViewId(),
                item.textItem,
                newTransform
            )
            else -> return
        }

        addLayer(duplicatedItem, true, true)
    }

    /**
     * Because visible is a non-null Boolean passed as reload, the preview layer is rebuilt on
     * every call. The cast afterwards requires layerId to name an existing image layer; otherwise
     * it throws.
     */
    fun updateImageLayer(
        layerId: Int,
        visible: Boolean,
        uri: Uri? = null,
        action: LayerAction? = null
    ) {
        updateLayer(layerId, action = action, reload = visible, uri = uri)
        val layer = findLayerById(layerId)
        binding.menuImage.setItem(layer as EditorMenuImageItem)
    }

    /**
     * Opens the text dialog, prefilled when an existing item is given. The result listener is
     * registered on each call; FragmentManager keeps one listener per request key, so the latest
     * call decides which item the result is bound to.
     */
    fun openTextEditor(item: EditorMenuTextItem? = null, isNew: Boolean = false) {
        val textItem = item?.textItem
        val fragment = AddTextDialogFragment()
        fragment.isNewText = isNew
        if (textItem != null) {
            fragment.textItem = textItem
        }
        supportFragmentManager.setFragmentResultListener(
            "AddTextDialogFragment",
            this,
            TextResultListener(20, item, this)
        )
        fragment.show(supportFragmentManager, null)
    }

    /**
     * With notifyRemove, a REMOVE undo state is recorded holding a copy with the current canvas
     * transform and the item's list index; if the preview has no transform, the method returns
     * before anything is removed.
     */
    fun removeLayer(item: EditorMenuItem, notifyRemove: Boolean) {
        if (notifyRemove) {
            val transform = getLayerTransform(item.layerId) ?: return

            val index = getLayerController().indexOf(item)

            pushUndoState(
                LayerHistory.createState(
                    LayerItems.copyLayer(item, null, null, null, null, transform, null, null, null),
                    LayerAction.REMOVE,
                    null,
                    index
                )
            )
        }

        // Removal then happens in the list, on the canvas (the child view whose id matches the
        // layer id) and in the selection, ending on the main menu.
        getLayerController().removeLayer(item)

        val preview = getPreview()
        val layerId = item.layerId
        val layerContainer = preview.layerContainerView
        val layerView = layerContainer.children.firstOrNull { it.id == layerId }
        if (layerView != null) {
            layerContainer.removeView(layerView)
        }
        preview.clearSelection()

        onDoneClicked()
    }

    /**
     * Checks the background item first, then the ordinary layers, and returns null when neither
     * matches. The result is a copy carrying the preview's current transform, so callers see the
     * position and size from the canvas.
     */
    fun findLayerById(id: Int): EditorMenuItem? {
        val layer = if (getLayerController().backgroundItem.layerId != id) {
            getLayerItems().firstOrNull { (it as EditorMenuItem).layerId == id } as EditorMenuItem? ?: return null
        } else {
            getLayerController().backgroundItem
        }

        val transform = getLayerTransform(layer.layerId)

        return LayerItems.copyLayer(layer, null, null, null, null, transform, null, null, null)
    }

    fun selectLayer(layerId: Int, animate: Boolean) {
        // Selection runs in a coroutine tied to the activity's lifecycle.
        lifecycleScope.launch(block = SelectLayerTask(animate, this, layerId, null))
    }

    /**
     * Partial update where each non-null argument changes one property. The current item, with its
     * canvas transform, is copied with the changes and its list row refreshed; then only the
     * matching parts of the canvas are touched. If the layer is missing or copyLayer returns null,
     * nothing changes and no undo step is recorded. A non-null action records current as the prior
     * state and updated as the new one.
     */
    fun updateLayer(
        layerId: Int,
        isLocked: Boolean? = null,
        isShow: Boolean? = null,
        shadow: LayerShadow? = null,
        outline: LayerOutline? = null,
        transform: LayerTransformInfo? = null,
        filter: List<*>? = null,
        action: LayerAction? = null,
        reload: Boolean? = null,
        uri: Uri? = null
    ) {
        val current = findLayerById(layerId) ?: return
        val updated = LayerItems.copyLayer(
            current, isLocked, isShow, shadow, outline, transform, filter, reload, uri
        ) ?: return

        binding.menuLayer.layerItemController.refreshLayer(updated)

        // reload acts as a presence flag: true and false both rebuild the preview layer.
        if (reload != null) {
            getPreview().updateLayer(updated)
        }

        // The view's enabled state follows the lock, and the selection bounder is recoloured and
        // refitted around the view.
        if (isLocked != null) {
            val preview = getPreview()
            val itemView = preview.layerContainerView.findViewById<View?>(layerId)
            itemView?.isEnabled = !isLocked
            preview.setBounderColor(isLocked)
            preview.layerContainerView.findViewById<View?>(layerId)?.let {
                preview.updateBounder(it)
            }
        }
        if (isShow != null) {
            val itemView = getPreview().layerContainerView.findViewById<View?>(layerId)
            itemView?.visibility = if (isShow) View.VISIBLE else View.GONE
        }

        // Shadow, outline and filters apply only to LayerView instances; any other view at that id
        // is left unchanged.
        if (shadow != null) {
            val layerView = getPreview()
                .layerContainerView
                .findViewById<View?>(layerId) as? LayerView
            layerView?.setShadow(shadow)
        }
        if (outline != null) {
            val layerView = getPreview()
                .layerContainerView
                .findViewById<View?>(layerId) as? LayerView
            layerView?.setOutline(outline)
        }
        if (transform != null) {
            getPreview().setLayerTransform(layerId, transform)
        }

        if (filter != null) {
            val layerView = getPreview()
                .layerContainerView
                .findViewById<View?>(layerId)
            if (layerView is LayerView) {
                // filterIsInstance keeps only the LayerAdjust entries of the untyped list.
                layerView.setFilter(filter.filterIsInstance<LayerAdjust>())
            }
        }

        if (action != null) {
            pushUndoState(LayerHistory.createState(updated, action, current, null))
        }
    }

    /**
     * A new edit starts a new branch of history: appending to undo and clearing redo means nothing
     * can be redone after a fresh change. The buttons are then refreshed.
     */
    fun pushUndoState(state: UndoRedoLayerState) {
        val undoRedo = viewModel.undoRedo
        undoRedo.undoStates.add(state)
        undoRedo.redoStates.clear()
        updateUndoRedoButtons()
    }

    /**
     * Calls bringToFront on each canvas view in the order returned by toOrderedList; each call
     * moves the view above its siblings, so the last id in the list ends up drawn on top. Ids
     * without a view are skipped.
     */
    fun bringLayersToFront() {
        val preview = getPreview()
        val layers = CollectionHelper.toOrderedList(getLayerItems()).map { (it as EditorMenuItem).layerId }
        val previewContainer = preview.layerContainerView

        for (layerId in layers) {
            previewContainer.findViewById<View>(layerId)?.bringToFront()
        }
    }

    fun updateUndoRedoButtons() {
        // Undo is enabled while undo states exist, redo while redo states exist.
        binding.undo.isEnabled = viewModel.undoRedo.undoStates.isNotEmpty()
        binding.redo.isEnabled = viewModel.undoRedo.redoStates.isNotEmpty()
    }

    /**
     * Selects the tapped view on the canvas (selected flag, multi-touch target, bounder and object
     * menu), then opens the editor for its type: text layers open the text dialog, image layers
     * the replace sheet, and the background the insert sheet on its gallery tab.
     */
    fun onLayerClicked(view: View) {
        val id = view.id
        getPreview().clearSelection()
        val preview = getPreview()
        val layerView = preview.layerContainerView.findViewById<View?>(id)
        if (layerView != null) {
            layerView.isSelected = true
            preview.multiTouchListener.selectedView = layerView
            preview.updateBounder(layerView)
            preview.showObjectMenu(layerView)
        }
        val item = findLayerById(view.id) ?: return
        if (item is EditorMenuTextItem) {
            openTextEditor(item)
        } else if (item is EditorMenuImageItem) {
            Firebase.analytics.logEvent("SNAP_BG_LAYER_EDITOR_CLICK_REPLACE", Bundle())
            showImageLayerSheet(item)
        } else if (item is EditorMenuBackgroundItem) {
            Firebase.analytics.logEvent("SNAP_BG_LAYER_EDITOR_CLICK_REPLACE", Bundle())
            showInsertLayerSheet(InsertLayerTab.GALLERY)
        }
    }

    /**
     * Swaps the thumbnail placeholder for the menu and toolbar. The two intent flags are checked
     * in order, so when both are set the background is selected but the stock tab is not opened.
     */
    fun onTemplateLoaded() {
        binding.layerPreviewThumbnail.visibility = View.GONE
        binding.menuLayout.visibility = View.VISIBLE
        binding.toolbar.visibility = View.VISIBLE
        if (intent.getBooleanExtra("ARG_BACKGROUND_SELECTED", false)) {
            selectLayer(getPreview().backgroundId, true)
        } else if (intent.getBooleanExtra("ARG_BACKGROUND_STOCK_OPEN", false)) {
            selectLayer(getPreview().backgroundId, true)
            showInsertLayerSheet(InsertLayerTab.STOCK)
        }
    }

    fun onLayerOrderChanged() = bringLayersToFront()

    fun useDefaultImageUri(layerId: Int, autoLight: Boolean, editType: LayerAction) =
        updateImageLayer(layerId, autoLight, null, editType)

    /**
     * After this, the next applyShape adds a new layer instead of replacing one.
     */
    fun resetPendingState() {
        pendingLayerId = null
        dismissLoadingDialog()
    }

    /**
     * show only schedules the dialog transaction; executePendingTransactions commits it at once,
     * so the new AddTextDialogFragment is already in the fragment list when its style list is
     * opened. lastOrNull picks the most recently added one.
     */
    fun actionStyle(item: EditorMenuTextItem, showStyles: Boolean) {
        openTextEditor(item)
        if (showStyles) {
            supportFragmentManager.executePendingTransactions()
            supportFragmentManager.fragments.filterIsInstance<AddTextDialogFragment>().lastOrNull()?.showStyleList()
        }
    }

    fun openAdjustMenu(item: EditorMenuItem) {
        Firebase.analytics.logEvent("SNAP_BG_LAYER_EDITOR_CLICK_ADJUST", Bundle())
        binding.subMenuAdjust.setItem(item)
        // The animateMove flag of showSubMenu is what makes the adjust sub-menu visible; the other
        // sub-menus are hidden.
        showSubMenu(animateMove = true)
    }

    /**
     * Dispatches a layer option button by view id; ids not listed do nothing.
     */
    fun onLayerOptionClicked(view: View, item: EditorMenuItem) {
        when (view.id) {
            R.id.btn_outline -> {
                Firebase.analytics.logEvent("SNAP_BG_LAYER_EDITOR_CLICK_OUTLINE", Bundle())
                // The panel is reset to None and scrolled to the start, then bound to the item and
                // shown through the outline flag.
                val outlineMenu = binding.subMenuOutline
                outlineMenu.currentOutline = LayerOutline.None
                outlineMenu.binding.scrollView.smoothScrollTo(0, 0)
                binding.subMenuOutline.setItem(item)
                showSubMenu(outline = true)
            }

            R.id.btn_reset -> {
                Firebase.analytics.logEvent("SNAP_BG_LAYER_EDITOR_CLICK_RESET", Bundle())
                // Nothing to reset when the layer has no shadow, no outline and is unlocked
                if (!(item.shadow.id == LayerShadow.None.id && LayerItems.hasNoOutline(item.outline) && !item.isLocked)) {
                    // Builds an unlocked, visible copy with no shadow and no outline, passing null
                    // for everything else, and applies it through replaceLayer as one UPDATE undo
                    // step.
                    val current = findLayerById(item.layerId)
                    if (current != null) {
                        val resetItem = LayerItems.copyLayer(
                            current,
                            false,
                            true,
                            LayerShadow.None,
                            LayerOutline.None,
                            null,
                            null,
                            null,
                            null
                        )
                        if (resetItem != null) {
                            replaceLayer(current, resetItem, true, true)
                        }
                    }
                }
            }

            R.id.btn_shadow -> {
                Firebase.analytics.logEvent("SNAP_BG_LAYER_EDITOR_CLICK_SHADOW", Bundle())
                val shadowMenu = binding.subMenuShadow
                shadowMenu.currentShadow = LayerShadow.None
                shadowMenu.binding.scrollView.smoothScrollTo(0, 0)
                binding.subMenuShadow.setItem(item)
                showSubMenu(shadow = true)
            }

            R.id.ic_eye -> showLayerVisibility(item)

            R.id.option_edit_text -> {
                Firebase.analytics.logEvent("SNAP_BG_LAYER_EDITOR_CLICK_EDIT_TEXT", Bundle())
                // The cast throws if the item is not a text layer.
                openTextEditor(item as EditorMenuTextItem)
            }

            R.id.ll_lock_btn_unlock, R.id.option_lock -> toggleLayerLock(item)

            R.id.option_delete, R.id.option_sample_delete -> {
                Firebase.analytics.logEvent("SNAP_BG_LAYER_EDITOR_CLICK_DELETE", Bundle())
                removeLayer(item, true)
            }

            R.id.option_duplicate -> {
                Firebase.analytics.logEvent("SNAP_BG_LAYER_EDITOR_CLICK_DUPLICATE", Bundle())
                duplicateLayer(item)
            }

            R.id.option_transform -> {
                Firebase.analytics.logEvent("SNAP_BG_LAYER_EDITOR_CLICK_TRANSFORM", Bundle())
                // Without a canvas transform the panel is not opened. If copyLayer returns null,
                // the return exits the whole click handler. The transform panel is shown through
                // the filter flag of showSubMenu.
                val transform = getLayerTransform(item.layerId)
                if (transform != null) {
                    binding.subMenuTransform.binding.opacitySlider.scrollTo(0, 0)
                    binding.subMenuTransform.setItem(
                        LayerItems.copyLayer(item, null, null, null, null, transform, null, null, null) ?: return
                    )
                    showSubMenu(filter = true)
                }
            }

            else -> {
            }
        }
    }

    /**
     * The content view, template id and aspect ratio are set before observeState and before any
     * template loading, because layer creation and transform scaling read aspectRatio.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        UiExtensions.setStatusBarColor(this, R.color.ink100, true)

        viewModel.templateId = template.id
        setAspectRatio(template.aspectRatio)
        observeState()

        val template = this.template
        val background = template.background
        val hasBackgroundImage = background?.image != null

        // Without a background image, the template is loaded directly only if every concept can be restored
        val hasImages = if (!hasBackgroundImage && template.concepts.isNotEmpty()) {
            val templateImages = template.concepts.filter {
                it.text != null || Extensions.orFalse(
                    it.image?.originPath?.let { path ->
                        Extensions.pathExists(
                            path
                        )
                    }
                )
            }
            templateImages.size == template.concepts.size
        } else {
            true
        }

        // Direct loading happens only without a background image and with every concept
        // restorable. A template with a background image takes the thumbnail path even though
        // hasImages is true.
        if (!hasBackgroundImage && hasImages) {
            lifecycleScope.launch(block = LoadTemplateTask(null, this.template, this))
        } else {
            val currentTemplate = this.template
            val thumbnailUrl = currentTemplate.optimizeThumbnailUrl
            // The optimized thumbnail URL wins; when it is null, the cached thumbnail file is
            // used. Coil loads it asynchronously into the placeholder view while the template task
            // runs.
            val thumbnailData: Any = thumbnailUrl ?: CacheFiles.thumbnailFile(currentTemplate.cacheThumbnailName)
            val thumbnailView = binding.layerPreviewThumbnail
            val imageLoader = Coil.imageLoader(thumbnailView.context)
            val request = ImageRequest.Builder(thumbnailView.context)
            request.data(thumbnailData)
            request.target(thumbnailView)
            imageLoader.enqueue(request.build())

            lifecycleScope.launch(block = LoadTemplateWithThumbnailTask(null, this.template, this))
        }

        UiExtensions.clickWithThrottle(binding.back, EditorValueAction(this, 6))

        binding.actionButton.setOnClick(EditorAction(this, 11))

        // Both history buttons start disabled because no undo state exists yet;
        // updateUndoRedoButtons enables them later.
        binding.redo.isEnabled = false
        binding.undo.isEnabled = false

        UiExtensions.clickWithThrottle(binding.undo, EditorValueAction(this, 15))

        UiExtensions.clickWithThrottle(binding.redo, EditorValueAction(this, 16))

        // Preview gestures, menu callbacks and fragment results are wired here once per activity
        // creation.
        getPreview().onSingTapListener = EditorItemAction(this, 7)
        getPreview().onDoubleTapListener = EditorValueAction(this, 11)
        getPreview().onTransformListener = TransformListenerAdapter(this, 5)
        binding.overlayView.setOnClickListener(EditorClickListener(this, 3))
        // Fragment result listeners registered with this activity as owner receive results only
        // while it is at least STARTED.
        supportFragmentManager.setFragmentResultListener(
            "InsertNewLayerBottomSheetFragment",
            this,
            EditorResultCallback(this, 3)
        )
        supportFragmentManager.setFragmentResultListener(
            "BACKGROUND_REQUEST_KEY",
            this,
            EditorResultCallback(this, 4)
        )
        getPreview().setDeleteCallback(EditorValueAction(this, 8))
        getPreview().setEditCallback(EditorValueAction(this, 9))
        getPreview().setMoreCallback(EditorItemAction(this, 4))
        getLayerController().callbacks = EditorItemAction(this, 5)
        binding.menuMain.layerCallback = EditorAction(this, 5)
        binding.menuMain.replaceBackgroundCallback = EditorAction(this, 6)
        binding.menuMain.insertCallback = EditorAction(this, 7)
        binding.menuMain.resizeCallback = EditorAction(this, 8)
        binding.menuMain.addTextCallback = EditorAction(this, 9)
        binding.menuMain.onDoneCallback = EditorAction(this, 10)
        binding.menuLayer.setDraggingListener(EditorAction(this, 4))
        binding.menuLayer.setSwipeLeftListener(EditorValueAction(this, 7))
        binding.menuLayer.setDoneClickListener(EditorClickListener(this, 1))
        binding.menuBackground.setDoneClickListener(EditorClickListener(this, 4))
        binding.menuBackground.generateBackgroundCallback = EditorValueAction(this, 5)
        binding.menuBackground.callback = EditorItemAction(this, 1)
        binding.menuImage.setDoneClickListener(EditorClickListener(this, 0))
        binding.menuImage.callback = EditorItemAction(this, 2)
        binding.menuImage.colorCallback = EditorItemAction(this, 3)
        binding.menuText.setDoneClickListener(EditorClickListener(this, 2))
        binding.menuText.colorCallback = TextColorCallback(this)
        binding.menuText.callback = EditorItemAction(this, 9)
        binding.subMenuShadow.callback = EditorItemAction(this, 8)
        binding.subMenuShadow.setDoneClickListener(EditorValueAction(this, 12))
        binding.subMenuOutline.callback = EditorItemAction(this, 6)
        binding.subMenuOutline.setDoneClickListener(EditorValueAction(this, 10))
        binding.subMenuAdjust.adjustListener = EditorAdjustListener(this)
        binding.subMenuAdjust.setDoneClickListener(EditorValueAction(this, 3))
        binding.subMenuTransform.callback = EditorValueAction(this, 13)
        binding.subMenuTransform.setDoneClickListener(EditorValueAction(this, 14))

        LayerItems.openEvent(backPressHandler).log()

        // Both collectors are started through collectOnStart and receive this activity.
        LayerItems.collectOnStart(this, EditorStateCollector(this, null))
        LayerItems.collectOnStart(this, EditorEventCollector(this, null))
    }

    /**
     * On the main menu, back either leaves or asks first; on any other panel it just returns to
     * the main menu. Confirmation is needed only when the current states differ from savedStates
     * and at least one undo step exists; e.g. with no undo steps the activity finishes directly,
     * whatever savedStates holds.
     */
    override fun onBackPressed() {
        UiExtensions.backEvent(backPressHandler).log()

        val mainMenu = binding.menuMain
        if (mainMenu.visibility == View.VISIBLE) {
            val editorViewModel = viewModel
            val savedStates = editorViewModel.savedStates
            val undoRedo = editorViewModel.undoRedo

            val isDifferent = !CollectionHelper.containsSame(savedStates, undoRedo.currentStates()) &&
                undoRedo.undoStates.isNotEmpty()

            if (isDifferent) {
                val title = getString(R.string.popup_back_title)
                val message = getString(R.string.popup_back_body)
                val confirmText = getString(R.string.common_ok)
                val cancelText = getString(R.string.common_cancel)

                showConfirmDialog(title, message, cancelText, confirmText, EditorAction(this, 12), EmptyAction)
                return
            }
            finish()
            return
        }

        onDoneClicked()
    }

    /**
     * Hides all sub-menus, then shows exactly the panels whose flag is true. The height animation
     * is launched only when the target height or the intercept flag would change, so repeating a
     * call for the same panel does not restart it. hidePreview is true for every panel except
     * main.
     */
    fun switchMenuPanel(
        main: Boolean = false,
        image: Boolean = false,
        background: Boolean = false,
        text: Boolean = false,
        layer: Boolean = false
    ) {
        showSubMenu()

        if (binding.menuImage.visibility == View.VISIBLE && !image) {
            binding.menuImage.visibility = View.GONE
        }
        if (binding.menuBackground.visibility == View.VISIBLE && !background) {
            binding.menuBackground.visibility = View.GONE
        }
        if (binding.menuText.visibility == View.VISIBLE && !text) {
            binding.menuText.visibility = View.GONE
        }
        if (binding.menuLayer.visibility == View.VISIBLE && !layer) {
            binding.menuLayer.visibility = View.GONE
        }

        binding.menuMain.visibility = if (main) View.VISIBLE else View.GONE
        binding.menuImage.visibility = if (image) View.VISIBLE else View.GONE
        binding.menuText.visibility = if (text) View.VISIBLE else View.GONE
        binding.menuBackground.visibility = if (background) View.VISIBLE else View.GONE
        binding.menuLayer.visibility = if (layer) View.VISIBLE else View.GONE

        val heightRes = if (main) {
            R.dimen.melvovan_editor_main_menu_height
        } else {
            R.dimen.melvovan_editor_menu_height
        }

        val menuLayout = binding.menuLayout
        val height = resources.getDimensionPixelSize(heightRes)
        val hidePreview = !main
        if (menuLayout.targetHeight != height || menuLayout.interceptEnabled != hidePreview) {
            ViewScopes.of(menuLayout).launch(block = MenuHeightAnimation(menuLayout, height, hidePreview, null))
        }
    }

    /**
     * Each new layer gets a fresh view id. Image data takes precedence over text, and a concept
     * with neither yields null.
     */
    fun createLayerFromConcept(concept: Concept): EditorMenuItem? {
        val ratio = aspectRatio
        val layerId = View.generateViewId()

        return when {
            concept.image != null -> createImageLayer(concept, ratio, layerId)

            concept.text != null -> createTextLayer(concept, layerId, ratio)

            else -> null
        }
    }

    /**
     * Rotation, scale and centre come from the concept's position; the text width becomes
     * imageWidth and the canvas width becomes aspectWidth, so later rescaling in
     * scaleTransformToAspect has a reference. A null isLocked counts as unlocked.
     */
    private fun createTextLayer(
        concept: Concept,
        layerId: Int,
        ratio: AspectRatio
    ): EditorMenuTextItem? {
        val text = concept.text ?: return null
        val textItem = TextItemMapper.fromText(text)
        val position = concept.position

        val transform = LayerTransformInfo(
            position.rotation360,
            position.sclX,
            position.sclY,
            position.center.x,
            position.center.y,
            text.width.toInt(),
            ratio.width
        )

        val isLocked = Extensions.orFalse(concept.isLocked)
        val outline = LayerItems.outlineOf(concept)
        val shadow = LayerItems.shadowOf(concept)
        val filterMatrix = LayerItems.filterOf(concept)
        return EditorMenuTextItem(
            layerId,
            textItem,
            transform,
            isLocked,
            shadow = shadow,
            outline = outline,
            adjusts = filterMatrix
        )
    }

    /**
     * Shown only when the activity is at least STARTED, since committing a dialog fragment after
     * the state is saved throws; the result listener is registered before the sheet is shown.
     */
    fun showPremiumSheet() {
        if (lifecycle.currentState >= Lifecycle.State.STARTED) {
            val fragmentManager = supportFragmentManager
            val onResult = PremiumResultAction(9, this, "snap_bg_editor_pro_item")
            val premiumSheet: DialogFragment = PremiumDialogFragment()

            fragmentManager.setFragmentResultListener(
                "premium_result",
                this,
                FragmentResultCallback(5, onResult)
            )

            premiumSheet.show(fragmentManager, null)
        }
    }

    /**
     * Stores the ratio and constrains the preview container to it; e.g. width 1080 and height 1920
     * produce the dimension ratio "1080:1920". Reassigning layoutParams makes the layout
     * re-measure with the new ratio.
     */
    fun setAspectRatio(value: AspectRatio) {
        aspectRatio = value
        val previewLayout = binding.previewLayout
        previewLayout.aspectRatio = value

        val layoutParams = previewLayout.layoutParams
                as ConstraintLayout.LayoutParams
        layoutParams.dimensionRatio = "${value.width}:${value.height}"
        previewLayout.layoutParams = layoutParams
    }

    private fun createImageLayer(
        concept: Concept,
        ratio: AspectRatio,
        layerId: Int
    ): EditorMenuItem? {
        val imageItem = LayerItems.imageItemOf(concept, ratio, layerId)
        return imageItem
    }

    /** One undo step; the image has no stored size yet, so it is fitted into the canvas. */
    fun replaceBackgroundImage(uri: Uri) {
        val background = findLayerById(getPreview().backgroundId) as? EditorMenuBackgroundItem ?: return
        val transform = LayerTransformInfo(imageWidth = -1, aspectWidth = aspectRatio.width)
        replaceLayer(background, background.copy(color = null, uri = uri, transformInfo = transform))
    }

    /**
     * Each flag maps to one sub-menu; calling with no arguments hides all four, which
     * switchMenuPanel relies on.
     */
    private fun showSubMenu(
        shadow: Boolean = false,
        outline: Boolean = false,
        filter: Boolean = false,
        animateMove: Boolean = false
    ) {
        binding.subMenuShadow.visibility = if (shadow) View.VISIBLE else View.GONE
        binding.subMenuOutline.visibility = if (outline) View.VISIBLE else View.GONE
        binding.subMenuTransform.visibility = if (filter) View.VISIBLE else View.GONE
        binding.subMenuAdjust.visibility = if (animateMove) View.VISIBLE else View.GONE
    }

    /**
     * Logs the layer's current isShow value and passes that same value to updateLayer, which sets
     * the view's visibility from it and records a VISIBILITY undo step.
     */
    fun showLayerVisibility(item: EditorMenuItem) {
        val isShown = item.isShow
        val status = if (isShown) "ON" else "OFF"
        val params = bundleOf("layer_hide_status" to status)
        Firebase.analytics.logEvent("SNAP_BG_TEMPLATE_EDITOR_CLICK_HIDE_LAYER", params)
        updateLayer(
            item.layerId,
            isShow = item.isShow,
            action = LayerAction.VISIBILITY
        )
    }

    /**
     * Logs the layer's current isLocked value and passes that same value to updateLayer, which
     * sets the view's enabled state and bounder and records a LOCK_UNLOCK undo step.
     */
    fun toggleLayerLock(item: EditorMenuItem) {
        val locked = item.isLocked
        val status = if (locked) "ON" else "OFF"
        val params = bundleOf("layer_lock_status" to status)
        Firebase.analytics.logEvent("SNAP_BG_TEMPLATE_EDITOR_CLICK_LOCK_LAYER", params)
        updateLayer(
            item.layerId,
            isLocked = item.isLocked,
            action = LayerAction.LOCK_UNLOCK
        )
    }

    /**
     * Skipped before STARTED, since a fragment commit after state save throws. The menu is shrunk
     * to half the screen height, e.g. 2400 px becomes 1200 px.
     */
    fun showInsertLayerSheet(tab: InsertLayerTab) {
        if (lifecycle.currentState >= Lifecycle.State.STARTED) {
            // Remember the current menu height and shrink the menu while the sheet is open
            val menuLayout = binding.menuLayout
            menuLayout.savedHeight = menuLayout.height
            menuLayout.setMenuHeight(menuLayout.resources.displayMetrics.heightPixels / 2)
            val sheet = InsertLayerSheet()
            sheet.initialTab = tab
            sheet.onClosed = EditorAction(this, 0)
            sheet.show(supportFragmentManager, null)
        }
    }

    /**
     * Unlike showInsertLayerSheet, this sheet is shown without a lifecycle check. A null item
     * means a new layer: pendingLayerId becomes null and the sheet gets KEY_NEW_LAYER true;
     * otherwise the layer's id is kept for applyShape.
     */
    fun showImageLayerSheet(item: EditorMenuImageItem?) {
        pendingLayerId = item?.layerId
        // Remember the current menu height and shrink the menu while the sheet is open
        val menuLayout = binding.menuLayout
        menuLayout.savedHeight = menuLayout.height
        menuLayout.setMenuHeight(menuLayout.resources.displayMetrics.heightPixels / 2)
        val isNewLayer = item == null
        val sheet = ImageLayerSheet()
        sheet.arguments = bundleOf("KEY_NEW_LAYER" to isNewLayer)
        sheet.onDismissCallback = EditorAction(this, 1)
        sheet.show(supportFragmentManager, null)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
