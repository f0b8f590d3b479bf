package ixvelio.app.remove.screen.picker

import ixvelio.app.remove.screen.premium.PremiumPlanActivity

// Feature requested through the deep link or the intent extra, object removal when none is given
internal fun ImagePickerActivity.readFeature(): String =
    intent.data?.getQueryParameter("FEATURE")
        ?: intent.data?.getQueryParameter("feature")
        ?: intent.getStringExtra("FEATURE")
        ?: "remove_object"

internal fun ImagePickerActivity.createPickerListener(): ImagePickerListener =
    ImagePickerListener(this)

/**
 * Uses premiumLauncher so the plan screen's result returns here, tagged with the
 * select_anime_quality source.
 */
internal fun ImagePickerActivity.openAnimeQualityPremium() {
    premiumLauncher.launch(PremiumPlanActivity.createIntent(this, "select_anime_quality"))
}
