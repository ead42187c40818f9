/*
 * Declares mapping from data of type T and image request options to V.
 */
package unnamed

interface OptionsMapper<T : Any, V : Any> {
    fun map(data: T, options: ImageRequestOptions): V
}
