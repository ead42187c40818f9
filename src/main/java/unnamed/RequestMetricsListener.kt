/*
 * Declares callbacks for when a request to a host starts or fails, and for timing given as a tick
 * delta and milliseconds.
 */
package unnamed

interface RequestMetricsListener {
  fun onRequestStart(host: String)
  fun onRequestError(host: String, throwable: Throwable)
  fun onRequestTiming(ticksDelta: Long, responseTimeMs: Long)
}
