/*
 * Shows the enhancement result in a bottom sheet that cannot be dragged, with a before/after
 * slider, a loading overlay, and separate button groups for subscribers and free users.
 * onCreateView inflates the layout, checks that each required child exists and stores the binding.
 * onViewCreated then wires the click handlers and starts collecting the view model's state, which
 * drives every visible change. After the view is measured, the SheetSetupLambda callback expands
 * the sheet, sets its peek height to the measured view height and turns off dragging.
 */
package enhance.anime.result

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import anime.result.SavedImagePopup
import ads.AdManager
import ixvelio.app.remove.databinding.BottomSheetEnhanceAnimeResultBinding as EditorPreviewBinding
import app.util.afterMeasured
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as ResultContract
import app.onboarding.UiHelpers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.android.ext.android.get
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.BeforeAfterImageSlider
import text.SpanUtils

class EnhanceAnimeResultFragment : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView and read with requireNotNull in onViewCreated and inside the state
     * collector, so both of those throw if the view was never created.
     */
    var binding: EditorPreviewBinding? = null

    val viewModel: EnhanceAnimeViewModel by viewModel()

    /**
     * Resolved from Koin on first access, not when the fragment is constructed.
     */
    val adBindingFactory by lazy { get<AdManager>() }

    /**
     * Registering in a field initializer runs while the fragment is being created, and the
     * Activity Result API requires registration before the fragment reaches STARTED.
     */
    val resultLauncher = registerForActivityResult(
        ResultContract()
    ) { }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Gives the sheet dialog the app's ActionSheetStyle theme instead of the default one.
        return BottomSheetDialog(requireContext(), R.style.ActionSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val rootView =
            inflater.inflate(R.layout.bottom_sheet_enhance_anime_result, container, false)

        // Tìm view con bắt buộc; nếu thiếu thì báo lỗi kèm tên ID
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(id)
                )

        // Each lookup throws NullPointerException naming the missing resource, so a layout that
        // lacks any of these IDs fails here before bind is reached.
        val beforeAfterView = requireChild<BeforeAfterImageSlider>(R.id.before_after_view)
        val buttonBuyPro = requireChild<ConstraintLayout>(R.id.button_buy_pro)
        val buttonOverlay = requireChild<View>(R.id.button_overlay)
        val buttonSave = requireChild<ConstraintLayout>(R.id.button_save)
        val buttonSavePro = requireChild<LinearLayout>(R.id.button_save_pro)
        val buttonTryAnother = requireChild<LinearLayout>(R.id.button_try_another)
        val close = requireChild<ImageView>(R.id.close)
        val freeUserButtons = requireChild<Group>(R.id.free_user_buttons)
        val layoutBeforeAfter = requireChild<FrameLayout>(R.id.layout_before_after)
        val layoutTitleSaveWithAds = requireChild<LinearLayout>(R.id.layout_title_save_with_ads)
        val layoutTitleSaveWithoutAds =
            requireChild<LinearLayout>(R.id.layout_title_save_without_ads)
        val loadingLayout = requireChild<LinearLayout>(R.id.loading_layout)
        val lottieAnimationView = requireChild<LottieAnimationView>(R.id.lottieAnimationView)
        val proUserButtons = requireChild<Group>(R.id.pro_user_buttons)
        val subtitle = requireChild<TextView>(R.id.subtitle)
        val title = requireChild<TextView>(R.id.title)

        // The cast assumes the layout root is a LinearLayout; any other root type throws
        // ClassCastException.
        val root = rootView as LinearLayout
        binding = EditorPreviewBinding.bind(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Đăng ký callback chạy sau khi view được đo xong
        view.afterMeasured(
            SheetSetupLambda(this@EnhanceAnimeResultFragment, 0)
        )

        // Throws if onCreateView did not store a binding.
        val binding = requireNotNull(this.binding)
        // Each listener gets the fragment and its own index from 0 to 4, one index per control.
        binding.close.setOnClickListener(SuggestPopupClickListener(this@EnhanceAnimeResultFragment, 0))

        val context = requireContext()
        val title = context.getString(R.string.popup_suggest_enhance_title)
        val logo = context.getString(R.string.ai_logo)
        // Joins the title string and the logo string through SpanUtils.titleWithLogo at size
        // 24.0f.
        binding.title.text = SpanUtils.titleWithLogo(context, title, logo, 24.0f)
        binding.buttonBuyPro.setOnClickListener(SuggestPopupClickListener(this@EnhanceAnimeResultFragment, 1))
        binding.buttonSave.setOnClickListener(SuggestPopupClickListener(this@EnhanceAnimeResultFragment, 2))
        binding.buttonSavePro.setOnClickListener(SuggestPopupClickListener(this@EnhanceAnimeResultFragment, 3))
        binding.buttonTryAnother.setOnClickListener(SuggestPopupClickListener(this@EnhanceAnimeResultFragment, 4))

        UiHelpers.launchInLifecycle(this) {
            // collectLatest cancels the previous block when a newer state arrives before it
            // finishes, so only the newest state is rendered.
            viewModel.state.collectLatest { state ->
                val viewBinding = requireNotNull(this@EnhanceAnimeResultFragment.binding)
                viewBinding.beforeAfterView.let { slider ->
                    state.inputPath?.let { path ->
                        slider.setPlaceholder(path)
                        // inputPath sets both the placeholder and the before image, so the slider
                        // shows the resized input while the enhanced output is still pending.
                        slider.setBeforeImage(path)
                    }
                    state.outputPath?.let {
                        slider.showImage(
                            it,
                            true
                        )
                    }
                }
                // The overlay and the loading layout share the isLoading flag, so they are shown
                // and hidden together.
                viewBinding.buttonOverlay.visibility =
                    if (state.isLoading) View.VISIBLE else View.GONE
                viewBinding.loadingLayout.visibility =
                    if (state.isLoading) View.VISIBLE else View.GONE
                // Exactly one of the two button groups is visible at a time, chosen by isProUser.
                viewBinding.freeUserButtons.visibility =
                    if (state.isProUser) View.GONE else View.VISIBLE
                viewBinding.proUserButtons.visibility =
                    if (state.isProUser) View.VISIBLE else View.GONE

                if (state.showImageSavedMessage) {
                    SavedImagePopup.show(
                        childFragmentManager,
                        getString(R.string.popup_saved_image_title)
                    )
                    // Clearing the flag right after the popup is shown stops later emissions of
                    // the same state from showing it again.
                    viewModel.state.update { it.copy(showImageSavedMessage = false) }
                }
            }
        }
    }

    companion object {
        /** Read by the Java click listener; carries no state. */
        const val NO_REQUEST_CODE = 0
    }
}
