/*
 * Wraps a Datadog InternalLogger, and its CallFilterItemMarker scope is always null.
 */
package unnamed

import com.datadog.android.api.InternalLogger

class InternalLoggerWrapper(val internalLogger: InternalLogger) : CallFilterItemMarker {
  override val scope: Scope?
    get() = null

  companion object
}
