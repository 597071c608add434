/*
 * Mutable SLF4J LoggingEvent whose public fields QueueingLogger.addEvent fills before queueing it;
 * each getter returns its field directly, so later writes to a field show through the getters.
 */
package app.logging;

import org.slf4j.Marker;
import org.slf4j.event.Level;
import org.slf4j.event.LoggingEvent;
import org.slf4j.helpers.SubstituteLogger;

public class LogEvent implements LoggingEvent {

    /**
     * getLoggerName calls getName on this, so it must be set before that getter runs or a
     * NullPointerException follows.
     */
    public SubstituteLogger logger;
    public Object[] arguments;
    public Level level;
    public String message;
    public Throwable throwable;
    /**
     * Milliseconds since the epoch, taken from System.currentTimeMillis in addEvent.
     */
    public long timeStamp;
    public String threadName;

    @Override
    public Level getLevel() {
        return level;
    }

    /**
     * QueueingLogger's calls take no marker, so none is kept.
     */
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
        return message;
    }

    @Override
    public String getThreadName() {
        return threadName;
    }

    @Override
    public Object[] getArgumentArray() {
        return arguments;
    }

    @Override
    public long getTimeStamp() {
        return timeStamp;
    }

    @Override
    public Throwable getThrowable() {
        return throwable;
    }
}
