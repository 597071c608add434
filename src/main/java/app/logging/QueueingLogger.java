/*
 * Turns each LevelLogger call into a LogEvent and appends it to a caller-supplied queue instead of
 * writing output. Every logging method funnels into addEvent, which records time, thread, level,
 * message, arguments and throwable. The queue is held by reference and only added to here; reading
 * events back out happens wherever else the queue is held.
 */
package app.logging;

import java.util.Queue;

import loggers.LevelLogger;
import support.NamedLogger;

public class QueueingLogger implements LevelLogger {

    public String name;
    public NamedLogger source;
    public Queue<LogEvent> queue;

    /**
     * source.name is copied once here, so getName keeps returning that value even if the source's
     * name later changes.
     */
    public QueueingLogger(NamedLogger source, Queue<LogEvent> queue) {
        this.source = source;
        this.name = source.name;
        this.queue = queue;
    }

    @Override
    public void logTrace(String msg, Object arg) {
        // A single argument is wrapped in a one-element array so that every event stores its
        // arguments the same way.
        addEvent(LogLevel.TRACE, msg, new Object[]{arg}, null);
    }

    @Override
    public void logDebug(String msg, Object param1) {
        addEvent(LogLevel.DEBUG, msg, new Object[]{param1}, null);
    }

    @Override
    public void logInfo(String msg, Object param1) {
        addEvent(LogLevel.INFO, msg, new Object[]{param1}, null);
    }

    @Override
    public void logWarn(String msg, Object param1) {
        addEvent(LogLevel.WARN, msg, new Object[]{param1}, null);
    }

    @Override
    public void logError(String msg, Object param1) {
        addEvent(LogLevel.ERROR, msg, new Object[]{param1}, null);
    }

    @Override
    public void logError(String msg, Throwable t) {
        // Throwable overloads store no argument array; the exception goes into the event's
        // throwable field instead.
        addEvent(LogLevel.ERROR, msg, null, t);
    }

    @Override
    public void logTrace(String msg) {
        addEvent(LogLevel.TRACE, msg, null, null);
    }

    @Override
    public void logInfo(String msg) {
        addEvent(LogLevel.INFO, msg, null, null);
    }

    @Override
    public void logError(String msg) {
        addEvent(LogLevel.ERROR, msg, null, null);
    }

    @Override
    public void logDebug(String format, Object... argArray) {
        // The varargs array is stored as given, not copied, so a caller that passes its own array
        // and then changes it also changes the queued event.
        addEvent(LogLevel.DEBUG, format, argArray, null);
    }

    @Override
    public void logError(String format, Object... argArray) {
        addEvent(LogLevel.ERROR, format, argArray, null);
    }

    @Override
    public void logDebug(String msg, Object param1, Object param2) {
        addEvent(LogLevel.DEBUG, msg, new Object[]{param1, param2}, null);
    }

    @Override
    public void logInfo(String msg, Object param1, Object param2) {
        addEvent(LogLevel.INFO, msg, new Object[]{param1, param2}, null);
    }

    @Override
    public void logWarn(String msg, Throwable t) {
        addEvent(LogLevel.WARN, msg, null, t);
    }

    @Override
    public void logError(String msg, Object param1, Object param2) {
        addEvent(LogLevel.ERROR, msg, new Object[]{param1, param2}, null);
    }

    @Override
    public String getName() {
        return name;
    }

    public final void addEvent(LogLevel level, String msg,
                          Object[] arguments, Throwable throwable) {
        LogEvent event = new LogEvent();
        event.timeStamp = System.currentTimeMillis();
        event.level = level;
        event.logger = source;
        event.message = msg;
        event.arguments = arguments;
        // Captured at call time, so the event keeps the logging thread's name even if another
        // thread later reads the queue.
        event.threadName = Thread.currentThread().getName();
        event.throwable = throwable;
        // Queue.add throws IllegalStateException when a capacity-bounded queue is full, and that
        // exception reaches the caller of the logging method.
        queue.add(event);
    }
}
