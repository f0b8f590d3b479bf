/*
 * Inflates a grid page, gives it five columns and attaches a lazily built text-style controller;
 * items and callbacks are kept as plain fields, and onItemClick returns callbacks.
 */
package ixvelio.app.remove.screen.photoeditor.text.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.StickerPageBinding
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder
import ixvelio.app.remove.screen.photoeditor.filter.ViewFactory

internal class TextPagerFragment : Fragment() {
    /**
     * Built on first access; the cast throws if the factory returns another controller type.
     */
    val controller by lazy { ViewFactory(this, 4)() as TextItemEpoxyController }

    lateinit var binding: StickerPageBinding
    var items: List<TextStyleBuilder>? = null
    var callbacks: ((TextStyleBuilder) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // binding is only set here, so reading it before onCreateView throws.
        binding = StickerPageBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.stickerGrid.apply {
            // Five columns with the controller's totalSpanCount / 5 give each item 5 / 5 = 1
            // column.
            layoutManager = GridLayoutManager(context, 5)
            setController(this@TextPagerFragment.controller)
        }
    }

    val onItemClick: ((TextStyleBuilder) -> Unit)? get() = callbacks
}
