package app.runtime

/** Shared empty array. */
private val EMPTY = arrayOf<Any?>()

/** Copies the elements of this collection into a new array. */
internal fun Collection<*>.toArray(): Array<Any?> {
    // size is only an initial capacity; the loop follows the iterator, which may yield more or
    // fewer elements.
    val size = this.size
    if (size != 0) {
        val iterator = iterator()
        if (iterator.hasNext()) {
            var nsArray = arrayOfNulls<Any>(size)
            var index = 0

            while (true) {
                nsArray[index++] = iterator.next()
                if (index >= nsArray.size) {
                    if (!iterator.hasNext()) return nsArray
                    // Grow the array by about 50%
                    var newSize = (index * 3 + 1) ushr 1
                    // Once index * 3 + 1 wraps, newSize falls to or below index; cap it at
                    // Int.MAX_VALUE - 2, or fail when already there.
                    if (newSize <= index) {
                        if (index >= Int.MAX_VALUE - 2) {
                            throw OutOfMemoryError()
                        }
                        newSize = Int.MAX_VALUE - 2
                    }
                    nsArray = nsArray.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    // Shrunk from the iterator, so shrink the array to match
                    return nsArray.copyOf(index)
                }
            }
        }
    }
    // An empty collection, or an iterator that yields nothing, returns the one shared empty array.
    return EMPTY
}

/**
 * Copies the collection elements into an array.
 * The resulting array must be of the same type as the specified array.
 * If the collection fits, it is returned. If there's remaining space,
 * the first element after the end of the collection is set to `null`.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> Collection<T>.copyToArray(array: Array<T>): Array<T> {
    val size = this.size
    if (size == 0) {
        // if there are 0 elements, just null the first element of the passed in array
        if (array.isNotEmpty()) {
            // A null at index 0 marks that no elements were copied.
            array[0] = null as T
        }
    } else {
        val iterator = iterator()
        if (iterator.hasNext()) {
            // If there are elements, copy them over, growing the array if necessary
            var nsArray = if (size <= array.size) array else {
                java.lang.reflect.Array.newInstance(array::class.java.componentType, size) as Array<T>
            }

            var index = 0
            while (true) {
                nsArray[index++] = iterator.next()
                if (index >= nsArray.size) {
                    if (!iterator.hasNext()) return nsArray
                    // Grow the array by about 50%
                    var newSize = (index * 3 + 1) ushr 1
                    if (newSize <= index) {
                        if (index >= Int.MAX_VALUE - 2) {
                            throw OutOfMemoryError()
                        }
                        newSize = Int.MAX_VALUE - 2
                    }
                    nsArray = nsArray.copyOf(newSize) as Array<T>
                } else if (!iterator.hasNext()) {
                    // Shrunk from the iterator and there is room in the array, add null to the last element and finish
                    if (nsArray === array) {
                        array[index] = null as T
                        return array
                    }
                    return nsArray.copyOf(index) as Array<T>
                }
            }
        }
        // Reached when size was nonzero but the iterator yielded nothing.
        if (array.isNotEmpty()) {
            array[0] = null as T
        }
    }
    return array
}
