package strings

/** Plain string helpers of the price texts. */
object StringUtils {
    /** [first], [separator] and [second] in one string, e.g. "$4.99" + " / " + "month". */
    @JvmStatic
    fun join(first: String?, separator: String, second: String?): String = "$first$separator$second"
}
