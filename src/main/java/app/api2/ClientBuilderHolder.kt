/*
 * Shared builder state that NetworkService assigns and configures when it creates ApiClient.
 */
package app.api2

import af.z_2
import ce.a0_2

internal object ClientBuilderHolder {
    lateinit var builder: z_2.b_2
    val clientBuilder = a0_2.a_2()
}
