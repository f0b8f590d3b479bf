/*
 * Shows a result screen for an index taken from the navigation arguments and offers the next
 * actions. onCreate starts a ResultMaskLoader for that index in the ViewModel's scope and creates
 * a PermissionHelper from the host activity. Both outlast the view, and the helper is released
 * only in onDestroy. onCreateView fills a ManualToolsBinding with this layout's eight views, or
 * throws naming the first one missing. onViewCreated sends three clicks through
 * ResultClickListener, puts a ResultCompareTouchListener on the image container and starts a
 * ResultObserver.
 */
package ixvelio.app.remove.screen.editor.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import com.google.android.material.button.MaterialButton
import app.remove.editor.ResultCompareTouchListener
import app.ui.binding.ManualToolsBinding
import app.onboarding.launchInViewLifecycleScope
import kotlinx.coroutines.launch
import app.remove.editor.ResultClickListener
import app.remove.editor.ResultMaskLoader
import app.remove.editor.ResultObserver
import onboarding.SuperEraseResultArgs
import app.remove.editor.SuperEraseResultViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.R
import base.BaseActivity
import ixvelio.app.remove.screen.picker.PermissionHelper
import androidx.viewbinding.ViewBindings

class SuperEraseResultFragment : Fragment() {

    private var _binding: ManualToolsBinding? = null
    val binding get() = requireNotNull(_binding)

    /**
     * Created in onCreate and cleared in onDestroy, so it spans view recreations but not the
     * fragment itself.
     */
    var permissionHelper: PermissionHelper? = null

    val param by navArgs<SuperEraseResultArgs>()
    val viewModel by viewModel<SuperEraseResultViewModel>()

    override fun onCreate(b: Bundle?) {
        super.onCreate(b)
        // Runs in viewModelScope, so loading continues while the view is recreated and stops when
        // the ViewModel is cleared.
        viewModel.viewModelScope.launch { ResultMaskLoader(viewModel, param.index).load() }
        // requireActivity succeeds here because onCreate runs while the fragment is attached. The
        // cast throws ClassCastException if the host is not a BaseActivity.
        permissionHelper = PermissionHelper(requireActivity() as BaseActivity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        b: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_super_erase_result, container, false)
        // Tracks the id of the view being looked up, for the error message
        var missingId = R.id.back_to_home
        val backToHome = ViewBindings.findChildViewById(view, R.id.back_to_home) as TextView?
        if (backToHome != null) {
            missingId = R.id.image_container
            val imageContainer = ViewBindings.findChildViewById(view, R.id.image_container) as FrameLayout?
            if (imageContainer != null) {
                missingId = R.id.img_after
                val imgAfter = ViewBindings.findChildViewById(view, R.id.img_after) as ImageView?
                if (imgAfter != null) {
                    missingId = R.id.img_before
                    val imgBefore = ViewBindings.findChildViewById(view, R.id.img_before) as ImageView?
                    if (imgBefore != null) {
                        missingId = R.id.result_subtitle
                        val resultSubtitle = ViewBindings.findChildViewById(view, R.id.result_subtitle) as TextView?
                        if (resultSubtitle != null) {
                            missingId = R.id.save
                            val save = ViewBindings.findChildViewById(view, R.id.save) as TextView?
                            if (save != null) {
                                missingId = R.id.select_photo
                                val selectPhoto = ViewBindings.findChildViewById(view, R.id.select_photo) as MaterialButton?
                                if (selectPhoto != null) {
                                    missingId = R.id.title
                                    val title = ViewBindings.findChildViewById(view, R.id.title) as TextView?
                                    if (title != null) {
                                        // The same binding class serves ImageSelectionFragment,
                                        // but here its fields hold this layout's text views,
                                        // button and frame, so onViewCreated casts each field it
                                        // uses. The root cast requires a ConstraintLayout at the
                                        // top of the layout.
                                        _binding = ManualToolsBinding(
                                            view as ConstraintLayout, backToHome, imageContainer, imgAfter,
                                            imgBefore, resultSubtitle, save, selectPhoto, title,
                                        )
                                        return binding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the creation in onCreate rather than with the view callbacks, so the helper
        // is not rebuilt with each view.
        permissionHelper = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * ResultClickListener indices are 0 for backToHome, 1 for the select-photo button and 2 for
     * save. The container gets a touch listener rather than a click listener. Each cast throws if
     * the field holds another type.
     */
    override fun onViewCreated(v: View, b: Bundle?) {
        super.onViewCreated(v, b)
        (binding.backToHome as TextView).setOnClickListener(
            ResultClickListener(this, 0),
        )
        (binding.image5OrSelectPhoto as MaterialButton).setOnClickListener(
            ResultClickListener(this, 1),
        )
        (binding.image6OrImageContainer as FrameLayout).setOnTouchListener(ResultCompareTouchListener(this))
        (binding.image4OrSave as TextView).setOnClickListener(
            ResultClickListener(this, 2),
        )
        // Started after all listeners are set; the observer receives the fragment itself.
        launchInViewLifecycleScope { ResultObserver(this@SuperEraseResultFragment).observe() }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
