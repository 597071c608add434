/*
 * Adapts Conscrypt-backed TLS sockets for OkHttp. It recognises them, enables session tickets,
 * sets the ALPN protocol names and reads back the negotiated application protocol. Each per-socket
 * operation first checks Conscrypt.isConscrypt, so other sockets are left untouched and yield a
 * null protocol. The companion factory lets SocketAdapterDelegate create an adapter on demand,
 * matching a socket only when the Conscrypt platform is supported and the socket belongs to it.
 */
package tls.socket

import okhttp3.Protocol as b0_2
import javax.net.ssl.SSLSocket
import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.SocketAdapter
import org.conscrypt.Conscrypt

class ConscryptSocketAdapter : SocketAdapter {
    override fun matchesSocket(socket: SSLSocket): Boolean {
        return Conscrypt.isConscrypt(socket)
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        return if (isSupported(socket)) {
            Conscrypt.getApplicationProtocol(socket)
        } else {
            null
        }
    }

    /**
     * Same check as matchesSocket, under the name the operations below use.
     */
    fun isSupported(socket: SSLSocket): Boolean = matchesSocket(socket)

    /**
     * Reports whether the Conscrypt platform is available at all, unlike the one-argument
     * overload, which tests a single socket.
     */
    override fun isSupported(): Boolean {
        return ConscryptPlatform.isSupported
    }

    override fun configureTlsExtensions(socket: SSLSocket, hostname: String?, protocols: List<b0_2>) {
        if (isSupported(socket)) {
            Conscrypt.setUseSessionTickets(socket, true)

            val protocolNames = Platform.alpnProtocolNames(protocols)
            Conscrypt.setApplicationProtocols(socket, protocolNames.toTypedArray())
        }
    }

    companion object {
        val factory: SocketAdapterDelegate.SocketAdapterFactory = object : SocketAdapterDelegate.SocketAdapterFactory {
            override fun matchesSocket(sslSocket: SSLSocket): Boolean {
                return ConscryptPlatform.isSupported && Conscrypt.isConscrypt(sslSocket)
            }

            override fun createAdapter(sslSocket: SSLSocket): SocketAdapter {
                return ConscryptSocketAdapter()
            }
        }
    }
}
