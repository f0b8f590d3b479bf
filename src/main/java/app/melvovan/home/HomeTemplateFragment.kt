/*
 * Shows a cutout image above an Epoxy list of template categories. It wires every user action to
 * TemplateViewModel. onCreate passes the optional "item" argument to the view model. onCreateView
 * inflates the layout, checks each required child by hand, builds ManualToolsBinding and tracks
 * the screen event. setupViews sets the controller callbacks and click listeners, starts the
 * view-model routines and registers three result launchers; each returned Uri goes back through
 * loadImage to vm.loadImage. binding is lateinit and is assigned only in onCreateView, so
 * setupViews and observeState depend on that having run first.
 */
package app.melvovan.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import analytics.HomeTemplateScreenEvent
import app.melvovan.templatecategory.TemplateCategoryFragment
import app.ui.binding.ManualToolsBinding
import arguments.ArgumentDelegate
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.imageview.ShapeableImageView
import epoxymodels.buildCutoutModels
import app.util.collectWhileCreated
import kotlinx.coroutines.launch
import logging.debugLog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.base.ContainerFragmentActivity
import ixvelio.app.remove.data.AppPreferences
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory
import ixvelio.app.remove.melvovan.screen.home.MelvoVanHomeViewModel
import ixvelio.app.remove.melvovan.screen.home.MelvoVanRemoveBackgroundItem
import ixvelio.app.remove.melvovan.screen.home.view.HomeCutoutEpoxyController
import nu.BaseTemplateFragment
import app.base.SubscriptionViewModel as BaseViewModel
import templatebase.TemplateViewModel
import tracking.toTracker
import app.ui.onClick

class HomeTemplateFragment : BaseTemplateFragment() {
    /**
     * The same instance is also exposed as the base viewModel through the getter below, so
     * base-class code and this fragment share one state holder.
     */
    override val vm: TemplateViewModel by viewModel()
    private val homeViewModel: MelvoVanHomeViewModel by viewModel()
    private val appPreferences: AppPreferences by inject()
    private val screenEvent = HomeTemplateScreenEvent
    override val viewModel: BaseViewModel
        get() = vm
    private lateinit var binding: ManualToolsBinding

