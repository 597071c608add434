/*
 * Extends OkHttp's AndroidSocketAdapter without changes, passing the first constructor argument to
 * it as the SSL socket class.
 */
package tls.socket

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import okhttp3.internal.platform.android.AndroidSocketAdapter as f_2

class AndroidPlatform(
    sslParametersClass: Class<in SSLSocket>,
    sslSocketClass: Class<in SSLSocketFactory>,
    paramsClass: Class<*>
) : f_2(sslParametersClass) {
    companion object
}
