/*
 * Decides whether a Throwable may be ignored for a given, possibly null, compose node.
 */
package unnamed

interface ComposeErrorFilter {
    fun Throwable.isIgnorable(composeNode: Any?): Boolean
}
