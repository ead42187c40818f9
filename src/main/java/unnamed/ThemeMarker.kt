/*
 * An Element subtype that adds no members of its own.
 */
package unnamed

interface ThemeMarker : Element
