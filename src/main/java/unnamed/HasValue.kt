/*
 * A NamedItem that also exposes a non-null value of any type.
 */
package unnamed

interface HasValue : NamedItem {
    fun getValue(): Any
}
