package app.callbacks;

import db.OpenHelper;

/**
 * An interface for others to retrieve the underlying {@link OpenHelper}.
 */
public interface DelegateProvider {
    /**
     * Returns the helper this object forwards its calls to.
     */
    OpenHelper getDelegate();
}
