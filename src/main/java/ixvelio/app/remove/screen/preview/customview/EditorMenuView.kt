/*
 * Hosts the editor's bottom menu, which holds two horizontal tool lists and a template menu, and
 * shows one of them depending on the selected editor tab. Each tool list has its own
 * ServicesEpoxyController, and clicks from both lists are forwarded to the single
 * ToolClickCallback set through setCallbacks. Clicks that arrive before a callback is set are
 * dropped. The other setters only pass data down to the controllers or the template menu, which
 * redraw themselves.
 */
package ixvelio.app.remove.screen.preview.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import ixvelio.app.remove.databinding.EditorPreviewMenuToolsViewBinding as ThumbnailItemBinding
import editor.EditorTab
import service.ItemKey
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory
import ixvelio.app.remove.melvovan.data.template.Template

class EditorMenuView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Separate controllers let the two lists hold different service lists, while setReachLimit
     * gives both the same flag.
     */
    private val allToolsController = ServicesEpoxyController()
    private val portraitToolsController = ServicesEpoxyController()
    val binding: ThumbnailItemBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.editor_preview_menu_tools_view, this)
        // The layout is inflated with this view as its parent and attached to it, so bind is
        // applied to this view itself.
        binding = ThumbnailItemBinding.bind(this)

        binding.allTools.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The callbacks field is read when the click happens, not captured here, so a callback set
        // after construction still receives clicks.
        allToolsController.callbacks = object : ServicesEpoxyController.Callbacks {
            override fun onToolClick(service: ItemKey, reachLimit: Boolean) {
                callbacks?.onToolClick(service, reachLimit)
            }
        }
        binding.allTools.setController(allToolsController)

        binding.portraitTools.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        portraitToolsController.callbacks = object : ServicesEpoxyController.Callbacks {
            override fun onToolClick(service: ItemKey, reachLimit: Boolean) {
                callbacks?.onToolClick(service, reachLimit)
            }
        }
        binding.portraitTools.setController(portraitToolsController)

        // The template menu's own callbacks are built from this view.
        binding.menuTemplate.setCallbacks(EditorTemplateMenuCallbacks(this))

    }

    fun setRevertButtonEnabled(enabled: Boolean) {
        binding.menuTemplate.setRevertButtonEnabled(enabled)
    }

    internal var callbacks: ToolClickCallback? = null

    fun setCallbacks(callbacks: ToolClickCallback) {
        this.callbacks = callbacks
    }

    /**
     * Both controllers get the flag, and each assignment triggers a model rebuild in each one, so
     * every tool item is redrawn with the new value.
     */
    fun setReachLimit(reachLimit: Boolean) {
        allToolsController.reachLimit = reachLimit
        portraitToolsController.reachLimit = reachLimit
    }

    fun setAllTools(services: List<ItemKey>) {
        allToolsController.services = services
    }

    fun setPortraitTools(services: List<ItemKey>) {
        portraitToolsController.services = services
    }

    /**
     * AUTO_ERASE, REFINE and BACKGROUND each show exactly one panel, while DRAW_TOOL hides all
     * three.
     */
    fun setSelectedTab(tab: EditorTab) {
        when (tab) {
            EditorTab.AUTO_ERASE -> {
                binding.allTools.isVisible = true
                binding.portraitTools.isVisible = false
                binding.menuTemplate.isVisible = false
            }

            EditorTab.REFINE -> {
                binding.allTools.isVisible = false
                binding.portraitTools.isVisible = true
                binding.menuTemplate.isVisible = false
            }

            EditorTab.BACKGROUND -> {
                binding.allTools.isVisible = false
                binding.portraitTools.isVisible = false
                binding.menuTemplate.isVisible = true
            }
            EditorTab.DRAW_TOOL -> {
                binding.allTools.isVisible = false
                binding.portraitTools.isVisible = false
                binding.menuTemplate.isVisible = false
            }
        }
    }

    // Template
    fun setTemplateCategories(categories: List<MelvoVanHomeTemplateCategory>) {
        binding.menuTemplate.setTemplateCategories(categories)
    }

    /**
     * A null template leaves the template controller with no selected item.
     */
    fun setSelectedTemplate(template: Template?) {
        binding.menuTemplate.setSelectedTemplate(template)
    }
}
