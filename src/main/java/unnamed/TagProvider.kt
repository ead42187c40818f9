/*
 * Declares an interface for types that expose a set of string tags.
 */
package unnamed

interface TagProvider {
    val tags: Set<String>
}
