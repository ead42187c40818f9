/*
 * Holds one logging event as plain mutable fields: setters fill the logger name, level, message,
 * thread, throwable, timestamp, caller data and arguments, and addMarker collects markers into a
 * lazily created list. No method validates its input.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Marker;
import org.slf4j.event.Level;

public class LogEvent2 implements LogEventContract {

    public String loggerName;
    public Level level;
    public String message;

    public String threadName;

    public Throwable throwable;
    public long timeStamp;

    public CallerData callerData;

    public Object[] argumentArray;
    public List<Marker> markers;

    public void addMarker(Marker marker) {
        // Null markers are dropped, so the list holds only non-null entries, and it stays null
        // until the first marker arrives.
        if (marker == null)
            return;
        if (markers == null) {
            markers = new ArrayList<>(2);
        }
        this.markers.add(marker);
    }

    public Level getLevel() {
        return level;
    }

    public CallerData getCallerData() {
        return callerData;
    }


    /**
     * Stores the caller's array itself, so later changes to that array show up in this event.
     */
    public void setArgumentArray(Object[] argumentArray) {
        this.argumentArray = argumentArray;
    }
    public void setLevel(Level level) {
        this.level = level;
    }
    public void setCallerData(CallerData callerData) {
        this.callerData = callerData;
    }


    public void setLoggerName(String loggerName) {
        this.loggerName = loggerName;
    }


    public void setMessage(String message) {
        this.message = message;
    }


    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }


    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }


    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
