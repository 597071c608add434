package app.prefs

/**
 * The older storage of the analytics SDK, which the session id may be carried over from; nothing
 * is kept there in this app.
 */
class ExpireOption
