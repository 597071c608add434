/*
 * Builds the ApiClient on the first read of apiClient. It takes the moshi instance from the global
 * component and makes a builder with the analytics base URL plus entries built from moshi and the
 * IO scheduler. It then stores that builder in ClientBuilderHolder, adds UserAgentInterceptor to
 * the shared client builder and creates the interface.
 */
package app.api2

import af.z_2
import ce.a0_2
import app.metrix.core.GlobalHolder
import app.metrix.core.MetrixSchedulers
import app.metrix.core.ServerTimeManager
import ir.metrix.Authentication
import ir.metrix.UserInfoHolder
import java.util.Objects

internal class NetworkService(
    val timeProvider: ServerTimeManager,
    val userInfoHolder: UserInfoHolder,
    val authentication: Authentication
) {
    /**
     * Kotlin lazy is synchronized by default, so concurrent first reads still build one client per
     * NetworkService instance.
     */
    private val lazyApiClient = lazy {
        GlobalHolder.metrixComponent.moshiProvider.get().moshi.let {
            z_2.b_2().apply {
                a("https://analytics.sdk.example/")
                d.add(cf.a_2(Objects.requireNonNull(it, "moshi == null"), false, false, false))
                e.add(qb.f_2(Objects.requireNonNull(MetrixSchedulers.io, "scheduler == null"), false))
            }.also { ClientBuilderHolder.builder = it }
        }
        ClientBuilderHolder.clientBuilder.a(UserAgentInterceptor)
        ClientBuilderHolder.builder.c(a0_2(ClientBuilderHolder.clientBuilder))
        ClientBuilderHolder.builder.b().b(ApiClient::class.java)
    }
    val apiClient: ApiClient get() = lazyApiClient.value
}
