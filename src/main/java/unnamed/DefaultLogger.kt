/*
 * Declares a stateless singleton that implements FlushPolicy and adds no members of its own.
 */
package unnamed

internal object DefaultLogger : FlushPolicy
