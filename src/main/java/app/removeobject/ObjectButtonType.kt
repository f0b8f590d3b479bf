package app.removeobject

/** The look of the remove button: the plain free one, or the PRO one with the rotating ring. */
enum class ObjectButtonType {
    FREE,
    PRO
}
