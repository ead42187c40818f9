/*
 * Marker interface that adds no members beyond those of Annotatable.
 */
package unnamed

interface ScreenLifecycle2 : Annotatable
