/*
 * Single-method interface turning data plus optional image request options into a string.
 */
package unnamed

internal fun interface OptionsFormatter<in T : Any> {
    fun format(data: T, options: ImageRequestOptions?): String
}
