/*
 * Turns a list of home template categories into Epoxy models: for each category, a title row and
 * then a horizontal carousel of template cells. Every public property uses an observable delegate
 * that calls requestModelBuild, so assigning items or any callback schedules buildModels again.
 * Clicks come back through the callbacks. Template cells go through onTemplateSelected to
 * callback, the see-all cell to seeAllCallback and the title to moreCallback. The last two look
 * the category up again by id in the current items. Subclasses can override buildModels and call
 * super to add their own rows.
 */
package ixvelio.app.remove.melvovan.screen.home.view

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import app.imagesave.AppConfig
import extensions.isWhiteCategory
import kotlin.properties.Delegates
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory
import ixvelio.app.remove.melvovan.data.template.Template

open class BaseHomeEpoxyController : EpoxyController() {
    /**
     * Only assigning a new list triggers a rebuild.
     */
    var items: List<MelvoVanHomeTemplateCategory> by Delegates.observable(listOf()) { _, _, _ ->
        requestModelBuild()
    }

    var callback: ((Template) -> Unit)? by Delegates.observable(null) { _, _, _ ->
        requestModelBuild()
    }

    var seeAllCallback: ((MelvoVanHomeTemplateCategory) -> Unit)? by Delegates.observable(
        null
    ) { _, _, _ ->
        requestModelBuild()
    }

    var moreCallback: ((MelvoVanHomeTemplateCategory) -> Unit)? by Delegates.observable(
        null
    ) { _, _, _ ->
        requestModelBuild()
    }

    var loadMoreCallback: (() -> Unit)? by Delegates.observable(
        null
    ) { _, _, _ ->
        requestModelBuild()
    }

    /**
     * Returns the first category whose id matches, and throws NoSuchElementException if there is
     * none, for example when items was replaced before a click arrives.
     */
    private fun getItem(id: String): MelvoVanHomeTemplateCategory {
        return items.first { it.id == id }
    }

    private fun homeCategoryTitle(category: MelvoVanHomeTemplateCategory, loadMore: (() -> Unit)?) {
        // The count treats a null item list as empty, so it shows "0". hasMore is false only for
        // the "template_basic" section.
        HomeTemplateTitleModel()
            .id(category.toString())
            .title(category.titleName)
            .count(category.items.orEmpty().size.toString())
            .hasMore(category.section != "template_basic")
            .badge(category.badge)
            .clickListener { _ ->
                moreCallback?.invoke(getItem(category.id))
            }
            .loadMore(loadMore)
            .addTo(this)
    }

    private fun homeItemView(category: MelvoVanHomeTemplateCategory) {
        HomeItemCarouselModel()
            .id("home_service_carousel_$category")
            .padding(com.airbnb.epoxy.Carousel.Padding(0, 0))
            .models(
                (category.items.orEmpty().let {
                    // "template_basic" sections show every item and no see-all cell. Other
                    // sections are capped at the configured preview number and end with the
                    // moreItem sentinel. With a preview number of 6, ten items give six cells plus
                    // the sentinel, and four items give four cells plus the sentinel.
                    if (category.section == "template_basic") {
                        it
                    } else {
                        val moreItem = HomeTemplateUtils.moreItem
                        val items = it
                        if (items.size <= AppConfig.config().getHomeCategoryTemplatePreviewNum()) {
                            items + listOf(moreItem)
                        } else {
                            // This branch runs only when the list is longer than the preview
                            // number, so subList stays within bounds as long as that number is not
                            // negative.
                            items.subList(
                                0,
                                AppConfig.config().getHomeCategoryTemplatePreviewNum()
                            ) + listOf(moreItem)
                        }
                    }
                }).map { item ->
                    if (item.id == HomeTemplateUtils.moreItem.id) {
                        // The sentinel is recognised by its id and becomes the see-all cell
                        // instead of a template cell.
                        seeAllTemplate(category)
                    } else {
                        // White categories fall back to "3.5" only when gridCol is null, while
                        // other categories also replace a blank value, so "" reaches whiteTemplate
                        // unchanged.
                        if (category.isWhiteCategory()) {
                            whiteTemplate(
                                item,
                                category.maxDimension,
                                category.gridCol ?: "3.5"
                            )
                        } else {
                            // Carousel cells get a null loadMore here.
                            buildTemplate(item, category.gridCol.takeUnless { it.isNullOrBlank() } ?: "3.5")
                        }
                    }
                }
            )
            .addTo(this)
    }

