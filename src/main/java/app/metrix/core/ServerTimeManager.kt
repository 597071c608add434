/*
 * Keeps an offset between server time and the device clock, stored through the preference store,
 * and turns device times into server times by adding it. Only updateServerDifference writes the
 * offset; until it does, the other methods add zero.
 */
package app.metrix.core

import app.prefs.ExpiryPolicy
import app.prefs.PreferenceStore
import app.rx.callbacks.AppLog
import java.util.concurrent.TimeUnit
import kotlin.math.absoluteValue

class ServerTimeManager(metrixStorage: PreferenceStore) {
    var serverDifference: ExpiryPolicy by metrixStorage.PreferenceDelegate(
        "server_time_difference",
        ExpiryPolicy(0, TimeUnit.MILLISECONDS),
        ExpiryPolicy::class.java
    )
        private set

    /**
     * Adds the stored offset and the duration to the current time: an offset of 3,600,000 ms
     * and 5 seconds give the current time plus 3,605,000 ms.
     */
    fun serverTimeAfter(duration: Long, unit: TimeUnit): ExpiryPolicy {
        val difference = serverDifference
        val millis = unit.toMillis(duration)
        return ExpiryPolicy(
            System.currentTimeMillis() + difference.toMillis() + millis,
            TimeUnit.MILLISECONDS
        )
    }

    /**
     * Shifts a device timestamp: 1,000 ms with an offset of 3,600,000 ms gives 3,601,000 ms.
     */
    fun applyServerDifference(time: ExpiryPolicy): ExpiryPolicy {
        val difference = serverDifference
        val millis = time.toMillis()
        return ExpiryPolicy(
            difference.toMillis() + millis,
            TimeUnit.MILLISECONDS
        )
    }

    /**
     * Same result as serverTimeAfter with a zero duration.
     */
    fun currentServerTime(): ExpiryPolicy {
        val now = System.currentTimeMillis()
        return ExpiryPolicy(
            serverDifference.toMillis() + now,
            TimeUnit.MILLISECONDS
        )
    }

    fun updateServerDifference(serverTime: ExpiryPolicy) {
        AppLog.debug(
            "Config", "Updating server time difference.", "Server time" to serverTime)
        val difference = ExpiryPolicy(
            serverTime.toMillis() - System.currentTimeMillis(),
            TimeUnit.MILLISECONDS
        )
        // Offsets under one hour leave the stored value as it was. A server 5,000,000 ms ahead is
        // stored, but one 1,800,000 ms ahead is not. A server 7,200,000 ms behind counts by size
        // and is stored as negative.
        val serverDifference = difference.value.absoluteValue
        if (difference.timeUnit.toMillis(serverDifference) >= TimeUnit.HOURS.toMillis(
                1
            )
        ) {
            this.serverDifference = difference
        }
    }
}
