package loading

/** A screen part that has its host show or hide the loading dialog under a title. */
interface LoadingListener {
    fun showEditorTitle(withTitle: String, loading: Boolean)
}
