package app.prefs

import kotlin.properties.ReadWriteProperty

/**
 * A property kept in the module's [PreferenceStore] (`var x by store.IntPref(...)`).
 */
interface PropertyDelegate<T> : ReadWriteProperty<Any?, T>
