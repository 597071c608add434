package app.prefs

import java.security.SecureRandom

/**
 * Random ids, such as a new session's id.
 */
object RandomIds {

    private const val CHARACTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"

    private val random = SecureRandom()

    /** A random id of [length] letters and digits. */
    fun generate(length: Int): String =
        (1..length).map { CHARACTERS[random.nextInt(CHARACTERS.length)] }.joinToString("")
}
