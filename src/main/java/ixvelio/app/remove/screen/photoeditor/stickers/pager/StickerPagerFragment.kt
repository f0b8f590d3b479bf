/*
 * Hosts one page of stickers as a five-column grid bound to an Epoxy controller. The controller is
 * built lazily and copies this fragment's items and callback only when it is first read, in
 * onViewCreated. So both values must be set before the view is created; later changes must go to
 * the controller itself.
 */
package ixvelio.app.remove.screen.photoeditor.stickers.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.StickerPageBinding

class StickerPagerFragment : Fragment() {

    private lateinit var binding: StickerPageBinding

    val controller: StickerItemEpoxyController by lazy { buildStickerListController() }

    var items: List<StickerItem>? = null

    var callbacks: ((item: StickerItem) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Keeps the binding for onViewCreated, which reads it after this returns.
        return StickerPageBinding.inflate(inflater, container)
            .also { binding = it }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            stickerGrid.layoutManager = GridLayoutManager(stickerGrid.context, 5)
            stickerGrid.setController(this@StickerPagerFragment.controller)
        }
    }

    private fun buildStickerListController(): StickerItemEpoxyController {
        return StickerItemEpoxyController().apply {
            items = this@StickerPagerFragment.items ?: emptyList()
            callbacks = this@StickerPagerFragment.callbacks
        }
    }

    val onItemClick: ((item: StickerItem) -> Unit)? get() = callbacks
}
