/*
 * Shows the restoration image result in a before/after slider, sharing the activity-scoped
 * RestorationViewModel. The layout's root view is wrapped into a binding that exists only between
 * onCreateView and onDestroyView. Once the view is created, a ViewStateCollector pushes each state
 * into the slider through UiUpdateFunction.
 */
package app.restoration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.BannerBinding
import app.onboarding.UiHelpers
import extensions.bindFragmentViewModel
import extensions.resumeFragmentViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.BeforeAfterImageSlider

class RestorationImageResultFragment : Fragment(R.layout.fragment_restoration_image_result) {

    private var binding: BannerBinding? = null
    val viewModel: RestorationViewModel by activityViewModel()

    /**
     * Throws IllegalArgumentException when called before the view is created or after it is
     * destroyed.
     */
    fun requireBinding(): BannerBinding = requireNotNull(binding)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater,container,savedInstanceState).also {
            if (it != null) {
                // The layout root must be a BeforeAfterImageSlider; it fills both slider slots of
                // the binding.
                val slider = it as BeforeAfterImageSlider
                binding = BannerBinding(slider, slider, 5)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the destroyed view from being held past its lifecycle.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        resumeFragmentViewModel(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        UiHelpers.launchInViewLifecycleScope(this) { ViewStateCollector(this@RestorationImageResultFragment).invoke(this) }

        bindFragmentViewModel(viewModel)
    }

    companion object
}
