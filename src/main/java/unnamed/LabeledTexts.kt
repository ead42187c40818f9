/*
 * Supplies a primary and a secondary text, either of which may be null.
 */
package unnamed

interface LabeledTexts {
    fun getPrimaryText(): String?
    fun getSecondaryText(): String?
}
