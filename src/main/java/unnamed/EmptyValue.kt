/*
 * Empty class implementing Flow2 over Any, with no members of its own.
 */
package unnamed

class EmptyValue : Flow2<Any> {
}
