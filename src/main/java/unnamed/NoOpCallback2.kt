/*
 * Declares a Flow2 over Any with no members of its own.
 */
package unnamed

internal class NoOpCallback2 : Flow2<Any>
