/*
 * Declares an internal interface that adds nothing to BaseInterface.
 */
package unnamed

internal interface ExtendedInterface : BaseInterface
