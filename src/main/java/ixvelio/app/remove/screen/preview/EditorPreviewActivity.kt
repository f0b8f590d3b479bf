/*
 * Previews the picked image and lets the user jump from it into the editing tools or into a
 * template flow. Every tool switch and the layer editor launch through editorLauncher3, whose
 * results go to onNavigateFromRemoveObjectFeature with true. A template chosen through
 * tertiaryLauncher passes onTemplateSelected's premium check, gets its background removed if no
 * removal result exists yet, and then opens the layer editor. Coroutines started in onCreate keep
 * the toolbar, save state and menu tab in sync with the view model.
 */
package ixvelio.app.remove.screen.preview

import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.base.BaseToolActivity
import coil.imageLoader
import coil.load
import coil.request.ImageRequest
import coil.size.ViewSizeResolver
import core.AppContext
import databinding.EditorPreviewBinding
import editor.PickEvent
import editorpreview.EditorTool
import app.editor.EditorViewModel
import app.editor.observeSaveState
import editorpreview.ToolTabCallbacks
import app.editor.ToolClickListener
import app.removeobject.DialogButtonItem
import app.editor.observeTopAppBarState
import app.editor.observeUiState
import app.onboarding.launchInLifecycle as launchInActivityScope
import ext.viewBinding
import app.editor.helpers.EditorHelper
import kotlinx.coroutines.launch
import layers.TemplateLayers
import editor.EditorTab
import app.core.AppLauncher
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.SnapEditPrefs
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoActivity
import ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity
import ixvelio.app.remove.screen.restore.RestorationActivity
import ixvelio.app.remove.screen.restyle.RestyleActivity
import ixvelio.app.remove.screen.skywizard.SkyWizardActivity
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.removebg.DetectAndRemoveBackgroundActivity
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import app.util.orFalse
import ixvelio.app.remove.data.SaveImageResult

class EditorPreviewActivity : BaseToolActivity() {

  private val viewModel: EditorViewModel by viewModel()
  val binding by viewBinding(EditorPreviewBinding::inflate)

