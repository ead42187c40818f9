/*
 * Exposes a single read-only flag, isStarted, for callers to query.
 */
package unnamed

interface AppStateProvider {
    val isStarted: Boolean
}
