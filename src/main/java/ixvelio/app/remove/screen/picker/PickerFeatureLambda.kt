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
