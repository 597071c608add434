package app.messaging

/**
 * An analytics event as stored before sending; its JSON names its kind under "type".
 */
abstract class Event
