package anime.result

/** The result screen's leave-unsaved dialog: its negative button only closes the dialog. */
object AnimeResultDialogActions {
    val negativeAction: () -> Unit = {}
}
