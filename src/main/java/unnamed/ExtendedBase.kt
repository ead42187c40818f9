/*
 * An open subclass of Base that adds nothing, so that other classes can extend it.
 */
package unnamed

open class ExtendedBase : Base()
