/*
 * ApplicationScope is another name for AppScope, one and the same type.
 */
package unnamed

typealias ApplicationScope = AppScope
