/*
 * Works as a one-argument function whose branch is chosen by kind. With a ConfigManager owner,
 * kind 0 logs a fetched SDKConfig, stores it with currentTime(), then calls markBackgrounded. Kind
 * 1 logs the Throwable and only calls markBackgrounded. Other kinds, such as 2 from the ApiClient
 * constructor, serialize an Event and return the JSON length.
 */
package app.metrix.core

import app.messaging.ApiClient
import app.messaging.Event
import app.rx.callbacks.AppLog
import com.squareup.moshi.JsonAdapter
import ir.metrix.internal.SDKConfig

class ConfigCallback private constructor(val owner: Any, val kind: Int) : (Any?) -> Any {
    constructor(configManager: ConfigManager, kind: Int) : this(configManager as Any, kind)

    constructor(apiClient: ApiClient) : this(apiClient, 2)

    override fun invoke(it: Any?): Any {
        when (this.kind) {
            0 -> {
                it as SDKConfig
                AppLog.info("Config", "New SDK config retrieved", "Config" to it)
                val manager = this.owner as ConfigManager
                manager.config = it
                manager.configLastUpdateTime = currentTime()
                manager.lifecycle.markBackgrounded()
                return Unit
            }
            1 -> {
                it as Throwable
                AppLog.error("Config", "Failed to retrieve SDK config", it)
                (this.owner as ConfigManager).lifecycle.markBackgrounded()
                return Unit
            }
            else -> {
                // Needs an ApiClient owner; a ConfigManager owner with any kind besides 0 or 1
                // fails this cast.
                @Suppress("UNCHECKED_CAST")
                return ((this.owner as ApiClient).lazyAdapter.value as JsonAdapter<Event>).toJson(it as Event).length
            }
        }
    }
}
