package app.prefs

import android.content.Context
import android.telephony.TelephonyManager

/**
 * The device's context and telephony service, which the analytics module's stamps read the SIM's
 * details from; the telephony service is null on a device without one.
 */
open class DeviceInfoProvider(val context: Context, val telephonyManager: TelephonyManager?)

/** The same device information, under the name the stamps use. */
typealias SimInfoProvider = DeviceInfoProvider
