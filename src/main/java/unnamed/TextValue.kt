/*
 * Wraps a string whose toString returns the raw text unchanged.
 */
package unnamed

class TextValue(val value: String) {
    override fun toString(): String {
        return value
    }
}
