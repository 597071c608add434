/*
 * Rebuilds every outgoing request with a User-Agent taken from the http.agent system property,
 * with non-ASCII characters removed, falling back to "Android-Agent". The url, method, body and a
 * copy of the tags carry over, new headers are built from the original's, and the rebuilt request
 * continues down the chain.
 */
package app.api2

import ce.c0_2
import ce.g0_2
import ce.h0_2
import ce.v_2
import ce.w_2
import ce.x_2
import app.http.g_2
import java.util.Collections

/**
 * Adds User-Agent Header field to a request.
 */
object UserAgentInterceptor : x_2 {

    override fun a(chain: x_2.a_2): h0_2 {
        // A chain of any other type than g_2 makes this cast throw ClassCastException.
        val originalRequest: c0_2 = (chain as g_2).f
        val url: w_2? = originalRequest.b
        val method: String = originalRequest.c
        val body: g0_2? = originalRequest.e
        val tags: MutableMap<Class<*>, Any> =
            if (originalRequest.f.isEmpty()) LinkedHashMap() else originalRequest.f.toMutableMap()
        val b = originalRequest.d_4.g()
        // Non-ASCII characters are not allowed in header values
        val property = System.getProperty("http.agent")?.replace(Regex("[^\\x00-\\x7F]"), "")
        // A property made only of non-ASCII characters, such as "ü", strips to an empty string and
        // also falls back to the default.
        val userAgentString =
            if (property == null || property.isEmpty()) "Android-Agent" else property
        v_2.n.a("User-Agent")
        v_2.n.b(userAgentString, "User-Agent")
        b.d("User-Agent")
        b.b("User-Agent", userAgentString)
        checkNotNull(url) { "url == null" }
        val headers: v_2 = b.c()
        val immutableTags: Map<Class<*>, Any> =
            if (tags.isEmpty()) emptyMap() else Collections.unmodifiableMap(LinkedHashMap(tags))
        val requestWithUserAgent: c0_2 = c0_2(url, method, headers, body, immutableTags)
        return chain.c(requestWithUserAgent)
    }
}
