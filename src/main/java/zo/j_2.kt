package zo

/**
 * The object that EventDispatcher's mode 0 marks by setting [m]. R8 gave it this name; its own code
 * is not part of the project and nothing in it creates mode 0, so only the flag stands here.
 */
class j_2 {
    @JvmField
    var m: Boolean = false
}
