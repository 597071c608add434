/*
 * Declares an empty class with no fields or methods.
 */
package app.injection2;

public class UnusedPlaceholder {
}
