package market.neel.app.events;

/**
 * Posted on the EventBus by WalletActivity when its search bar opens or closes; the wallet screen
 * collapses or expands its app bar in response.
 */
public class SearchEvent {

    /**
     * True while the search bar is expanded.
     */
    public final boolean expanded;

    public SearchEvent(boolean expanded) {
        this.expanded = expanded;
    }
}
