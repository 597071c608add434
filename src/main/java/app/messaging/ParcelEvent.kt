package app.messaging

/**
 * An analytics event as sent in a parcel; its JSON names its kind under "type".
 */
abstract class ParcelEvent
