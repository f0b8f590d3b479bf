package ixvelio.app.remove.screen.preview.customview

/** The template loading view's retry button. */
interface AnimeResultUiModel {
    fun onRefreshTemplateClick()
}
