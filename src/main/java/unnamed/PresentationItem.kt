/*
 * Lets callers name a TimeZoneViewState as a PresentationItem.
 */
package unnamed

typealias PresentationItem = TimeZoneViewState
