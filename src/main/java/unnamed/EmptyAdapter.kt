/*
 * A class implementing Flow2 of Any that adds no members of its own.
 */
package unnamed

class EmptyAdapter : Flow2<Any> {
}
