/*
 * Class implementing Flow2 of Any that declares no members of its own.
 */
package unnamed

internal class NoOpListener : Flow2<Any>
