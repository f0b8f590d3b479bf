package error

/**
 * A tool screen's loading state, shown by BaseToolActivity: a progress dialog, a titled loading
 * dialog (BackgroundSelection), or none.
 */
interface BackgroundState

/**
 * No work in progress: the loading dialog closes.
 */
object BackgroundIdle : BackgroundState

/**
 * Work in progress; progress is whether the user may cancel the dialog.
 */
class BackgroundProgress(@JvmField val progress: Boolean) : BackgroundState