    /**
     * One controller instance is created on first use and reused, so the callbacks set in
     * setupViews and the models set in showCategories reach the same list.
     */
    private val controller by lazy {
        HomeCutoutEpoxyController()
    }
    private lateinit var imagePickLauncher: ActivityResultLauncher<Intent>
    private lateinit var permissionLauncher: ActivityResultLauncher<Intent>
    private lateinit var templateCategoryLauncher: ActivityResultLauncher<Intent>
    /**
     * Read from the fragment arguments under the key "item"; it is null when the caller did not
     * supply one.
     */
    private val item: MelvoVanRemoveBackgroundItem? by ArgumentDelegate("item", null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        debugLog()
        // The view model is notified only when an item was passed; otherwise its selection is left
        // as it was.
        item?.let {
            vm.selectedItem(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.melvovan_fragment_home_template,
            container,
            false
        )
        // missingId always holds the ID of the view being looked up at that moment. If a lookup
        // returns null, the exception names that view; for example, if cutout_image is found but
        // ic_color is not, the message reports ic_color.
        var missingId = R.id.cutout_image
        val cutoutImage = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.cutout_image)
        if (cutoutImage != null) {
            missingId = R.id.ic_color
            val icColor = ViewBindings.findChildViewById<CardView>(view, R.id.ic_color)
            if (icColor != null) {
                missingId = R.id.ic_cutout
                val icCutout = ViewBindings.findChildViewById<CardView>(view, R.id.ic_cutout)
                if (icCutout != null) {
                    missingId = R.id.iv_close
                    val ivClose = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close)
                    if (ivClose != null) {
                        missingId = R.id.layout_close
                        val layoutClose = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layout_close)
                        if (layoutClose != null) {
                            missingId = R.id.layout_top
                            val layoutTop = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layout_top)
                            if (layoutTop != null) {
                                missingId = R.id.rcv_home_service
                                val rcvHomeService =
                                    ViewBindings.findChildViewById<EpoxyRecyclerView>(view, R.id.rcv_home_service)
                                if (rcvHomeService != null) {
                                    missingId = com.inmobi.ads.R.id.title
                                    val title =
                                        ViewBindings.findChildViewById<TextView>(view, com.inmobi.ads.R.id.title)
                                    if (title != null) {
                                        // Reached only when all eight children were found; the
                                        // cast requires the inflated root to be a
                                        // ConstraintLayout.
                                        binding = ManualToolsBinding(
                                            view as ConstraintLayout,
                                            cutoutImage,
                                            icColor,
                                            icCutout,
                                            ivClose,
                                            layoutClose,
                                            layoutTop,
                                            rcvHomeService,
                                            title
                                        )
                                        // The screen event is tracked only after a successful
                                        // binding, so a failed inflation never records it.
                                        screenEvent.toTracker().track()
                                        return binding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups failed; missingId still holds the ID that
        // failed.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        super.setupViews()
        // Uses the fragment's own scope, which lasts until the fragment is destroyed. The image
        // observer further down uses the view lifecycle scope instead, so it is cancelled with the
        // view.
        lifecycleScope.launch {
            fetchTemplateCategoriesRoutine(vm)
        }
        controller.setCallback {
            vm.selectedCategory(it)
        }
        // "See all" and "more" lead to the same screen, both passing the tapped category.
        controller.setSeeAllCallback {
            openTemplateCategory(it)
        }
        controller.setMoreCallback {
            openTemplateCategory(it)
        }
        binding.icColor.onClick {
            openColorPicker()
        }
        controller.setTopActionCallback {
            vm.selectedTopAction(it)
        }
        // Attached after the callbacks are in place, so the models the controller builds already
        // have their handlers.
        binding.rcvHomeService.setController(controller)

        viewLifecycleOwner.lifecycleScope.launch {
            observeSelectedImageRoutine(vm)
        }

        binding.ivClose.onClick {
            activity?.finish()
        }
        controller.setGenerateBackgroundCallback {
            vm.generateBackground(it)
        }

        binding.icCutout.onClick {
            openMelvoVanTemplateCategory()
        }
        // The three launchers differ only in the flags they pass to loadImage. A result without a
        // data Uri, such as a cancelled pick, does nothing.
        imagePickLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            result.data?.data?.let { loadImage(it) }
        }

        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            result.data?.data?.let { loadImage(it, showLoading = true) }
        }
        templateCategoryLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            result.data?.data?.let { loadImage(it, replaceCurrent = true) }
        }
    }

    override fun onReady() {
    }

    override fun observeState() {
        super.observeState()
        // Each new emission of imageUnit clears the cutout image's background.
        vm.imageUnit.collectWhileCreated(viewLifecycleOwner) {
            binding.cutoutImage.background = null
        }
    }

    override fun showCategories(categories: List<MelvoVanHomeTemplateCategory>) {
        // If no image has been set, the list is left unchanged. Categories that arrive before an
        // image are shown only when this is called again.
        val image = vm.imageUnit.value ?: return
        controller.setItems(buildCutoutModels(categories, image))
    }

    private fun openTemplateCategory(category: MelvoVanHomeTemplateCategory) {
        // The current image, which may be null, and the chosen category go to the category screen.
        // Its result comes back through templateCategoryLauncher and replaces the current image.
        val intent = ContainerFragmentActivity.newIntent(
            requireContext(),
            TemplateCategoryFragment::class.java,
            bundleOf(
                "KEY_IMAGE" to vm.imageUnit.value,
                "KEY_CATEGORY" to category
            )
        )
        templateCategoryLauncher.launch(intent)
    }

    private fun loadImage(uri: Uri, showLoading: Boolean = false, replaceCurrent: Boolean = false) {
        // Runs in the view lifecycle scope, so a load still in progress is cancelled when the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            vm.loadImage(uri, showLoading, replaceCurrent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        debugLog()
    }

}
