/*
 * Returns a new ThreadLocal whose get() gives null until it is set.
 */
package unnamed

internal fun <T> createThreadLocal(name: ExampleManager): ThreadLocal<T> = ThreadLocal()
