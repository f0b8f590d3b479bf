/*
 * Collects header name/value pairs in one flat list, with each name at an even index and its
 * trimmed value right after it, then turns the list into Headers. add checks name and value
 * through HeaderChecks first, while addLine splits a raw line at a colon with no checks. get and
 * removeAll match names case-insensitively.
 */
package app.http

import en.HeaderChecks

class HeaderBuilder {
    val namesAndValues = ArrayList<String>(20)

    fun add(
        name: String,
        value: String,
    ) {
        HeaderChecks.checkName(name)
        HeaderChecks.checkValue(value, name)
        addUnchecked(name, value)
    }

    fun addLine(line: String) {
        // Searching from index 1 keeps a leading ':' as part of the name; e.g. ":path: /" splits
        // at index 5 into ":path" and " /", which is stored as "/".
        val index = line.indexOf(':', 1)
        if (index != -1) {
            val name = line.substring(0, index)
            val value = line.substring(index + 1)
            addUnchecked(name, value)
        } else if (line[0] == ':') {
            val value = line.substring(1) // Skip past the ':' character.
            addUnchecked("", value)
        } else {
            addUnchecked("", line)
        }
    }

    fun addUnchecked(
        name: String,
        value: String,
    ) {
        namesAndValues.add(name)
        namesAndValues.add(value.trim())
    }

    fun build() = Headers(namesAndValues.toTypedArray())

    fun get(name: String): String? {
        // Scanning pairs from the end returns the most recently added value when a name repeats.
        var i = namesAndValues.size - 2
        while (i >= 0) {
            if (name.equals(namesAndValues[i], ignoreCase = true)) {
                return namesAndValues[i + 1]
            }
            i -= 2
        }
        return null
    }

    fun removeAll(name: String) {
        var i = 0
        while (i < namesAndValues.size) {
            if (name.equals(namesAndValues[i], ignoreCase = true)) {
                namesAndValues.removeAt(i) // name
                namesAndValues.removeAt(i) // value
                // Stepping back two cancels the increment below, so the pair that shifted into
                // slot i is checked too.
                i -= 2
            }
            i += 2
        }
    }
}
