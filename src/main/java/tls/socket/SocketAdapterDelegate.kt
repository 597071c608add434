/*
 * Wraps a factory so that the real SocketAdapter is created lazily from the first socket the
 * factory matches, and is then reused for every later socket. The TLS calls forward to that
 * adapter; until one exists they do nothing or return null.
 */
package tls.socket

import okhttp3.Protocol as b0_2
import javax.net.ssl.SSLSocket
import okhttp3.internal.platform.android.SocketAdapter

class SocketAdapterDelegate(
    private val socketAdapterFactory: SocketAdapterFactory
) : SocketAdapter {
    interface SocketAdapterFactory {
        fun matchesSocket(socket: SSLSocket): Boolean

        fun createAdapter(socket: SSLSocket): SocketAdapter?
    }

    private var delegate: SocketAdapter? = null

    override fun matchesSocket(socket: SSLSocket): Boolean {
        return socketAdapterFactory.matchesSocket(socket)
    }

    override fun isSupported(): Boolean {
        return true
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        return getDelegate(socket)?.getSelectedProtocol(socket)
    }

    override fun configureTlsExtensions(socket: SSLSocket, hostname: String?, protocols: List<b0_2>) {
        getDelegate(socket)?.configureTlsExtensions(socket, hostname, protocols)
    }

    /**
     * Synchronized so that concurrent first calls create at most one adapter; if createAdapter
     * returns null, delegate stays null and the next matching socket tries again.
     */
    @Synchronized
    fun getDelegate(socket: SSLSocket): SocketAdapter? {
        if (delegate == null && socketAdapterFactory.matchesSocket(socket)) {
            delegate = socketAdapterFactory.createAdapter(socket)
        }

        return delegate
    }
}
