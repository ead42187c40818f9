/*
 * Holds optional text and a list of media as a text element that can carry media and can collapse.
 * Equality and hashing use both fields.
 */
package unnamed

internal class MediaContent(
    override val text: String?,
    override val medias: List<MediaViewState>
) : TextElement, TextElement.WithMedia, TextElement.Collapsible {

    /**
     * Each override names the interface whose default it uses.
     */
    override fun isMediaOnly(): Boolean = super<TextElement.WithMedia>.isMediaOnly()
    override fun isCollapsible(): Boolean = super<TextElement.Collapsible>.isCollapsible()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaContent) return false

        if (text != other.text) return false
        if (medias != other.medias) return false

        return true
    }

    override fun hashCode(): Int {
        // Null text counts as 0; for example, null text with an empty list gives 0 * 31 + 1 = 1.
        return (text?.hashCode() ?: 0) * 31 + medias.hashCode()
    }

    override fun toString(): String {
        return "Media(text=$text, medias=$medias)"
    }
}