  /**
   * Results from this launcher reach onNavigateFromRemoveObjectFeature with true;
   * secondaryLauncher and tertiaryLauncher pass false.
   */
  private val editorLauncher3 =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
      getToolHelper().onNavigateFromRemoveObjectFeature(it, true)
    }
  @JvmField val secondaryLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
      getToolHelper().onNavigateFromRemoveObjectFeature(it, false)
    }
  val tertiaryLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
      // The chosen template is handled before the result is forwarded, so onTemplateSelected may
      // already have started the premium screen or another activity.
      it.data?.getParcelableExtra<Template>("selectedTemplate")?.let(::onTemplateSelected)
      getToolHelper().onNavigateFromRemoveObjectFeature(it, false)
    }

  private val detectBackgroundLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
      // Any other result code, such as a cancel, leaves the template selected in the view model
      // but opens no layer editor.
      if (it.resultCode == RESULT_OK) {
        it.data?.getParcelableExtra<RemovedImageData>("data")?.let(getToolHelper()::setRemovedImageData)
        openLayerEditor()
      }
    }

  override fun onPickupImageState(pickupImageState: PickEvent) {
    lifecycleScope.launch {
      // The base handling runs in a coroutine on lifecycleScope, so it is cancelled when the
      // activity is destroyed.
      super.onPickupImageState(pickupImageState)
    }
  }

  override fun getToolHelper(): EditorViewModel = viewModel

  /**
   * Each switchTo override launches its tool through editorLauncher3 and then dismisses any open
   * dialogs; most also forward isSampleImage, but anime, remove text and remove wire do not.
   */
  override fun switchToAnime() {
    val intent = AppContext.createAnimeIntent(this)
    editorLauncher3.launch(intent)
    dismissAllDialogs()
  }

  override fun switchToEditor() {
    val intent = Intent(this, EditorActivity::class.java)
    intent.putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
    editorLauncher3.launch(intent)
    dismissAllDialogs()
  }

  override fun switchToEnhanceImage() {
    // Enhance and restyle call the base implementation first, before launching their own activity.
    super.switchToEnhanceImage()
    val intent = Intent(this, EnhanceImageActivity::class.java)
    intent.putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
    editorLauncher3.launch(intent)
    dismissAllDialogs()
  }

  override fun switchToNorviTra() {
    val intent = Intent(this, ProfilePhotoActivity::class.java)
    intent.putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
    editorLauncher3.launch(intent)
    dismissAllDialogs()
  }

  override fun switchToRemoveBackground() {
    val intent = Intent(this, RemoveBackgroundActivity::class.java)
    intent.putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
    editorLauncher3.launch(intent)
    dismissAllDialogs()
  }

  override fun switchToRemoveObject() {
    val intent = Intent(this, RemoveObjectActivity::class.java)
    intent.putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
    editorLauncher3.launch(intent)
    dismissAllDialogs()
  }

  override fun switchToRemoveText() {
    // Remove text and remove wire share one helper and differ only in the mode string they pass.
    val intent = EditorHelper.createRemoveWireIntent(this, "remove_text")
    editorLauncher3.launch(intent)
    dismissAllDialogs()
  }

  override fun switchToRemoveWire() {
    val intent = EditorHelper.createRemoveWireIntent(this, "remove_wire")
    editorLauncher3.launch(intent)
    dismissAllDialogs()
  }

  override fun switchToRestoration() {
    val intent = Intent(this, RestorationActivity::class.java)
    intent.putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
    editorLauncher3.launch(intent)
    dismissAllDialogs()
  }

  override fun switchToRestyle() {
    super.switchToRestyle()
    val intent = Intent(this, RestyleActivity::class.java)
    intent.putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
    editorLauncher3.launch(intent)
    dismissAllDialogs()
  }

  override fun switchToSkyWizard() {
    val intent = Intent(this, SkyWizardActivity::class.java)
    intent.putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
    editorLauncher3.launch(intent)
    dismissAllDialogs()
  }

  override fun onPrepare() {
    // The loading indicator is shown with an empty message.
    showLoading("")
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)

    // Toolbar
    binding.toolbar.setOnClicksListener {
      when (it.id) {
        // Only the submit button reacts, and it just closes the preview; clicks on other ids fall
        // through.
        R.id.tvSubmit -> {
          finish()
        }
      }
    }

    binding.topAppBar.onClicksListener = DialogButtonItem(this, 2)

    // ToolTabs
    binding.toolTabs.setSelectedTab(EditorTool.TOOLS)
    binding.toolTabs.setCallbacks(ToolTabCallbacks(this))
    binding.menuView.setCallbacks(ToolClickListener(this))

    // Tools
    val tools = EditorTool.entries.filter { it != EditorTool.FILTERS }
    binding.tabLayout.setTabs(tools.map { getString(it.labelRes) })
    binding.tabLayout.setOnTabSelectedCallback { tabIdx ->
      getToolHelper().onToolClick(tools[tabIdx])
    }

    // UiImage
    imageLoader.enqueue(
      ImageRequest.Builder(this)
        .data(getToolHelper().initialUri)
        .size(ViewSizeResolver(binding.zoomLayout))
        .build()
    )
    // imOrigin holds the unedited image and is shown only while a finger is on the overlay.
    binding.imOrigin.load(getToolHelper().initialUri)

    // TouchOverlay
    binding.touchOverlay.setOnTouchListener { _, event ->
      when (event.action) {
        MotionEvent.ACTION_DOWN -> {
          binding.imOrigin.isVisible = true
        }

        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
          binding.imOrigin.isVisible = false
        }
      }
      // Returning true consumes every touch, including ACTION_DOWN, which is required for
      // ACTION_UP and ACTION_CANCEL to reach this listener and hide the original again.
      true
    }

    // Observe
    launchInActivityScope { observeUiState() }
    launchInActivityScope { observeTopAppBarState() }
    launchInActivityScope { observeSaveState() }
    // EditorTab is looked up by the selected tool's ordinal, so both enums must keep matching
    // order; an ordinal past EditorTab's size throws.
    launchInActivityScope { getToolHelper().selectedTool.collect { binding.menuView.setSelectedTab(EditorTab.entries[it.ordinal]) } }

    Firebase.analytics.logEvent("PREVIEW_LAUNCH", Bundle())
  }

  override fun onResume() {
    super.onResume()
    // The view model is notified on every resume, including the first one after onCreate.
    getToolHelper().onResumed()
  }

  fun onTemplateSelected(template: Template) {
    // A pro template without a valid subscription opens the premium screen instead and is not
    // selected.
    if (template.requiredPro.orFalse() && SnapEditPrefs.isSubscriptionValid.not()) {
      startActivity(
        AppLauncher.createPremiumPlanIntent(
          this,
          "select_template"
        )
      )
    } else {
      getToolHelper().selectTemplate(template)
      // A removal result kept from an earlier detection is reused, so background detection runs
      // only once per editing uri.
      if (getToolHelper().uiState.value.removedImageData == null) {
        detectBackgroundLauncher.launch(
          Intent(this, DetectAndRemoveBackgroundActivity::class.java)
            .putExtra("FROM_EDITOR", false)
            .setData(getToolHelper().uiState.value.editingUri)
        )
      } else {
        openLayerEditor()
      }
    }
  }

  fun openLayerEditor() {
    // If either value is missing, nothing opens and no message is shown.
    val template = getToolHelper().uiState.value.selectedTemplate ?: return
    val removedImageData = getToolHelper().uiState.value.removedImageData ?: return
    // The template sent on holds the generated layers as its concepts, while the selected template
    // in uiState is not changed.
    val layer = TemplateLayers.toLayers(removedImageData, template)
    editorLauncher3.launch(
      Intent(this, LayerEditorActivity::class.java)
        .putExtra("data", template.copy(concepts = layer))
        .putExtra("ARG_BACKGROUND_SELECTED", false)
        .putExtra("ARG_BACKGROUND_STOCK_OPEN", false)
    )
  }

  /** The saved-image popup; "create another" runs the given action. */
  fun showSavedImagePopup(saveResult: SaveImageResult?, onCreateAnotherClick: () -> Unit) =
    showSavedImageDialog(this, saveResult, null, null, null, onCreateAnotherClick, 46)

  /**
   * Opens the same picker the base editor uses.
   */
  fun openGallery() = openEditorPicker()
}
