/* Stand-in for the unserved Metrix analytics SDK: the SDK-config response model. */
package ir.metrix.network;

import ir.metrix.internal.SDKConfig;

/**
 * Body of the SDK-config response; it carries the config.
 */
public class SDKConfigResponseModel {

    private SDKConfig config;

    /**
     * Returns the config sent by the server.
     *
     * @return the config
     */
    public SDKConfig getConfig() {
        return config;
    }
}
