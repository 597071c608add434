package app.logging;

import support.NamedLogger;

/**
 * Mutable public fields; events are built by QueueingLogger.addEvent.
 */
public class LogEvent implements LogRecord {

    public NamedLogger logger;
    public Object[] arguments;
}
