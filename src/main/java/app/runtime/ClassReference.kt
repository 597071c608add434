package app.runtime

/**
 * A [ClassContainer] implementation which is backed by a [Class] instance.
 */
internal class ClassReference(override val jClass: Class<*>, moduleName: String): ClassContainer {
    /**
     * Equality and hash depend only on jClass; moduleName is not stored and takes no part.
     */
    override fun equals(other: Any?): Boolean {
        return other is ClassReference && jClass == other.jClass
    }

    override fun hashCode(): Int {
        return jClass.hashCode()
    }

    override fun toString(): String {
        return jClass.toString() + " (Kotlin reflection is not available)"
    }
}
