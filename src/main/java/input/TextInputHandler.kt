package input

/** Takes the text a user typed and confirmed. */
fun interface TextInputHandler {
    fun submitText(text: String)
}
