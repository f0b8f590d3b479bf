/*
 * Hosts the photo editor. onCreate binds the layout and starts loading the picked image through
 * startEditor. It makes this activity the listener of each tool menu (adjust, filter, crop, text
 * and sticker) and hands the emissions of editorState, saveGalleryState and the filter view
 * model's state to handler objects. Edits are kept as history states: dispatch and
 * updateFilterState copy the current history entry with a new tool state, and
 * updateUndoRedoButtons enables undo and redo from the history stacks. Rendering goes through
 * photoEditorView.renderToolBitmap, both for the in-memory result (renderResultBitmap) and for the
 * cached PNG (applyCurrentEdits).
 */
package ixvelio.app.remove.screen.photoeditor

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import app.base.BaseToolActivity
import app.base.SubscriptionViewModel
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import ixvelio.app.remove.R
import ixvelio.app.remove.databinding.ActivityPhotoEditorBinding
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment.AdjustmentFilters
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustItem
import ixvelio.app.remove.screen.photoeditor.filter.PhotoEditorViewModel
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import photoeditor.callbacks.EditorViewModel
import photoeditor.callbacks.SaveBitmapToGallery
import photoeditor.callbacks.GraphicStateChanged
import ixvelio.app.remove.screen.photoeditor.view.SnapPhotoEditorView
import xs.GraphicListener

