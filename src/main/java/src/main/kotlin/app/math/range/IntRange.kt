/*
 * Closed int range with step 1 whose equality and hash treat every empty range as one value, so
 * EMPTY (1..0) equals 5..3.
 */
package app.math.range

class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1) {

    override fun isEmpty(): Boolean = this.first > this.last

    override fun equals(other: Any?): Boolean =
        other is IntRange && (this.isEmpty() && other.isEmpty() || this.first == other.first && this.last == other.last)

    /**
     * All empty ranges hash to -1 to agree with equals.
     */
    override fun hashCode(): Int = if (this.isEmpty()) -1 else (31 * this.first + this.last)

    override fun toString(): String = "${this.first}..${this.last}"

    companion object {
        val EMPTY: IntRange = IntRange(1, 0)
    }
}
