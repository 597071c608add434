package app.headers

import okhttp3.Headers
import okhttp3.internal.addHeaderLenient
import okio.BufferedSource

/**
 * Reads header lines from [source] up to the first blank line.
 */
internal class HeadersReader(
    /** The source to read headers from. */
    private val source: BufferedSource)
{
    /**
     * One budget of 262144 (256 * 1024) shared by every line this reader reads, shrinking by each
     * line's character count.
     */
    private var headerLimit: Long = HEADER_LIMIT.toLong()

    /** Read headers or trailers. */
    fun readHeaders(): Headers {
        val result = Headers.Builder()
        // parse the result headers until the first blank line
        var line: String
        while (true) {
            line = readLine()
            // A blank line ends the header block.
            if (line.isEmpty()) {
                break
            }

            // Search from index 1 so a leading colon is not taken as the separator; the line is
            // nonempty here.
            val index = line.indexOf(':', 1)
            if (index != -1) {
                val name = line.substring(0, index)
                val value = line.substring(index + 1)

                addHeaderLenient(result, name, value)
            } else if (line[0] == ':') {
                // Only a leading colon: empty name, rest of the line as value.
                addHeaderLenient(result, "", line.substring(1))
            } else {
                // No colon: empty name, the full line as value.
                addHeaderLenient(result, "", line)
            }
        }
        return result.build()
    }

    fun readLine(): String {
        // readUtf8LineStrict throws EOFException when no newline arrives within the remaining
        // limit or the source ends.
        val line = source.readUtf8LineStrict(headerLimit)
        headerLimit -= line.length
        return line
    }

    private companion object {
        const val HEADER_LIMIT = 256 * 1024
    }
}
