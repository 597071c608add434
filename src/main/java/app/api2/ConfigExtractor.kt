package app.api2

import ir.metrix.network.SDKConfigResponseModel
import functional.e_2

/**
 * Extracts the SDK config from an SDKConfigResponseModel.
 */
internal class ConfigExtractor<T, R> : e_2<T, R> {
    companion object {
        val instance = ConfigExtractor<Any, Any>()
    }

    /**
     * Throws ClassCastException unless t is an SDKConfigResponseModel.
     */
    override fun apply(t: T): R {
        return (t as SDKConfigResponseModel).config as R
    }
}
