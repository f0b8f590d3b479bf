/*
 * Hosts the edit-background screen: it inflates and binds the layout by hand, wires the back,
 * undo, redo, save, slider and preview controls to EditBackgroundViewModel, and feeds the
 * background list through a BackgroundSelectionController. Photos returned by the activity-result
 * launchers go straight to viewModel.addNewBackgroundPhoto. Collectors started in onViewCreated
 * drive the blocking overlay and the undo and redo buttons from the view model's flows. binding
 * lives only between onCreateView and onDestroyView, so the non-null assertions hold only within
 * that window. The private extensions at the end give the binding and view model the names this
 * class uses.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.ui.binding.EditBackgroundScreenBinding
import app.base.SubscriptionViewModel
import app.dialogs.LoadingDialogFragment as LoadingDialog
import app.dialogs.DailyLimitSheet
import state.UiState
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.map
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.SaveButton
import ixvelio.app.remove.customview.ScrollCenterLayoutManager
import ixvelio.app.remove.screen.removebg.customview.EditBackgroundView
import util.launchAndRepeatWithViewLifecycle
import gesture.EditorParams
import ixvelio.app.remove.customview.layer.SnapLayerImageView
import transform.TransformInfo

class EditBackgroundFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; code that can run after the view is gone
     * must use safe calls, as the loading collector does.
     */
    @JvmField
    var binding: EditBackgroundScreenBinding? = null
    @get:JvmName("viewModel")
    val viewModel by viewModel<EditBackgroundViewModel>()
    private val args by navArgs<EditFileArgs>()
    val subscriptionViewModel by inject<SubscriptionViewModel>()
    /**
     * Created once per fragment instance, so it outlives view recreation; onViewCreated reattaches
     * it to the new RecyclerView each time.
     */
    val controller = BackgroundSelectionController()
    /**
     * Activity-result launchers have to be registered before the fragment is started, which field
     * initialization satisfies; a null uri means nothing was picked and is ignored.
     */
    val photoPickLauncher = registerForActivityResult(PickVisualMedia()) { uri ->
        if (uri != null) {
            viewModel.addNewBackgroundPhoto(uri)
        }
    }

    @JvmField
    val stateLazy = lazy { ads.LiveEvent() }

    @JvmField
    val colorPickLauncher = registerForActivityResult(PickVisualMedia()) { uri ->
        if (uri != null) {
            viewModel.addNewBackgroundPhoto(uri)
        }
    }

    val loadingDialog by lazy { LoadingDialog() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model reads editFilePath from the same arguments as it is built.
        Firebase.analytics.logEvent("REMOVEBG_EDITBG_LAUNCH", Bundle())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_edit_background, container, false)
        // Leaving the block early means the view with missingId is absent from the layout
        var missingId = R.id.back
        // Each lookup first records its id in missingId, so when one returns null the block exits
        // early and the error below names that id. bottom_layout is only checked for presence, not
        // kept.
        run {
            val back = ViewBindings.findChildViewById<ImageButton>(view, missingId) ?: return@run
            missingId = R.id.blockView
            val blockView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = R.id.bottom_layout
            ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = R.id.btn_refresh
            val btnRefresh = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.button_try_melvovan
            val buttonTryMelvovan = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.close_magic_cut_banner
            val closeMagicCutBanner = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.magic_cut_banner
            val magicCutBanner = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = R.id.magic_cut_intro_title
            val magicCutIntroTitle = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.preview
            val preview = ViewBindings.findChildViewById<ImageButton>(view, missingId) ?: return@run
            missingId = R.id.redo
            val redo = ViewBindings.findChildViewById<ImageButton>(view, missingId) ?: return@run
            missingId = R.id.rv_background
            val rvBackground = ViewBindings.findChildViewById<EpoxyRecyclerView>(view, missingId) ?: return@run
            missingId = R.id.save
            val save = ViewBindings.findChildViewById<SaveButton>(view, missingId) ?: return@run
            missingId = R.id.slider
            val slider = ViewBindings.findChildViewById<Slider>(view, missingId) ?: return@run
            missingId = R.id.slider_title
            val sliderTitle = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tab_layout
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, missingId) ?: return@run
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, missingId) ?: return@run
            missingId = R.id.undo
            val undo = ViewBindings.findChildViewById<ImageButton>(view, missingId) ?: return@run
            missingId = R.id.vSnapPad
            val vSnapPad = ViewBindings.findChildViewById<EditBackgroundView>(view, missingId) ?: return@run
            // The layout's root must be a ConstraintLayout, otherwise this cast throws.
            val root = view as ConstraintLayout
            binding = EditBackgroundScreenBinding(
                root,
                back,
                blockView,
                sliderTitle,
                buttonTryMelvovan,
                closeMagicCutBanner,
                magicCutBanner,
                magicCutIntroTitle,
                undo,
                redo,
                rvBackground,
                save,
                slider,
                btnRefresh,
                tabLayout,
                toolbar,
                preview,
                vSnapPad,
            )
            return root
        }
        // Reached only when a lookup failed, e.g. a layout without R.id.slider makes the message
        // name the slider resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the views so the fragment, which can outlive its view, does not keep them.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.back.setOnClickListener {
            EditBackgroundClickListener(this, 0).onClick(it)
        }
        binding!!.save.setOnClick {
            // When the daily limit is reached the sheet is shown and render is skipped.
            if (SubscriptionViewModel.isLimitReached(viewModel, "remove_background")) {
                DailyLimitSheet.show(parentFragmentManager, "remove_background")
                return@setOnClick
            }
            viewModel.render()
        }
        // Setting callbacks triggers a model rebuild through the controller's observable property.
        controller.callbacks = UploadClickHandler(this)
        binding!!.rvBackground.layoutManager =
            ScrollCenterLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding!!.rvBackground.setController(controller)

        // The slider value is the opacity or blur as it is, from 0 to 100. This listener fires on every
        // change while dragging. The finished callback below fires once, when the touch is
        // released.
        binding!!.slider.addOnChangeListener { slider, _, _ ->
            viewModel.changeIntensity(slider.value, false)
        }
        binding!!.slider.addOnSliderTouchListener(
            object : Slider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: Slider) = Unit

                // Only this path passes true; the change listener passes false for every
                // intermediate value.
                override fun onStopTrackingTouch(slider: Slider) {
                    viewModel.changeIntensity(slider.value, true)
                }
            },
        )
        // Stops the parent from intercepting the gesture and returns true, consuming every touch
        // event on preview, so no click listener on it would fire.
        binding!!.preview.setOnTouchListener { view, _ ->
            view.parent.requestDisallowInterceptTouchEvent(true)
            true
        }
        binding!!.undo.setOnClickListener {
            EditBackgroundClickListener(this, 3).onClick(it)
        }
        binding!!.redo.setOnClickListener {
            EditBackgroundClickListener(this, 4).onClick(it)
        }
        // Sets the initial enabled state before the layers collector first emits.
        updateButtons()
        val objectLayerView = binding!!.vSnapPad.objectLayerView
        objectLayerView.setListener(
            object : EditorParams {
                // A tap on a layer shows its boundary.
                override fun onLayerClick(layer: View) = objectLayerView.setBoundaryVisible(true)

                override fun onLayerTransformEnd(transformInfo: TransformInfo?) {
                    ResetLayerTransformLambda(this@EditBackgroundFragment, objectLayerView, null).invoke(viewLifecycleOwner.lifecycleScope, null)
                }
            },
        )
        binding!!.vSnapPad.backgroundTransformListener =
            EditBackgroundCallbacks(this, EditBackgroundCallbacks.Action.TRANSFORM_CHANGED)

        binding!!.magicCutBanner.setOnClickListener {
            EditBackgroundClickListener(this, 1).onClick(it)
        }
        binding!!.doneLabel.setOnClickListener(EditBackgroundClickListener(this, 1))
        binding!!.previewImage.setOnClickListener(EditBackgroundClickListener(this, 2))
        // An empty listener makes blockView clickable, so while it is visible it absorbs taps
        // meant for the views beneath it.
        binding!!.blockView.setOnClickListener { }

        // Each collector gets its own launch, since a collect suspends and would otherwise hold up
        // the ones after it.
        launchAndRepeatWithViewLifecycle {
            UiStateCollector(this@EditBackgroundFragment)
        }
        launchAndRepeatWithViewLifecycle {
            ErrorStateCollector(this@EditBackgroundFragment)
        }
        launchAndRepeatWithViewLifecycle {
            // binding is read with safe calls because an emission may arrive after onDestroyView.
            viewModel.isLoading.collect { isLoading ->
                binding?.blockView?.isVisible = isLoading
            }
        }
        launchAndRepeatWithViewLifecycle {
            viewModel.layers.collect {
                updateButtons()
            }
        }
    }

    fun updateButtons() {
        // Undo needs at least two history entries, so a single entry (size 1) leaves undo
        // disabled; redo needs any entry.
        binding!!.undo.isEnabled = viewModel.pastLayersStates.size > 1
        binding!!.redo.isEnabled = viewModel.futureLayersStates.isNotEmpty()
    }

    /**
     * StartActivityForResult delivers the chosen uri inside the result intent; a cancelled pick
     * carries no data and is ignored.
     */
    @JvmField
    val imagePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.data?.let { viewModel.addNewBackgroundPhoto(it) }
    }

    fun showBlockView(titleRes: Int?) {
        // Launched on the view's lifecycle scope, so it must be called while a view exists and is
        // cancelled along with it.
        ShowBlockViewCoroutine(titleRes, this, null).invoke(viewLifecycleOwner.lifecycleScope, null)
    }

    fun hideBlockView() {
        HideBlockViewLambda(this, null).invoke(viewLifecycleOwner.lifecycleScope, null)
    }

    fun onErrorDialogAction(error: error.ErrorInfo) {
        // Only errors whose action is RetrySaveJob retry the save; any other action does nothing
        // here.
        if (error.action is RetrySaveJob) viewModel.retrySave()
    }
}

