/*
 * Marker interface that adds no members beyond those of Marker5.
 */
package unnamed

interface Op1Extension : Marker5
