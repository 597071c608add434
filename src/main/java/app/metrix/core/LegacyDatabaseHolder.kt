/*
 * Wraps one ExpireOption, set once at construction and exposed as legacyDatabase.
 */
package app.metrix.core

import app.prefs.ExpireOption

class LegacyDatabaseHolder(
    val legacyDatabase: ExpireOption
)
