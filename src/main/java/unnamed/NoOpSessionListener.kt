/*
 * Implements StartStopCallbacks with start and stop methods that do nothing.
 */
package unnamed

internal class NoOpSessionListener : StartStopCallbacks {
    override fun start() = Unit
    override fun stop() = Unit
}
