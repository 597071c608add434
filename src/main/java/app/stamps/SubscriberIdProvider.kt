package app.stamps

import android.Manifest
import android.content.pm.PackageManager
import app.prefs.SimInfoProvider
import app.runtime.LambdaBase

internal class SubscriberIdProvider(private val deviceInfo: SimInfoProvider) : LambdaBase<String?>(0), () -> String? {
    override fun invoke(): String? {
        try {
            // Yields null without READ_PHONE_STATE, without a telephony manager, or if the lookup
            // throws.
            if (deviceInfo.context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
                val manager = deviceInfo.telephonyManager
                if (manager != null) {
                    return manager.subscriberId
                }
            }
        } catch (ignore: Throwable) {

        }
        return null
    }
}
