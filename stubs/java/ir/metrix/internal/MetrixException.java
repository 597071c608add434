/* Stand-in for the unserved Metrix analytics SDK: the SDK's checked exception type. */
package ir.metrix.internal;

/**
 * An error raised inside the SDK.
 */
public class MetrixException extends Exception {
}
