package error

/** A tool screen's loading state, shown by BaseToolActivity. */
interface BackgroundState

object BackgroundIdle : BackgroundState

/** progress: whether the user may cancel the dialog. */
class BackgroundProgress(@JvmField val progress: Boolean) : BackgroundState
