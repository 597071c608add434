package app.prefs

/**
 * A list kept in the module's [PreferenceStore]: every change marks it for the next write.
 */
interface ActivityFlow<T> : MutableList<T> {

    /** Marks the list to be written at the store's next flush. */
    fun markDirty()

    /** Same as [markDirty]: the list is written at the store's next flush. */
    fun save() = markDirty()
}

/** The same persisted list, under the name the session code uses. */
typealias PersistedList<T> = ActivityFlow<T>
