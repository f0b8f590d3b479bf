package app.imagesave

// Case-insensitive string comparison; both instances compare the same way.
class CaseInsensitiveComparator(private val mode: Int) : (String?, String?) -> Int {
    companion object {
        val ASCENDING  = CaseInsensitiveComparator(0)
        val DESCENDING = CaseInsensitiveComparator(1)
    }
    /**
     * Ignores the mode, so both instances compare the same. A null argument throws
     * NullPointerException.
     */
    override fun invoke(a: String?, b: String?) = a!!.compareTo(b!!, ignoreCase = true)
}
