/*
 * Generic interface adding nothing beyond MenuItem2 for the same D.
 */
package unnamed

interface GenericMarker3<D> : MenuItem2<D>
