package app.stamps

import app.prefs.SimInfoProvider
import app.runtime.LambdaBase

internal class SystemImsiProvider(private val deviceInfo: SimInfoProvider) : LambdaBase<String?>(0), () -> String? {
    override fun invoke(): String? {
        // Reads a telephony system property through reflection on platform classes; any failure,
        // including missing classes or fields, yields null.
        try {
            val classLoader = deviceInfo.context.getClassLoader()

            val systemPropertiesClass = classLoader.loadClass("android.os.SystemProperties")

            val telephonyPropertiesClass = classLoader.loadClass("android.telephony.TelephonyProperties")
            val getMethod = systemPropertiesClass.getMethod("get", String::class.java)
            val propertyField = telephonyPropertiesClass.getDeclaredField("PROPERTY_IMSI")

            // get is static, so the receiver argument is ignored.
            return getMethod.invoke(systemPropertiesClass, propertyField.get(null) as String) as String
        } catch (ignore: Throwable) {

        }
        return null
    }
}
