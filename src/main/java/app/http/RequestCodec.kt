/*
 * Declares the steps of one HTTP exchange: creating the request body sink, writing, flushing and
 * finishing the request, reading response headers, length, body and trailers, and cancelling.
 */
package app.http

import ce.c0_2
import ce.h0_2
import qe.a0_2
import qe.y_2

interface RequestCodec {
    fun createRequestBody(request: c0_2, contentLength: Long): y_2

    fun writeRequestHeaders(request: c0_2)

    fun flushRequest()

    fun finishRequest()

    fun readResponseHeaders(expectContinue: Boolean): h0_2.a_2?

    fun reportedContentLength(response: h0_2): Long

    fun openResponseBodySource(response: h0_2): a0_2

    fun trailers(): ge.h_2

    fun cancel()
}
