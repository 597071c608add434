/* Stand-in for the unserved Metrix analytics SDK: the engagement-event response model, used by the app only as a type. */
package ir.metrix.network;

/**
 * Body of the response to a sent event parcel. The app reads none of its fields.
 */
public class ResponseModel {
}
