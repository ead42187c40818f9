/*
 * AppDispatchers is another name for CoroutineDispatchers, one and the same type.
 */
package unnamed

typealias AppDispatchers = CoroutineDispatchers
