package app.logging;

import org.slf4j.Marker;
import org.slf4j.event.Level;
import org.slf4j.event.LoggingEvent;
import org.slf4j.helpers.SubstituteLogger;

/**
 * Mutable public fields; events are built by QueueingLogger.addEvent.
 */
public class LogEvent implements LoggingEvent {

    public SubstituteLogger logger;
    public Object[] arguments;

    /**
     * The level, marker, message, thread, time and throwable are not kept (see
     * QueueingLogger.addEvent), so their getters give null or 0.
     */
    @Override
    public Level getLevel() {
        return null;
    }

    @Override
    public Marker getMarker() {
        return null;
    }

    @Override
    public String getLoggerName() {
        return logger.getName();
    }

    @Override
    public String getMessage() {
        return null;
    }

    @Override
    public String getThreadName() {
        return null;
    }

    @Override
    public Object[] getArgumentArray() {
        return arguments;
    }

    @Override
    public long getTimeStamp() {
        return 0;
    }

    @Override
    public Throwable getThrowable() {
        return null;
    }
}
