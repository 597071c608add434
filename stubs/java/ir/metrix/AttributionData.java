/* Stand-in for the unserved Metrix analytics SDK: the attribution response model, used by the app only as a type. */
package ir.metrix;

/**
 * Body of the attribution-info response. The app reads none of its fields.
 */
public class AttributionData {
}
