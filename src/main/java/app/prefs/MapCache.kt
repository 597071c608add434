package app.prefs

/**
 * Marks a map kept in the module's [PreferenceStore].
 */
interface MapCache
