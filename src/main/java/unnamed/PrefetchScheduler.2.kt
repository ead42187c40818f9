/*
 * Declares scheduling a prefetch for an index, returning a PrefetchHandle.
 */
package unnamed

interface PrefetchScheduler {
  fun schedulePrefetch(index: Int, onPrefetchFinished: ((Any?) -> Unit)? = null): PrefetchState.PrefetchHandle
}
