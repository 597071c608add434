/* Stand-in for the unserved Metrix analytics SDK: the crash report body, used by the app only as a type. */
package ir.metrix.sentry.model;

/**
 * Body of a crash report sent to the SDK's crash collector. The app sets none of its fields.
 */
public class SentryCrashModel {
}
