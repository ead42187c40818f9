package unnamed

/** The name the copied flow code uses for kotlinx.coroutines' Flow. */
typealias Flow2<T> = kotlinx.coroutines.flow.Flow<T>
