/*
 * Open class declaring no members; subclasses get everything from its superclass.
 */
package unnamed

open class CollectionBase : kotlin.collections.a()
