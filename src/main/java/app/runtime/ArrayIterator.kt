package app.runtime

/** An [Iterator] over a [nsArray]. */
internal class ArrayIterator<T>(private val nsArray: Array<T>) : Iterator<T> {
    private var index = 0

    override fun hasNext(): Boolean = index < nsArray.size

    override fun next(): T {
        try {
            return nsArray[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undo the increment so a failed next() leaves the position unchanged for later
            // hasNext() calls.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
