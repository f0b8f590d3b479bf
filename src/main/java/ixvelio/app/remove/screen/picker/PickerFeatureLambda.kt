package ixvelio.app.remove.screen.picker

import app.core.AppLauncher

// Feature requested through the deep link or the intent extra, object removal when none is given
internal fun ImagePickerActivity.readFeature(): String =
    intent.data?.getQueryParameter("FEATURE")
        ?: intent.data?.getQueryParameter("feature")
        ?: intent.getStringExtra("FEATURE")
        ?: "remove_object"

internal fun ImagePickerActivity.createPickerListener(): ImagePickerListener =
    this

/**
 * Opens the plan screen, tagged with the
 * select_anime_quality source.
 */
internal fun ImagePickerActivity.openAnimeQualityPremium() {
    startActivity(AppLauncher.createPremiumPlanIntent(this, "select_anime_quality"))
}

/**
 * The picker's feature callbacks as one function class: type 2 is the quality dialog's HD choice,
 * which opens the plan screen.
 */
class PickerFeatureLambda(
    private val activity: ImagePickerActivity,
    private val type: Int
) : () -> Unit {

    override fun invoke() {
        when (type) {
            2 -> activity.openAnimeQualityPremium()
        }
    }
}
