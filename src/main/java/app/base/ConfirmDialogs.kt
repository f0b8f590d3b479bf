package app.base

/** No title, the common cancel text, "OK", no negative action. */
fun BaseToolActivity.showConfirmDialog(
    title: String? = null,
    message: String?,
    okText: String? = null,
    positiveAction: () -> Unit,
    negativeAction: (() -> Unit)? = null,
) {
    val flags = 4 or (if (title == null) 1 else 0) or (if (okText == null) 8 else 0) or (if (negativeAction == null) 32 else 0)
    BaseToolActivity.showConfirmDialogDefault(this, title, message, okText, positiveAction, negativeAction, flags)
}
