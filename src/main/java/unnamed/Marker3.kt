/*
 * Marker interface that extends ConfigHooks and adds no members of its own.
 */
package unnamed

interface Marker3 : ConfigHooks