/** The local photo editor; the picked image ("uri" extra) is its first history state. */
class EditorActivity : BaseToolActivity(), GraphicListener,
    ixvelio.app.remove.screen.photoeditor.adjustment.AdjustListener,
    ixvelio.app.remove.screen.photoeditor.filter.FilterListener,
    ixvelio.app.remove.screen.photoeditor.navigation.EditorNavigationListener,
    ixvelio.app.remove.screen.photoeditor.crop.CropListener, app.dialogs.TierSelectionCallback, textmenu.TextListener,
    ixvelio.app.remove.screen.photoeditor.stickers.StickerListener {
    /**
     * Koin-provided view model holding the source bitmap, the edit history and the state flows;
     * getToolHelper also returns it.
     */
    val viewModel by viewModel<EditorViewModel>()
    /**
     * Assigned at the start of onCreate; toolMenuView, photoEditorView and startEditor all read
     * it, so none of them may run before onCreate inflates the layout.
     */
    lateinit var binding: ActivityPhotoEditorBinding

    override fun getToolHelper(): SubscriptionViewModel = viewModel

    /** Set once an interstitial was shown; the saved popup counts saves then. */
    var showInterAd: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before any listener wiring below, since every view reference
        // goes through it.
        binding = ActivityPhotoEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.back.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.snapPhotoEditorView.setGraphicListener(this)
        // Runs in lifecycleScope, so loading is cancelled if the activity is destroyed; the image
        // view is set only after the state has loaded.
        lifecycleScope.launch { startEditor(this@EditorActivity) }
        // The filter thumbnails (filter id to file uri) reach the filter menu as they are drawn.
        val onFilterUris = photoeditor.callbacks.EditorEventHandler(this, photoeditor.callbacks.EditorEventHandler.EDITOR_FILTER_URIS)
        // The first read of filterViewModelLazy.value creates the filter view model; every state
        // it emits is handed to the filter-uri handler.
        lifecycleScope.launch { filterViewModelLazy.value.state.collect { onFilterUris(it) } }
        // Its slider listeners cast the listener to this activity.
        toolMenuView.menuAdjust.setAdjustListener(this)
        // Seven titles are zipped with AdjustmentFilters.keys; zip stops at the shorter list, so
        // any extra keys or titles get no item. Each item starts at its key's default value on a
        // 0..100 range.
        toolMenuView.menuAdjust.setAdjusts(
            listOf(
                R.string.editor_adjust_brightness, R.string.editor_adjust_contrast, R.string.editor_adjust_saturation,
                R.string.editor_adjust_exposure, R.string.editor_adjust_warmth, R.string.editor_adjust_sharpen,
                R.string.editor_adjust_opacity,
            ).zip(AdjustmentFilters.keys) { title, key ->
                AdjustItem(key, R.drawable.ic_editor_tool_adjust, title, AdjustmentFilters.defaultValue(key), 0f, 100f)
            }
        )
        // The menu content is set before the listener, so selections report items from this menu.
        toolMenuView.menuFilter.setFilterMenu(filterMenu())
        toolMenuView.menuFilter.setFilterListener(this)
        val onEditorUi = photoeditor.callbacks.EditorEventHandler(this, photoeditor.callbacks.EditorEventHandler.EDITOR_UI)
        // Every emission of editorState is handed to the UI handler, including the ones dispatch
        // and updateFilterState produce.
        lifecycleScope.launch { viewModel.editorState.collect { onEditorUi(it) } }
        binding.mainBottomNavigation.setTools(EditorTool.entries)
        binding.mainBottomNavigation.listener = this
        // The crop menu shows the options in this order.
        toolMenuView.menuCrop.setCropOptions(
            listOf(
                ixvelio.app.remove.screen.photoeditor.crop.ResetItem, ixvelio.app.remove.screen.photoeditor.crop.NoCropItem,
                ixvelio.app.remove.screen.photoeditor.crop.SquareItem, ixvelio.app.remove.screen.photoeditor.crop.Ratio4x5Item,
                ixvelio.app.remove.screen.photoeditor.crop.Ratio9x16Item, ixvelio.app.remove.screen.photoeditor.crop.RotateItem,
                ixvelio.app.remove.screen.photoeditor.crop.FlipItem,
            )
        )
        toolMenuView.menuCrop.setCropListener(this)
        toolMenuView.menuText.setTextMenu(textMenu())
        toolMenuView.menuText.setTextListener(this)
        toolMenuView.menuSticker.setStickerListener(this)
        // Fetched without blocking onCreate; when stickerTabs returns null, the sticker menu stays
        // without tabs.
        lifecycleScope.launch { stickerTabs()?.let { toolMenuView.menuSticker.bindTabs(it) } }
        // Close, apply, undo and redo share one click-listener class, told apart by the codes 1 to
        // 4 passed here.
        binding.cropNavigation.setOnCloseClickListener(photoeditor.callbacks.EditorActionClickListener(this, 1))
        binding.cropNavigation.setOnApplyClickListener(photoeditor.callbacks.EditorActionClickListener(this, 2))
        binding.undo.setOnClickListener(photoeditor.callbacks.EditorActionClickListener(this, 3))
        binding.redo.setOnClickListener(photoeditor.callbacks.EditorActionClickListener(this, 4))
        binding.counterView.setOnClick(photoeditor.callbacks.EditorActionHandler(this, 2))
        val onSaveGallery = photoeditor.callbacks.EditorEventHandler(this, photoeditor.callbacks.EditorEventHandler.EDITOR_SAVE_GALLERY)
        // Every emission of saveGalleryState is handed to the save-gallery handler.
        lifecycleScope.launch { viewModel.saveGalleryState.collect { onSaveGallery(it) } }
    }

    /** The picture with the current tool's edits rendered at source size; null before load or on failure. */
    fun renderResultBitmap(): Bitmap? {
        val source = viewModel.sourceBitmap ?: return null
        val tool = viewModel.currentTool()
        // With no tool, or no recorded state for it, there are no edits to render, so an immutable
        // ARGB_8888 copy of the source is returned.
        if (tool == null || viewModel.getToolState() == null) return source.copy(Bitmap.Config.ARGB_8888, false)
        return photoEditorView.renderToolBitmap(tool, source)
    }

    fun saveImage() {
        lifecycleScope.launch { SaveBitmapToGallery(this@EditorActivity).save() }
    }

    fun photoEditorView(): SnapPhotoEditorView = binding.snapPhotoEditorView

    /** The layers are on screen already: their state is recorded without a redraw, which would hide the new layer's boundary. */
    fun dispatch(event: GraphicStateChanged) {
        // Without a current history entry the event is dropped and no buttons change.
        val current = viewModel.history.current() ?: return
        // The updated copy is pushed onto the history, so undo can step back to the entry it was
        // copied from.
        val state = current.copy(state = event.state).also(viewModel.history::push)
        viewModel.editorState.value = photoeditor.callbacks.EditorUiModel(state, false)
        // Refreshes the action, counter, undo and redo buttons for the new history.
        updateActionState()
    }

    /**
     * Makes the graphic layer visible once a graphic has been added to it.
     */
    fun onGraphicAdded() {
        photoEditorView().graphicView.visibility = android.view.View.VISIBLE
    }

    companion object {
        const val companionId = 0

        @JvmStatic
        suspend fun startEditor(activity: EditorActivity) {
            val viewModel = activity.viewModel
            // Only an empty history takes the intent's uri; on a retry the existing state is
            // reloaded instead, and with no uri extra it returns before loading anything.
            if (viewModel.history.current() == null) {
                val uri = IntentCompat.getParcelableExtra(activity.intent, "uri", Uri::class.java) ?: return
                viewModel.setEditorState(EditorState(EditorTool.FILTER, uri))
            }
            EditorViewModel.loadEditorState(viewModel)
            // Runs after loading; if sourceBitmap is still null, setImageBitmap(null) leaves the
            // view empty.
            activity.binding.imageView.setImageBitmap(viewModel.sourceBitmap)
        }
    }

    /**
     * The coroutine applying the last selected filter; each selection replaces it, and
     * imageUsesSlider cancels it.
     */
    @JvmField
    var filterJob: kotlinx.coroutines.Job? = null

    /** The picture follows the adjust values from now on, so a running filter is stopped. */
    fun imageUsesSlider() {
        filterJob?.cancel()
    }

    /** Bakes the current tool's edits into a cached image; null when nothing to render or on write failure. */
    suspend fun applyCurrentEdits(): Uri? {
        val tool = viewModel.currentTool() ?: return null
        // A crop always renders its rect.
        if (tool != EditorTool.CROP && viewModel.getToolState() == null) return null
        val bitmap = photoEditorView.renderToolBitmap(tool, viewModel.sourceBitmap) ?: return null
        // The PNG is written on the IO dispatcher into the cache directory, named editor_ followed
        // by the current time in milliseconds.
        return kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            try {
                val file = java.io.File(cacheDir, "editor_${System.currentTimeMillis()}.png")
                // PNG is lossless, so the quality of 100 has no effect; use closes the stream even
                // if compress throws.
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                Uri.fromFile(file)
            } catch (e: java.io.IOException) {
                timber.log.Timber.e(e)
                null
            }
        }
    }

    /**
     * Read through binding on each access, so it is valid only after onCreate.
     */
    val toolMenuView: ixvelio.app.remove.screen.photoeditor.view.EditorToolMenuView
        get() = binding.editorToolMenu

    val photoEditorView: SnapPhotoEditorView
        get() = binding.snapPhotoEditorView

    var lastState: EditorState? = null

    fun showIntensitySlider(show: Boolean) {
        // GONE also removes the slider's layout space.
        binding.intensitySlider.visibility = if (show) android.view.View.VISIBLE else android.view.View.GONE
    }

    fun setOriginalVisible(visible: Boolean) {
        // INVISIBLE keeps imgOriginal's layout size, so toggling the original doesn't shift the
        // surrounding layout.
        binding.imgOriginal.visibility = if (visible) android.view.View.VISIBLE else android.view.View.INVISIBLE
    }

    fun attachImageUri(view: SnapPhotoEditorView, uri: Uri) {
        // Decoded here rather than by setImageURI, whose file descriptor handling Robolectric's host can't run.
        binding.imgOriginal.setImageBitmap(contentResolver.openInputStream(uri)?.use(android.graphics.BitmapFactory::decodeStream))
        // Matches the overlay to the editor view's measured size; a dimension that is still 0 (not
        // yet laid out) keeps its current layout value.
        binding.imgOriginal.layoutParams = binding.imgOriginal.layoutParams.apply {
            width = view.width.takeIf { it > 0 } ?: width
            height = view.height.takeIf { it > 0 } ?: height
        }
    }

    fun attachImageBitmap(view: SnapPhotoEditorView, bitmap: Bitmap) {
        binding.imgOriginal.setImageBitmap(bitmap)
    }

    fun loadFilterThumbnails(thumbnail: Bitmap) {
        lifecycleScope.launch {
            // Invoked directly inside a lifecycleScope coroutine, so it stops when the activity is
            // destroyed.
            photoeditor.callbacks.FilterThumbnailRefresh(this@EditorActivity, thumbnail, null).invoke(this, null)
        }
    }

    fun updateActionState() {
        // Both actions need a loaded source bitmap, so they stay disabled while sourceBitmap is
        // null.
        binding.viewAction.isEnabled = viewModel.sourceBitmap != null
        binding.counterView.isEnabled = viewModel.sourceBitmap != null
        updateUndoRedoButtons()
    }

    fun onCounterChanged() = updateActionState()

    /**
     * Reruns startEditor; an existing history entry is kept, so only the loading step is repeated.
     */
    fun retry() {
        lifecycleScope.launch { startEditor(this@EditorActivity) }
    }

    @JvmField
    val filterViewModelLazy: Lazy<PhotoEditorViewModel> = viewModel<PhotoEditorViewModel>()

    /**
     * Goes through setEditorState with the current entry's copy, unlike dispatch, which pushes
     * onto the history itself; with no current entry nothing happens.
     */
    fun updateFilterState(state: photoeditor.callbacks.EditorViewState) {
        val current = viewModel.history.current() ?: return
        viewModel.setEditorState(current.copy(state = state))
    }

    /** The picture shows every adjustment at once, each slider value mapped onto 0..100 (middle = unchanged). */
    override fun onAdjustItemChange(items: List<ixvelio.app.remove.screen.photoeditor.adjustment.AdjustItem>) {
        // mapNotNull drops any item for which AdjustmentFilters.create or its filter yields null.
        val filters = items.mapNotNull { item ->
            ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment.AdjustmentFilters.create(item.key)?.also {
                // Worked example: value 25 on 0..100 gives (25 − 0) / 100 × 100 = 25; value 0 on
                // −1..1 gives 1 / 2 × 100 = 50. A range of zero or less falls back to 50.
                val range = item.valueTo - item.valueFrom
                it.setValue(if (range > 0f) ((item.value - item.valueFrom) / range * 100f).toInt() else 50)
            }?.filter
        }
        // With no filters left, the view's filter is cleared rather than set to an empty group.
        photoEditorView.setFilter(if (filters.isEmpty()) null else jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup(filters))
    }

    override fun onFilterSelected(item: ixvelio.app.remove.screen.photoeditor.filter.FilterItem, isNewItem: Boolean) {
        val menu = toolMenuView.menuFilter
        // Only a newly chosen item is recorded, keyed by the current tab's id, the item id and its
        // intensity; reselecting an item leaves the history unchanged.
        if (isNewItem) {
            val tab = menu.tabsOf()[menu.currentTabIndex]
            updateFilterState(photoeditor.callbacks.EditorFilterState(ixvelio.app.remove.screen.photoeditor.filter.FilterState(tab.id, item.id, item.intensity)))
        }
        // The previous filter application is cancelled before the new one starts, and filterJob
        // then holds the new job.
        filterJob?.cancel()
        filterJob = lifecycleScope.launch(block = editing.ApplyFilterBlock(this, item.imageFilter))
        // The slider appears only for adjustable items with an intensity config; its value is set
        // for any item with a config.
        showIntensitySlider(item.intensityConfig != null && item.isAdjustable)
        if (item.intensityConfig != null) binding.intensitySlider.value = item.intensity
    }

    /**
     * The recent-used tab comes first, then a basic tab with grayscale and sepia.
     */
    private fun filterMenu() = ixvelio.app.remove.screen.photoeditor.filter.FilterMenu(
        listOf(
            photoeditor.callbacks.EditorFilterDefaults.recentUsedFilter,
            ixvelio.app.remove.screen.photoeditor.filter.FilterTab(
                ixvelio.app.remove.R.string.editor_tool_filter_tab_basic,
                listOf(
                    ixvelio.app.remove.screen.photoeditor.filter.FilterItem(
                        "grayscale", jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter(), ixvelio.app.remove.R.string.editor_filter_grayscale
                    ),
                    ixvelio.app.remove.screen.photoeditor.filter.FilterItem(
                        "sepia", jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter(), ixvelio.app.remove.R.string.editor_filter_sepia
                    ),
                ),
                "basic",
            ),
        )
    )

    fun updateUndoRedoButtons() {
        val history = viewModel.history
        // dropLast(1) leaves the current state out of the undo check: with a single entry the list
        // is empty, so undo is passed an empty list.
        binding.undo.isEnabled = viewModel.hasRestorableState(history.undoStack.dropLast(1))
        binding.redo.isEnabled = viewModel.hasRestorableState(history.redoStack)
    }

    override fun onCropSelected(item: ixvelio.app.remove.screen.photoeditor.crop.CropOption) {
        zo.EventDispatcher(this, 21)(item)
    }

    /**
     * Only a result of RESULT_OK from the premium screen saves the image; any other result leaves
     * it unsaved.
     */
    private val premiumLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) saveImage()
    }

    /**
     * The Pro choice opens the premium plan screen through premiumLauncher, so a successful result
     * saves the image.
     */
    override fun onProSelected() {
        premiumLauncher.launch(app.core.AppLauncher.createPremiumPlanIntent(this, "select_editor_download_popup", null, 12))
    }

    override fun onStandardSelected() {
        // The Standard choice shows a rewarded ad, with an EditorActionHandler built for HOME_EXIT
        // passed to it.
        org.koin.java.KoinJavaComponent.get<ads.AdManager>(ads.AdManager::class.java)
            .showRewardedAd(this, photoeditor.callbacks.EditorActionHandler(this, photoeditor.callbacks.EditorActionHandler.HOME_EXIT))
    }

    /**
     * The recent tab comes first, then a basic tab with white, black and yellow text styles.
     */
    private fun textMenu() = textmenu.TextMenu(
        listOf(
            textmenu.RecentTab,
            textmenu.TextMenuTab(
                getString(ixvelio.app.remove.R.string.editor_tool_text_tab_basic),
                listOf(
                    ixvelio.app.remove.customview.layer.editor.TextStyleBuilder("text_white"),
                    ixvelio.app.remove.customview.layer.editor.TextStyleBuilder("text_black", textColor = android.graphics.Color.BLACK),
                    ixvelio.app.remove.customview.layer.editor.TextStyleBuilder("text_yellow", textColor = android.graphics.Color.YELLOW),
                ),
            ),
        )
    )

    /** Null when the sticker catalogue can't be fetched. */
    private suspend fun stickerTabs() = runCatching {
        // The recent tab comes first, then one tab per catalogue group, built from that group's
        // stickers and icon url and a trailing 0 for every tab.
        org.koin.java.KoinJavaComponent.get<network.AppPreferences>(network.AppPreferences::class.java).getStickers()
    }.getOrNull()?.let { catalogue ->
        ixvelio.app.remove.screen.photoeditor.stickers.StickerTabs(
            listOf(ixvelio.app.remove.screen.photoeditor.stickers.StickerTabDefaults.recent) + catalogue.stickerTab.map { group ->
                ixvelio.app.remove.screen.photoeditor.stickers.StickerTab(
                    group.stickers.map { ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItem(it) }, group.iconUrl, 0
                )
            }
        )
    }

    override fun onStickerSelected(item: ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItem) =
        zo.EventDispatcher(toolMenuView.menuSticker, 23).onStickerSelected(item)

    /**
     * Confirming a text style does nothing in this activity.
     */
    override fun onNext(style: ixvelio.app.remove.customview.layer.editor.TextStyleBuilder) = Unit
}
