/*
 * Holds the lifecycle state and network service it is given. It exposes the current SDKConfig and
 * its last update time as properties read and written through the preference store's
 * PreferenceDelegate.
 */
package app.metrix.core

import app.api2.NetworkService
import app.prefs.ExpiryPolicy
import app.prefs.PreferenceStore
import ir.metrix.internal.SDKConfig
import java.util.concurrent.TimeUnit

class ConfigManager(
    metrixLifecycle: LifecycleState,
    networkCourier: NetworkService,
    metrixStorage: PreferenceStore
) {
    val lifecycle: LifecycleState = metrixLifecycle
    val courier: NetworkService = networkCourier

    companion object {
        val defaultRetentionTimeSeconds = ExpiryPolicy(3L, TimeUnit.DAYS)
        val throttleTime = ExpiryPolicy(3L, TimeUnit.SECONDS)
        val configExpireTime = ExpiryPolicy(30L, TimeUnit.MINUTES)
    }

    var config: SDKConfig by metrixStorage.PreferenceDelegate("sdk_config", SDKConfig(), SDKConfig::class.java)

    /**
     * Zero milliseconds is the default handed to the delegate; ConfigCallback writes currentTime()
     * here after each successful fetch.
     */
    var configLastUpdateTime: ExpiryPolicy by metrixStorage.PreferenceDelegate(
        "config_last_update_time",
        ExpiryPolicy(0, TimeUnit.MILLISECONDS),
        ExpiryPolicy::class.java
    )
}
