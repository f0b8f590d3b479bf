/*
 * A bottom sheet listing resize templates for a generated background. onCreateView inflates the
 * layout and binds three required children, throwing NullPointerException that names the first
 * missing one. onViewCreated wires the cancel button and the options list to ResizeOrDismissAction
 * with types 1 and 0. It fills a ResizeController with the non-original templates from AppConfig
 * and preselects the one whose aspect ratio equals originAspectRatio, which
 * BackgroundGenerationCallback sets before showing the sheet.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.delegates.preferenceKey as parcel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.imagesave.AppConfig
import app.ui.binding.ThumbnailItemBinding as ViewThumbnailItemBinding
import extensions.isOriginal
import app.ui.onClick as onTap
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.data.template.Background
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.editor.resize.ResizeController
import ixvelio.app.remove.melvovan.screen.backgroundgeneration.ResizeOrDismissAction as ResizeBottomSheetAction

class ResizeBackgroundGenerationBottomSheet : com.google.android.material.bottomsheet.BottomSheetDialogFragment() {

  /**
   * Created lazily on first use in onViewCreated, one per fragment instance.
   */
  private val resizeController by lazy { ResizeController() }
  private lateinit var binding: ViewThumbnailItemBinding
  /**
   * Read and written through the parcel delegate with the "data" key, defaulting to
   * AspectRatio(1000, 1000).
   */
  var originAspectRatio: AspectRatio by parcel(AspectRatio(1000, 1000), "data")

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return com.google.android.material.bottomsheet.BottomSheetDialog(requireContext(), R.style.ActionSheetStyle)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(R.layout.background_generation_resize_bottom_sheet, null, false)
    // id of the view that is looked up, reported when it is missing
    var id = R.id.iv_cancel
    val ivCancel = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_cancel) as ImageView?
    if (ivCancel != null) {
      id = R.id.rcv_options
      val rcvOptions = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.rcv_options) as EpoxyRecyclerView?
      if (rcvOptions != null) {
        id = R.id.tv_title
        val tvTitle = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_title) as TextView?
        if (tvTitle != null) {
          // The binding is built only after all three views are found. A missing view falls
          // through to the throw, with id holding the view that was last looked up.
          binding =
              ViewThumbnailItemBinding(view as ConstraintLayout, ivCancel, rcvOptions, tvTitle, 2)
          return binding.root
        }
      }
    }
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // binding is lateinit, so this relies on onCreateView having run first.
    with(binding) {
      (ivCancel as ImageView).onTap(
          ResizeBottomSheetAction(this@ResizeBackgroundGenerationBottomSheet, 1))
      Template(
          "Template_Original_Id",
          thumbnailPath = "common_original",
          aspectRatio = originAspectRatio,
          background = Background(color = "#ffffff"),
      )
      (rcvOptions as EpoxyRecyclerView).setItemSpacingDp(12)
      val resizeTemplates =
          AppConfig.getResizeTemplates().filter { !it.isOriginal }.toMutableList()
      (rcvOptions as EpoxyRecyclerView).setController(resizeController)
      resizeController.items = resizeTemplates
      resizeController.callback =
          ResizeBottomSheetAction(this@ResizeBackgroundGenerationBottomSheet, 0)
      // selectedTemplate is null when no remaining template has an aspect ratio equal to
      // originAspectRatio.
      resizeController.selectedTemplate =
          resizeTemplates.firstOrNull { it.aspectRatio == originAspectRatio }
    }

    Firebase.analytics.logEvent("SNAP_BG_BACKGROUND_GENERATION_LAUNCH", Bundle())
  }
}
