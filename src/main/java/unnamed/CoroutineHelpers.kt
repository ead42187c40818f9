/*
 * Each read calls DispatcherFactory.create() again rather than caching one dispatcher.
 */
package unnamed

val defaultDispatcher: Dispatcher
    get() = DispatcherFactory.create()
