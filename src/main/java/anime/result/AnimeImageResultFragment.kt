/*
 * Shows the anime image result in a zoomable view and wires the compare, undo and redo controls to
 * an activity-scoped AnimeResultViewModel. The view binding is created in onCreateView from the
 * layout passed to the constructor and cleared in onDestroyView, so binding may only be read
 * between those two calls. After the view exists, onViewCreated starts an
 * ImageResultStateCollector, which sends each result state through ResultUiUpdater into loadImage
 * and the button states. The compare button also calls loadImage directly while it is touched.
 */
package anime.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import coil.imageLoader
import coil.request.ImageRequest
import ixvelio.app.remove.databinding.FragmentAnimeImageResultBinding
import extensions.bindFragmentViewModel
import app.onboarding.launchInViewLifecycleScope
import extensions.resumeFragmentViewModel
import java.io.File
import ixvelio.app.remove.R

class AnimeImageResultFragment : Fragment(R.layout.fragment_anime_image_result) {
        /**
         * Non-null only between onCreateView and onDestroyView; reading binding outside that span
         * throws from requireNotNull.
         */
        private var _binding: FragmentAnimeImageResultBinding? = null
     val binding get() = requireNotNull(_binding)
    /**
     * Scoped to the host activity, so AnimeVideoResultFragment gets the same instance when both
     * sit in the same activity.
     */
    val viewModel: AnimeResultViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Returning true consumes every event, so the button keeps getting the gesture through
            // UP or CANCEL. The state is read fresh on each event.
            btnCompare.setOnTouchListener { _, event ->
                // Held down, the original shows; let go, the result again.
                val state = viewModel.resultState.value
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> loadImage(state.originalImagePath)
                    // If there is no current result when the touch ends, the original image stays
                    // on screen.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> state.currentResult?.let { loadImage(it.animeImagePath) }
                }
                true
            }
            btnUndo.setOnClickListener{
                viewModel.undo()
            }
            btnRedo.setOnClickListener{
                viewModel.redo()
            }
        }
        launchInViewLifecycleScope { ImageResultStateCollector(this@AnimeImageResultFragment).collect() }
        bindFragmentViewModel(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The base class inflates the layout given to the constructor, and the binding attaches to
        // that view instead of inflating a second copy.
        _binding = view?.let{
            FragmentAnimeImageResultBinding.bind(it)
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view hierarchy be collected while the fragment
        // itself lives on.
        _binding=null
    }

    override fun onResume() {
        super.onResume()
        resumeFragmentViewModel(viewModel)
    }

    fun loadImage(imagePath: String) {
        // Resets the zoom to 1x without animation so each new image starts unzoomed.
        binding.zoomLayout.engine.zoomTo(1f, false)
        // A crossfading loader derived from the app's shared loader is built on each call. The
        // image is then read from the file path and drawn into vSnapPad.
        val imageLoader = requireContext().imageLoader.newBuilder()
            .crossfade(true)
            .build()
        val request = ImageRequest.Builder(binding.vSnapPad.context)
            .data(File(imagePath))
            .target(binding.vSnapPad)
            .build()
        imageLoader.enqueue(request)
    }

    companion object {
        /** Read by the Java navigation listener; carries no state. */
        const val initialValue = 0
    }
}