    /**
     * Each ratio-specific builder below takes its model id from template.toString() and sends
     * clicks through onTemplateSelected. The builders differ in the model class they create.
     */
    private fun normalTemplate(
        gridCol: String,
        template: Template,
        loadMore: (() -> Unit)?
    ): HomeTemplateItemViewModel {
        return HomeTemplateItemViewModel()
            .id(template.toString())
            .item(template)
            .gridCol(gridCol)
            .loadMore(loadMore)
            .clickListener { _ ->
                onTemplateSelected(template)
            }
    }

    private fun normalTemplate1_1(
        gridCol: String,
        template: Template,
        loadMore: (() -> Unit)?
    ): HomeTemplateRatio1x1Model {
        return HomeTemplateRatio1x1Model()
            .id(template.toString())
            .template(template)
            .loadMore(loadMore)
            .gridCol(gridCol)
            .clickListener { _ ->
                onTemplateSelected(template)
            }
    }

    private fun normalTemplate1080_1920(
        gridCol: String,
        template: Template,
        loadMore: (() -> Unit)?
    ): HomeTemplateRatio1080x1920Model {
        return HomeTemplateRatio1080x1920Model()
            .id(template.toString())
            .template(template)
            .gridCol(gridCol)
            .loadMore(loadMore)
            .clickListener { _ ->
                onTemplateSelected(template)
            }
    }

    private fun normalTemplate552_686(
        gridCol: String,
        template: Template,
        loadMore: (() -> Unit)?
    ): HomeTemplateRatioItemModel {
        return HomeTemplateRatioItemModel()
            .id(template.toString())
            .gridCol(gridCol)
            .loadMore(loadMore)
            .item(template)
            .clickListener { _ ->
                onTemplateSelected(template)
            }
    }

    private fun normalTemplate1080_1440(
        gridCol: String,
        template: Template,
        loadMore: (() -> Unit)?
    ): HomeTemplateItemViewRatio1080_1440Model {
        return HomeTemplateItemViewRatio1080_1440Model()
            .id(template.toString())
            .gridCol(gridCol)
            .loadMore(loadMore)
            .item(template)
            .clickListener { _ ->
                onTemplateSelected(template)
            }
    }

    /**
     * Unlike the ratio builders, this one takes no loadMore and passes the category's maxDimension
     * through even when it is null.
     */
    private fun whiteTemplate(
        templateItem: Template,
        maxDimension: String?,
        gridCol: String
    ): HomeTemplateWhiteItemModel {
        return HomeTemplateWhiteItemModel()
            .id(templateItem.toString())
            .item(templateItem)
            .gridCol(gridCol)
            .maxDimension(maxDimension)
            .clickListener { _ ->
                onTemplateSelected(templateItem)
            }
    }

    /**
     * Models are emitted in category order, title before carousel. Only the last title gets
     * loadMoreCallback: with three categories, only index 2 equals size - 1. An empty items list
     * produces no models.
     */
    override fun buildModels() {
        items.forEachIndexed { index, category ->
            homeCategoryTitle(
                category, if (index == items.size - 1) {
                    loadMoreCallback
                } else null
            )
            homeItemView(category)
        }
    }

    private fun onTemplateSelected(selectedTemplate: Template) {
        callback?.invoke(selectedTemplate)
    }

    /**
     * The id includes the category id, so each category's see-all cell stays distinct.
     */
    private fun seeAllTemplate(item: MelvoVanHomeTemplateCategory): HomeTemplateSeeAllModel {
        return HomeTemplateSeeAllModel()
            .id("See all ${item.id}")
            .clickListener { _ ->
                seeAllCallback?.invoke(getItem(item.id))
            }
    }

    /**
     * loadMore defaults to null for callers that don't page.
     */
    fun buildTemplate(
        template: Template,
        gridCol: String,
        loadMore: (() -> Unit)? = null
    ): EpoxyModel<*> {
        // The Float from l0 is compared by exact equality with four constants. Any other value,
        // including a near miss, uses the generic normalTemplate.
        return when (com.bumptech.glide.c_2.l0(template)) {
            1f -> normalTemplate1_1(gridCol, template, loadMore)
            0.80466473f -> normalTemplate552_686(
                gridCol,
                template,
                loadMore
            )
            0.75f -> normalTemplate1080_1440(gridCol, template, loadMore)
            0.5625f -> normalTemplate1080_1920(gridCol, template, loadMore)
            else -> normalTemplate(gridCol, template, loadMore)
        }

    }
}
