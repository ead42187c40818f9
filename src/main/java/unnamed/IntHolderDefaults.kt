/*
 * Exposes a single shared default IntHolder created through intHolderOf.
 */
package unnamed

val defaultIntHolder: IntHolder = intHolderOf(1022)
