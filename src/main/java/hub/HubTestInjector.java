package hub;

import market.neel.app.hub.HubTestActivity;

public interface HubTestInjector {
    /**
     * The activity component implements this to hand the hub debug screen the shared hub
     * connection.
     */
    void injectHubTest(HubTestActivity hubTestActivity);
}