/**
 * These private aliases map the names used above onto the binding's fields, casting several to
 * concrete view types, so a field of another type throws on access.
 */
private val EditBackgroundScreenBinding.back get() = backButton
private val EditBackgroundScreenBinding.magicCutBanner get() = contentLayout
private val EditBackgroundScreenBinding.save get() = saveButton as SaveButton
private val EditBackgroundScreenBinding.rvBackground get() = recyclerView as EpoxyRecyclerView
private val EditBackgroundScreenBinding.preview get() = closeButton
private val EditBackgroundScreenBinding.undo get() = undoButton
private val EditBackgroundScreenBinding.redo get() = redoButton
private val EditBackgroundScreenBinding.vSnapPad get() = backgroundView as EditBackgroundView
private val EditBackgroundScreenBinding.blockView get() = divider
private val EditBackgroundView.objectLayerView get() = getObjectLayerView()
private fun SnapLayerImageView.setListener(listener: EditorParams) { this.listener = listener }
/**
 * Emits true only for a Loading state whose isLoading flag is true; every other state maps to
 * false.
 */
private val EditBackgroundViewModel.isLoading get() = uiState.map { (it as? UiState.Loading)?.isLoading == true }
private val EditBackgroundViewModel.layers get() = historySize
/**
 * updateButtons reads the sizes of these two stacks to enable undo and redo.
 */
private val EditBackgroundViewModel.pastLayersStates get() = undoStack
private val EditBackgroundViewModel.futureLayersStates get() = redoStack
