/*
 * Declares an object handler for Any that adds no members of its own.
 */
package unnamed

internal class EmptyObjectHandler : ObjectHandler<Any>
