package unnamed

/**
 * Another name for StateFlow: a read-only flow that always holds a current value.
 */
typealias StateStream<T> = kotlinx.coroutines.flow.StateFlow<T>
