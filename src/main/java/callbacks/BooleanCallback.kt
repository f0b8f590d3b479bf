package callbacks

/** A menu's one-shot action, such as the background menu's generate button. */
interface BooleanCallback {
    fun onSelect()
}
