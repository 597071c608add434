/*
 * Declares the remote calls the SDK makes: a tracker lookup by path segment, attribution info for
 * an app and user id, posting an engagement event with identity and version headers, fetching the
 * SDK config, and posting a crash report. NetworkService creates the implementation of this
 * interface.
 */
package app.api2

import af.y_2
import ce.i0_2
import df.a_2
import df.f_2
import df.i_2
import df.j_2
import df.k_2
import df.s_2
import df.t_2
import event.EngagementEvent
import ir.metrix.AttributionData
import ir.metrix.network.ResponseModel
import ir.metrix.network.SDKConfigResponseModel
import ir.metrix.sentry.model.SentryCrashModel
import ja.b_2
import ja.o_2

internal interface ApiClient {
    @f_2("https://tracker.sdk.example/{metrixTracker}")
    fun fetchTracker(@s_2("metrixTracker") metrixTracker: String): o_2<y_2<i0_2>>

    @f_2("https://api.sdk.example/analyze/attribution/{appId}/app-user-attribution-info")
    fun fetchAttributionInfo(@s_2("appId") appId: String, @t_2("user-id") userId: String): o_2<AttributionData>

    /**
     * Only this path is relative; every other call here carries an absolute URL on its own host.
     */
    @k_2("Content-Type: application/json")
    @df.o_2("/v3/engagement_event")
    fun sendEngagementEvent(
        @i_2("X-Application-Id") applicationId: String,
        @i_2("Authorization") authorizationHeader: String,
        @i_2("MTX-Platform") platform: String,
        @i_2("MTX-SDK-Version") sdkVersion: String,
        @a_2 engagementEvent: EngagementEvent
    ): o_2<ResponseModel>

    @f_2("https://api.sdk.example/apps/{appId}/sdk-config-v3")
    fun fetchSdkConfig(@s_2("appId") appId: String): o_2<SDKConfigResponseModel>

    /**
     * Headers arrive as a caller-built map rather than as fixed parameters like those of the
     * engagement event.
     */
    @df.o_2("https://sentry.sdk.example/api/6/store/?stacktrace.app.packages=ir.metrix")
    fun sendCrashReport(
        @j_2 headers: Map<String, String>,
        @a_2 crashModel: SentryCrashModel
    ): b_2
}
