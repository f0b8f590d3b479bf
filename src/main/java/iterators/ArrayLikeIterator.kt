/*
 * Iterates over one of several array-like sources, with kind choosing the source type and index as
 * the shared cursor. The secondary constructors set kind 2, 3, 4, 5 or 7 for primitive and object
 * arrays. The primary constructor accepts any kind, including 0, 1 and 6. Primitive elements come
 * back as their unsigned counterparts, so a byte of -1 is returned as the UByte 255.
 */
package iterators

import java.util.NoSuchElementException

class ArrayLikeIterator(private val source: Any?, private val kind: Int) : Iterator<Any?> {
    private var index = 0

    constructor(array: ShortArray) : this(array, 5)
    constructor(array: IntArray) : this(array, 3)
    constructor(array: LongArray) : this(array, 4)
    constructor(array: Array<*>) : this(array, 7)
    constructor(array: ByteArray) : this(array, 2)

    /**
     * The source is cast again on each call, so a kind that does not match the source throws
     * ClassCastException. Any kind outside 0 to 6 is treated as an object array.
     */
    override fun hasNext(): Boolean = when (kind) {
        0 -> index < (source as IndexedSource).size
        1 -> index < (source as r0.c_2).a
        2 -> index < (source as ByteArray).size
        3 -> index < (source as IntArray).size
        4 -> index < (source as LongArray).size
        5 -> index < (source as ShortArray).size
        6 -> index < (source as el.e_2).c()
        else -> index < (source as Array<*>).size
    }

    override fun next(): Any? {
        return when (kind) {
            0 -> (source as IndexedSource).elementAt(index++)
            // A null element throws, but index has already moved past it.
            1 -> (source as r0.c_2).b[index++]
                ?: throw NullPointerException(
                    "null cannot be cast to non-null type T of androidx.compose.runtime.collection.IdentityArraySet"
                )
            2 -> {
                // The bounds check comes before the increment, so a failed call leaves index
                // unchanged; for example, at size 3 and index 3 it throws and index stays 3.
                val i = index
                val b = source as ByteArray
                if (i >= b.size) throw NoSuchElementException(index.toString())
                index++
                b[i].toUByte()
            }
            3 -> {
                val i = index
                val b = source as IntArray
                if (i >= b.size) throw NoSuchElementException(index.toString())
                index++
                b[i].toUInt()
            }
            4 -> {
                val i = index
                val b = source as LongArray
                if (i >= b.size) throw NoSuchElementException(index.toString())
                index++
                b[i].toULong()
            }
            5 -> {
                val i = index
                val b = source as ShortArray
                if (i >= b.size) throw NoSuchElementException(index.toString())
                index++
                b[i].toUShort()
            }
            6 -> {
                // Reuses hasNext for the bounds check before reading and advancing.
                if (!hasNext()) throw NoSuchElementException()
                (source as el.e_2).get(index++)
            }

            else -> try {
                (source as Array<*>)[index++]
            } catch (e: ArrayIndexOutOfBoundsException) {
                index-- // do not advance pointer
                throw NoSuchElementException(e.message)
            }
        }
    }
}
