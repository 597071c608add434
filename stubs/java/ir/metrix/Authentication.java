/* Stand-in for the unserved Metrix analytics SDK: the SDK's authentication helper, used by the app only as a type. */
package ir.metrix;

/**
 * Authentication helper handed to the SDK's network service. The app calls nothing on it.
 */
public class Authentication {
}
