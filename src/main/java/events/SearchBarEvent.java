package events;

/**
 * Posted on the EventBus when the wallet's search bar opens or closes; the wallet list collapses
 * its app bar while the search bar is open.
 */
public class SearchBarEvent {

    /**
     * True when the search bar was opened.
     */
    public final boolean expanded;

    public SearchBarEvent(boolean expanded) {
        this.expanded = expanded;
    }
}
