/*
 * Gives HolderBase an open internal subclass that adds no members of its own.
 */
package unnamed

internal open class BaseHolder : HolderBase()
