/*
 * Declares a single accessor for an optional content rectangle.
 */
package unnamed

interface Contentable {

    fun getContent(): FloatRect?
}
