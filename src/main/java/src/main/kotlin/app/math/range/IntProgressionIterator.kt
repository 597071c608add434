/*
 * Walks an int progression from first toward last by step, returning each value and clearing
 * hasRemaining once the returned value equals the final element.
 */
package app.math.range

import java.util.NoSuchElementException

class IntProgressionIterator(first: Int, last: Int, val step: Int) : IntIterator() {
    val finalElement: Int = last
    /**
     * Starts empty when step points away from last, e.g. first 5, last 1, step 1.
     */
    var hasRemaining: Boolean = if (step > 0) first <= last else first >= last
    var next: Int = if (hasRemaining) first else finalElement
    override fun hasNext(): Boolean = hasRemaining

    override fun nextInt(): Int {
        val value = next
        if (value == finalElement) {
            if (!hasRemaining) throw NoSuchElementException()
            hasRemaining = false
        } else {
            next += step
        }
        return value
    }
}
