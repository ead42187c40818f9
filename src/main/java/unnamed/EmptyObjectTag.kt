/*
 * Declares an EmptyObjectTag class that implements Flow2 of Any and adds no members.
 */
package unnamed

class EmptyObjectTag : Flow2<Any>
