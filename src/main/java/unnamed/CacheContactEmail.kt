/*
 * Contact email with a label, a value and an id defaulting to 0.
 */
package unnamed

public data class CacheContactEmail(
    public val id: Int = 0,
    public val label: String,
    public val value: String
)
