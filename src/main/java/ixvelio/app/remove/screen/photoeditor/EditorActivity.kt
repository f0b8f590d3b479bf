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

/**
 * The local photo editor: opened from the pickers with the picked image as the "uri" extra; the
 * image is its first history state.
 */
class EditorActivity : BaseToolActivity(), GraphicListener,
    ixvelio.app.remove.screen.photoeditor.adjustment.AdjustListener,
    ixvelio.app.remove.screen.photoeditor.filter.FilterListener,
    ixvelio.app.remove.screen.photoeditor.navigation.EditorNavigationListener,
    ixvelio.app.remove.screen.photoeditor.crop.CropListener, app.dialogs.TierSelectionCallback, textmenu.TextListener,
    ixvelio.app.remove.screen.photoeditor.stickers.StickerListener {
    val viewModel by viewModel<EditorViewModel>()
    lateinit var binding: ActivityPhotoEditorBinding

    /** The base's tool helper is the editor's own view model. */
    override fun getToolHelper(): SubscriptionViewModel = viewModel

    /** Set once an interstitial was shown for this editor; the saved popup counts saves then. */
    var showInterAd: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhotoEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.back.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.snapPhotoEditorView.setGraphicListener(this)
        lifecycleScope.launch { startEditor(this@EditorActivity) }
        // The filter thumbnails (filter id to file uri) reach the filter menu as they are drawn.
        val onFilterUris = photoeditor.callbacks.EditorEventHandler(this, photoeditor.callbacks.EditorEventHandler.EDITOR_FILTER_URIS)
        lifecycleScope.launch { filterViewModelLazy.value.state.collect { onFilterUris(it) } }
        // The adjust menu tells the editor of every value change (its slider listeners cast the
        // listener to this activity).
        toolMenuView.menuAdjust.setAdjustListener(this)
        // Its items: the adjustments that AdjustmentFilters knows, each on a 0..100 slider.
        toolMenuView.menuAdjust.setAdjusts(
            listOf(
                R.string.editor_adjust_brightness, R.string.editor_adjust_contrast, R.string.editor_adjust_saturation,
                R.string.editor_adjust_exposure, R.string.editor_adjust_warmth, R.string.editor_adjust_sharpen,
                R.string.editor_adjust_opacity,
            ).zip(AdjustmentFilters.keys) { title, key ->
                AdjustItem(key, R.drawable.ic_editor_tool_adjust, title, AdjustmentFilters.defaultValue(key), 0f, 100f)
            }
        )
        // The filter menu: its tabs, and the editor as the listener of each pick.
        toolMenuView.menuFilter.setFilterMenu(filterMenu())
        toolMenuView.menuFilter.setFilterListener(this)
        // Each state pushed to the history is shown: tool menus, filter, layers and image.
        val onEditorUi = photoeditor.callbacks.EditorEventHandler(this, photoeditor.callbacks.EditorEventHandler.EDITOR_UI)
        lifecycleScope.launch { viewModel.editorState.collect { onEditorUi(it) } }
        // The tool bar: every tool, with the editor as the listener of each pick.
        binding.mainBottomNavigation.setTools(EditorTool.entries)
        binding.mainBottomNavigation.listener = this
        // The crop menu: its ratios and turns, each acting on the crop view at once.
        toolMenuView.menuCrop.setCropOptions(
            listOf(
                ixvelio.app.remove.screen.photoeditor.crop.ResetItem, ixvelio.app.remove.screen.photoeditor.crop.NoCropItem,
                ixvelio.app.remove.screen.photoeditor.crop.SquareItem, ixvelio.app.remove.screen.photoeditor.crop.Ratio4x5Item,
                ixvelio.app.remove.screen.photoeditor.crop.Ratio9x16Item, ixvelio.app.remove.screen.photoeditor.crop.RotateItem,
                ixvelio.app.remove.screen.photoeditor.crop.FlipItem,
            )
        )
        toolMenuView.menuCrop.setCropListener(this)
        // The text menu: its style tabs, and the editor as the listener of each pick (a pick puts a
        // text layer on the picture, EventDispatcher mode 25).
        toolMenuView.menuText.setTextMenu(textMenu())
        toolMenuView.menuText.setTextListener(this)
        // The sticker menu: the recent stickers, then the backend's sticker groups, and the editor as
        // the listener of each pick.
        toolMenuView.menuSticker.setStickerListener(this)
        lifecycleScope.launch { stickerTabs()?.let { toolMenuView.menuSticker.bindTabs(it) } }
        binding.cropNavigation.setOnCloseClickListener(photoeditor.callbacks.EditorActionClickListener(this, 1))
        binding.cropNavigation.setOnApplyClickListener(photoeditor.callbacks.EditorActionClickListener(this, 2))
        binding.undo.setOnClickListener(photoeditor.callbacks.EditorActionClickListener(this, 3))
        binding.redo.setOnClickListener(photoeditor.callbacks.EditorActionClickListener(this, 4))
        binding.counterView.setOnClick(photoeditor.callbacks.EditorActionHandler(this, 2))
        // A picture saved to the gallery shows the saved popup.
        val onSaveGallery = photoeditor.callbacks.EditorEventHandler(this, photoeditor.callbacks.EditorEventHandler.EDITOR_SAVE_GALLERY)
        lifecycleScope.launch { viewModel.saveGalleryState.collect { onSaveGallery(it) } }
    }

    /**
     * The picture as edited, drawn at the source's size: the current tool's edits rendered over it
     * (null when that fails), or the picture itself while the state holds no edits of the tool;
     * null before the image has loaded.
     */
    fun renderResultBitmap(): Bitmap? {
        val source = viewModel.sourceBitmap ?: return null
        val tool = viewModel.currentTool()
        if (tool == null || viewModel.getToolState() == null) return source.copy(Bitmap.Config.ARGB_8888, false)
        return photoEditorView.renderToolBitmap(tool, source)
    }

    fun saveImage() {
        lifecycleScope.launch { SaveBitmapToGallery(this@EditorActivity).save() }
    }

    /** The editing surface: crop, filter and the graphic layers of text and stickers. */
    fun photoEditorView(): SnapPhotoEditorView = binding.snapPhotoEditorView

    /** A layer was added or removed: the layers now shown become the current state's graphics. */
    fun dispatch(event: GraphicStateChanged) {
        val current = viewModel.history.current() ?: return
        viewModel.setEditorState(current.copy(state = event.state))
    }

    /** A text or sticker was just added: the graphic layer is shown over the photo. */
    fun onGraphicAdded() {
        photoEditorView().graphicView.visibility = android.view.View.VISIBLE
    }

    companion object {
        const val companionId = 0

        /** Opens the picked image as the first state, with the filter menu, and shows it. */
        @JvmStatic
        suspend fun startEditor(activity: EditorActivity) {
            val viewModel = activity.viewModel
            if (viewModel.history.current() == null) {
                val uri = IntentCompat.getParcelableExtra(activity.intent, "uri", Uri::class.java) ?: return
                viewModel.setEditorState(EditorState(EditorTool.FILTER, uri))
            }
            EditorViewModel.loadEditorState(viewModel)
            activity.binding.imageView.setImageBitmap(viewModel.sourceBitmap)
        }
    }

    /** The filter being applied to the picture; replaced or stopped when another takes over. */
    @JvmField
    var filterJob: kotlinx.coroutines.Job? = null

    /**
     * The user took an adjust slider: the picture follows the adjust values from now on, so a
     * filter still being applied is stopped.
     */
    fun imageUsesSlider() {
        filterJob?.cancel()
    }

    /**
     * Bakes the edits of the current tool into a new image in the cache and returns its uri; null
     * when the tool has nothing to render or the image could not be written.
     */
    suspend fun applyCurrentEdits(): Uri? {
        val tool = viewModel.currentTool() ?: return null
        // A state holding no edits of its tool has nothing to render (a crop always renders its rect).
        if (tool != EditorTool.CROP && viewModel.getToolState() == null) return null
        val bitmap = photoEditorView.renderToolBitmap(tool, viewModel.sourceBitmap) ?: return null
        return kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            try {
                val file = java.io.File(cacheDir, "editor_${System.currentTimeMillis()}.png")
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                Uri.fromFile(file)
            } catch (e: java.io.IOException) {
                timber.log.Timber.e(e)
                null
            }
        }
    }

    /** The menu of the tool on screen: filter, crop, adjust, stickers or text. */
    val toolMenuView: ixvelio.app.remove.screen.photoeditor.view.EditorToolMenuView
        get() = binding.editorToolMenu

    val photoEditorView: SnapPhotoEditorView
        get() = binding.snapPhotoEditorView

    /** The state the screen last showed; the next state is compared with it. */
    var lastState: EditorState? = null

    /** The filter's intensity slider, shown for a filter that can be weakened. */
    fun showIntensitySlider(show: Boolean) {
        binding.intensitySlider.visibility = if (show) android.view.View.VISIBLE else android.view.View.GONE
    }

    /** The original picture, shown over the edit while the user compares. */
    fun setOriginalVisible(visible: Boolean) {
        binding.imgOriginal.visibility = if (visible) android.view.View.VISIBLE else android.view.View.INVISIBLE
    }

    /** The editing surface shows a new image: the original for comparing is that image too. */
    fun attachImageUri(view: SnapPhotoEditorView, uri: Uri) {
        // Decoded here rather than by setImageURI, whose file descriptor handling Robolectric's host can't run.
        binding.imgOriginal.setImageBitmap(contentResolver.openInputStream(uri)?.use(android.graphics.BitmapFactory::decodeStream))
        binding.imgOriginal.layoutParams = binding.imgOriginal.layoutParams.apply {
            width = view.width.takeIf { it > 0 } ?: width
            height = view.height.takeIf { it > 0 } ?: height
        }
    }

    fun attachImageBitmap(view: SnapPhotoEditorView, bitmap: Bitmap) {
        binding.imgOriginal.setImageBitmap(bitmap)
    }

    /** Thumbnails of every filter drawn from the given small copy of the picture. */
    fun loadFilterThumbnails(thumbnail: Bitmap) {
        lifecycleScope.launch {
            photoeditor.callbacks.FilterThumbnailRefresh(this@EditorActivity, thumbnail, null).invoke(this, null)
        }
    }

    /** The save action is usable once there is a picture to save. */
    fun updateActionState() {
        binding.viewAction.isEnabled = viewModel.sourceBitmap != null
        binding.counterView.isEnabled = viewModel.sourceBitmap != null
        updateUndoRedoButtons()
    }

    /** The save counter changed: the actions follow it. */
    fun onCounterChanged() = updateActionState()

    /** Loads the picture of the current state again after a failure. */
    fun retry() {
        lifecycleScope.launch { startEditor(this@EditorActivity) }
    }

    /**
     * The filter menu's view model, which draws the filter thumbnails (FilterThumbnailRefresh),
     * made by Koin on first use.
     */
    @JvmField
    val filterViewModelLazy: Lazy<PhotoEditorViewModel> = viewModel<PhotoEditorViewModel>()

    /**
     * The filter picked in the menu, with its tab and intensity, becomes the current state's tool
     * state: the history keeps it, and the screen shows it on the next state.
     */
    fun updateFilterState(state: photoeditor.callbacks.EditorViewState) {
        val current = viewModel.history.current() ?: return
        viewModel.setEditorState(current.copy(state = state))
    }

    /**
     * An adjust value changed: the picture shows every adjustment at once, each as its GPUImage
     * filter with the item's value mapped from its slider range onto 0..100 (the middle leaves the
     * picture unchanged). The state is recorded when the slider is released (updateFilterState).
     */
    override fun onAdjustItemChange(items: List<ixvelio.app.remove.screen.photoeditor.adjustment.AdjustItem>) {
        val filters = items.mapNotNull { item ->
            ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment.AdjustmentFilters.create(item.key)?.also {
                val range = item.valueTo - item.valueFrom
                it.setValue(if (range > 0f) ((item.value - item.valueFrom) / range * 100f).toInt() else 50)
            }?.filter
        }
        photoEditorView.setFilter(if (filters.isEmpty()) null else jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup(filters))
    }

    /**
     * A filter was picked in the menu (after the menu's recent list took it): a new pick becomes
     * the current state's filter, the filter goes on the picture as the editor's filter job, and
     * the intensity slider follows the item, as the menu's pick callback (DispatchLambda 22, out of
     * the build) does.
     */
    override fun onFilterSelected(item: ixvelio.app.remove.screen.photoeditor.filter.FilterItem, isNewItem: Boolean) {
        val menu = toolMenuView.menuFilter
        if (isNewItem) {
            val tab = menu.tabsOf()[menu.currentTabIndex]
            updateFilterState(photoeditor.callbacks.EditorFilterState(ixvelio.app.remove.screen.photoeditor.filter.FilterState(tab.id, item.id, item.intensity)))
        }
        filterJob?.cancel()
        filterJob = lifecycleScope.launch(block = editing.ApplyFilterBlock(this, item.imageFilter))
        showIntensitySlider(item.intensityConfig != null && item.isAdjustable)
        if (item.intensityConfig != null) binding.intensitySlider.value = item.intensity
    }

    /** The filter menu's tabs: the recent tab (with the none item), then the plain GPUImage filters. */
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

    /** Undo is usable while a state before the current one can be shown, redo while one was undone. */
    fun updateUndoRedoButtons() {
        val history = viewModel.history
        binding.undo.isEnabled = viewModel.hasRestorableState(history.undoStack.dropLast(1))
        binding.redo.isEnabled = viewModel.hasRestorableState(history.redoStack)
    }

    /** A crop option was picked: the crop view takes it (EventDispatcher mode 21). */
    override fun onCropSelected(item: ixvelio.app.remove.screen.photoeditor.crop.CropOption) {
        zo.EventDispatcher(this, 21)(item)
    }

    /** The premium screen opened from the save's service dialog; a purchase saves at once. */
    private val premiumLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) saveImage()
    }

    override fun onProSelected() {
        premiumLauncher.launch(app.core.AppLauncher.createPremiumPlanIntent(this, "select_editor_download_popup", null, 12))
    }

    /** Standard: the save waits for the rewarded ad's reward (the save-button handler's save kind). */
    override fun onStandardSelected() {
        org.koin.java.KoinJavaComponent.get<ads.AdManager>(ads.AdManager::class.java)
            .showRewardedAd(this, photoeditor.callbacks.EditorActionHandler(this, photoeditor.callbacks.EditorActionHandler.HOME_EXIT))
    }

    /** The text menu's tabs: the recent styles first, then plain styles, the second page shown first. */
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

    /** The backend's sticker groups after the recent tab; null when the catalogue can't be fetched. */
    private suspend fun stickerTabs() = runCatching {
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

    /** A picked sticker is loaded and put on the picture as a sticker layer (EventDispatcher mode 23). */
    override fun onStickerSelected(item: ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItem) =
        zo.EventDispatcher(toolMenuView.menuSticker, 23).onStickerSelected(item)

    /** The menu's pick has already put the text layer on the picture; nothing else follows it here. */
    override fun onNext(style: ixvelio.app.remove.customview.layer.editor.TextStyleBuilder) = Unit
}
