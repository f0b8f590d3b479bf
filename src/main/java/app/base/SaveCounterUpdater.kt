/*
 * Counts free-tier uses of each tool by raising the matching field of the stored save counter and
 * persisting the copy. Subscribers and a missing counter leave storage untouched.
 */
package app.base

import util.SnapEditPrefs as UserPrefs

suspend fun SubscriptionViewModel.saveCounterUpdater(action: String) {
    if (UserPrefs.isSubscriptionValid()) return
    val counter = this.saveCounter ?: return

    // Each action string raises only its own field by one. For example, "restyle" with restyle at
    // 2 saves 3. "passport_maker" raises norviTra and "snap_bg" raises melvoVan. Nullable fields
    // count from 0, so a null editorPreview becomes 1. An unmatched action saves an unchanged
    // copy.
    val newCounter = counter.copy(
        removeObject = if (action == "remove_object") counter.removeObject + 1 else counter.removeObject,
        enhanceImage = if (action == "enhance_image") counter.enhanceImage + 1 else counter.enhanceImage,
        restyle = if (action == "restyle") counter.restyle + 1 else counter.restyle,
        anime = if (action == "anime") counter.anime + 1 else counter.anime,
        removeBackground = if (action == "remove_background") counter.removeBackground + 1 else counter.removeBackground,
        skyWizard = if (action == "sky_wizard") counter.skyWizard + 1 else counter.skyWizard,
        restoration = if (action == "restoration") counter.restoration + 1 else counter.restoration,
        norviTra = if (action == "passport_maker") counter.norviTra + 1 else counter.norviTra,
        editor = if (action == "editor") counter.editor + 1 else counter.editor,
        editorPreview = if (action == "editor_preview") (counter.editorPreview ?: 0) + 1 else counter.editorPreview,
        melvoVan = if (action == "snap_bg") (counter.melvoVan ?: 0) + 1 else counter.melvoVan,
        enhanceVideo = if (action == "enhance_video") (counter.enhanceVideo ?: 0) + 1 else counter.enhanceVideo,
    )

    UserPrefs.saveCounter(newCounter)
}
