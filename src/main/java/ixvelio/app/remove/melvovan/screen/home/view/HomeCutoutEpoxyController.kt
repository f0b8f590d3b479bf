/*
 * Extends the base home list with two rows placed ahead of the category rows: a top action row
 * that always appears, and a generate-background row that appears only under certain conditions.
 * Setting cutoutUri or either callback rebuilds the models, just as the base properties do.
 */
package ixvelio.app.remove.melvovan.screen.home.view

import android.net.Uri
import android.view.View
import app.imagesave.AppConfig
import kotlin.properties.Delegates
import app.util.AppUtils

class HomeCutoutEpoxyController : BaseHomeEpoxyController() {
    var cutoutUri: Uri? by Delegates.observable(null) { _, _, _ ->
        requestModelBuild()
    }

    var generateBackgroundCallback: ((View) -> Unit)? by Delegates.observable(null) { _, _, _ ->
        requestModelBuild()
    }
    var topActionCallback: ((View) -> Unit)? by Delegates.observable(null) { _, _, _ ->
        requestModelBuild()
    }

    private fun homeGenerateBackgroundView() {
        // The background row appears only when AppUtils.orFalse reports aiBGEnabled as true and
        // cutoutUri is non-null. Otherwise it is left out.
        if (AppUtils.orFalse(AppConfig.config().aiBGEnabled)) {
            cutoutUri?.let {
                HomeTemplateGenerateBackgroundViewModel()
                    .id("HomeGenerateBackground")
                    .uri(it)
                    .clickListener { v ->
                        generateBackgroundCallback?.invoke(v)
                    }
                    .addTo(this)
            }
        }
    }

    private fun homeTopActionView() {
        HomeTopActionViewModel()
            .id("HomeTopAction")
            .clickListener { v ->
                topActionCallback?.invoke(v)
            }
            .addTo(this)
    }

    override fun buildModels() {
        homeTopActionView()
        homeGenerateBackgroundView()
        // super is called last so that these two rows come before every category row.
        super.buildModels()
    }
}
