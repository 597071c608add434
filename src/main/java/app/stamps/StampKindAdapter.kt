package app.stamps

import app.metrix.core.GlobalHolder
import app.util.AttributePair
import app.util.MapUtils
import java.util.Collections

internal class StampKindAdapter(private val kind: Int) : StampAdapter() {

    /**
     * Any kind other than system attributes or user info maps to the referrer stamp type.
     */
    override fun getType(): StampType {
        return when (kind) {
            KIND_SYSTEM_ATTR -> StampType.SYSTEM_ATTRIBUTES_STAMP
            KIND_USER_INFO -> StampType.USER_INFO_STAMP
            else -> StampType.REFERRER_INFO_STAMP
        }
    }

    override fun attributes(): Map<String, Any?> {
        return when (kind) {
            KIND_REFERRER_INFO -> {
                val reporter = GlobalHolder.metrixComponent
                val referrerData = reporter.referrerHolder().referrerData
                val available = referrerData.available
                val ibt = referrerData.ibt
                val referralTime = referrerData.referralTime
                val referrer = referrerData.referrer
                MapUtils.toMap(
                    AttributePair("available", available),
                    AttributePair("ibt", ibt),
                    AttributePair("referralTime", referralTime),
                    AttributePair("referrer", referrer)
                )
            }
            KIND_SYSTEM_ATTR -> {
                val reporter = GlobalHolder.metrixComponent
                val safeValueGetter = reporter.safeValueGetter()
                // Empty tracker token and store strings become null rather than being passed
                // through as empty.
                val trackerToken = if (safeValueGetter.trackerToken.isNotEmpty())
                    safeValueGetter.trackerToken else null
                val store = if (safeValueGetter.store.isNotEmpty()) safeValueGetter.store else null
                MapUtils.toMap(
                    AttributePair("trackerToken", trackerToken),
                    AttributePair("store", store)
                )
            }
            else -> {
                // Every kind other than referrer and system attributes, including unknown values,
                // produces the user id map.
                val reporter = GlobalHolder.metrixComponent
                val userInfo = reporter.userInfo.get()
                val id = userInfo.userId
                val userId = if (id.isNotEmpty()) id else null
                // singletonMap accepts a null value, so the userId key is present even when the id
                // is empty; the map is immutable.
                Collections.singletonMap("userId", userId)
            }
        }
    }

    companion object {
        private const val KIND_REFERRER_INFO = 0
        private const val KIND_SYSTEM_ATTR = 1
        private const val KIND_USER_INFO = 2
    }
}
