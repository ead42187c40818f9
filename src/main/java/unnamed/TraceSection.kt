/*
 * Wraps Android trace sections; beginTrace returns null and endTrace ignores its token.
 */
package unnamed

import android.os.Trace

object TraceSection {
      fun beginTrace(name: String): Any? {
            Trace.beginSection(name)
            return null
        }

      fun endTrace(token: Any?) {
            Trace.endSection()
        }

}
