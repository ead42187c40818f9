package unnamed

/**
 * Represents the data model for an illustrated title.
 *
 * @property title The title of the illustration.
 * @property illustration The illustration itself.
 * @property description The optional description of the illustration.
 */
internal sealed class IllustratedTitleModel(
    open val title: Int,
    open val illustration: Int,
    open val description: Int?
)
