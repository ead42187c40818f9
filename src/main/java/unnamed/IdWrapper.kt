/*
 * Holds one ItemId in a plain class whose equality is by identity.
 */
package unnamed

internal class IdWrapper(val id: ItemId)
