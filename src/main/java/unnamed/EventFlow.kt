package unnamed

/** A stream of one-shot events a view model exposes read-only. */
typealias EventFlow<T> = kotlinx.coroutines.flow.SharedFlow<T>
