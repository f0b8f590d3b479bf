/*
 * Shows one pager page: the effects of a single category in a two-column grid driven by an Epoxy
 * controller. The view binding exists only between onCreateView and onDestroyView. The view model
 * is shared with the host activity through activityViewModel. After the grid is set up,
 * onViewCreated starts CategoryEffectsLoader in the view lifecycle scope. The loader reads this
 * fragment's category argument.
 */
package ixvelio.app.remove.screen.anime.effects

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.launchInViewLifecycleScope
import app.ui.binding.StickerPageBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ixvelio.app.remove.R

class EffectsFragment : Fragment(R.layout.fragment_effects) {
    private var binding: StickerPageBinding? = null
    internal val viewModel: EffectsViewModel by activityViewModel()
    /**
     * Because it is lazy, one controller belongs to the fragment instance and is reused when the
     * view is recreated; effectsController hands it to other classes.
     */
    private val controller by lazy { EffectsEpoxyController() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The view comes from the layout passed to the Fragment constructor; if that view is null,
        // binding stays null.
        binding = view?.let { StickerPageBinding.bind(it) }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fails straight away if onCreateView produced no view.
        val binding = requireNotNull(binding)
        val gridLayoutManager = GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false)
        binding.stickerGrid.layoutManager = gridLayoutManager
        // The callback is set before the controller is attached to the grid.
        controller.callback = EffectsCallback(this)
        binding.stickerGrid.setController(controller)
        binding.stickerGrid.setItemSpacingDp(12)
        launchInViewLifecycleScope {
            CategoryEffectsLoader(this@EffectsFragment).load()
        }
    }


    companion object {
        const val ARGUMENT_CATEGORY = "category"

        /** Read by the page's Java helpers as the class's load marker; always 0. */
        const val DEFAULT_VALUE = 0
    }

    fun effectsController(): EffectsEpoxyController = controller
}
