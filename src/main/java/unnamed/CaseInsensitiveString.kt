/*
 * Wraps a string whose equality and hash code both ignore letter case, so it can key hash sets and
 * maps.
 */
package unnamed

class CaseInsensitiveString(val content: String) {
    private val lowercaseHash = content.lowercase().hashCode()

    override fun equals(other: Any?): Boolean = (other as? CaseInsensitiveString)?.content.equals(content, ignoreCase = true)
    override fun hashCode(): Int = lowercaseHash
    override fun toString(): String = content
}
