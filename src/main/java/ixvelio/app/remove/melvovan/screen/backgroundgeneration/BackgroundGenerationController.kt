/*
 * Epoxy controller that renders only the first category's templates as preview cells, followed by
 * an optional "generate more" cell. Every setter goes through Delegates.observable and requests a
 * model build, even when the new value equals the old one. Click handlers read callback and
 * genMoreCallback at click time, so replacing them takes effect on the next click.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import com.airbnb.epoxy.EpoxyController
import kotlin.properties.Delegates
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory
import ixvelio.app.remove.melvovan.data.template.Template

class BackgroundGenerationController : EpoxyController() {

    var items: List<MelvoVanHomeTemplateCategory> by Delegates.observable(emptyList()) { _, _, _ ->
        requestModelBuild()
    }

    /**
     * Epoxy ids come from each template's toString().
     */
    private fun buildPreviewTemplates(templates: List<Template>) {
        templates.forEach {
            add(
                GenerateBackgroundItemViewModel_()
                    .id(it.toString())
                    .item(it)
                    .gridCol("")
                    .clickListener { _ ->
                        callback?.invoke(it)
                    }
                    .spanSizeOverride(::previewSpanSize)
            )
        }
        // The gen-more cell shows numGenMore and the pro state as they are at build time.
        if (showGenMore) {
            add(GenerateMoreItemViewModel().apply {
                id("genmore")
                numMore(numGenMore)
                pro(isPro)
                clickListener { _ ->
                    genMoreCallback?.invoke()
                }
                spanSizeOverride(::genMoreSpanSize)
            })
        }
    }

    companion object {
        /**
         * Previews take 3 spans and the gen-more cell 6, whatever totalSpanCount is.
         */
        private fun previewSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = 3
        private fun genMoreSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = 6
    }

    /**
     * An empty items list builds nothing, not even the gen-more cell. A first category with null
     * items still gets the gen-more cell when showGenMore is set.
     */
    override fun buildModels() {
        items.firstOrNull()?.let { category ->
            buildPreviewTemplates(category.items ?: emptyList())
        }
    }

    var genMoreCallback by Delegates.observable<(() -> Any?)?>(null) { _, _, _ ->
        requestModelBuild()
    }

    var numGenMore by Delegates.observable(0) { _, _, _ ->
        requestModelBuild()
    }

    var showGenMore by Delegates.observable(false) { _, _, _ ->
        requestModelBuild()
    }

    var isPro by Delegates.observable(false) { _, _, _ ->
        requestModelBuild()
    }

    var callback by Delegates.observable<((Template) -> Unit)?>(null) { _, _, _ ->
        requestModelBuild()
    }
}
