package unnamed

import android.util.Log
import java.util.logging.Level
import java.util.logging.LogRecord

/**
 * Maps a JUL [LogRecord] level to an Android log priority level.
 */
fun toAndroidLevel(record: LogRecord): Int = record.androidLevel

val LogRecord.androidLevel: Int
  get() {
    return when {
      // Anything above INFO maps to WARN, for example SEVERE 1000 and WARNING 900; no level maps
      // to ERROR.
      level.intValue() > Level.INFO.intValue() ->
        /** severe -> Log.WARN, warning -> Log.WARN */
        Log.WARN

      level.intValue() == Level.INFO.intValue() ->
        /** info -> Log.INFO */
        Log.INFO

      else ->
        /** fine -> Log.DEBUG, config -> Log.DEBUG */
        Log.DEBUG
    }
  }
