/*
 * Declares a public class with no fields, constructors or methods of its own.
 */
package app.injection2;

public class WalletCallbacks {
}
