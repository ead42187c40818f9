/*
 * Describes a ripple by its bounded flag, radius and color, and creates a theme-aware ripple node
 * for an interaction source. The color comes from colorProducer when one is given, otherwise from
 * the fixed color. Equality and hashing cover all four fields, so matching configurations compare
 * equal.
 */
package unnamed

import androidx.compose.material3.DelegatingThemeAwareRippleNode

class ThemedRippleIndication(
    private val bounded: Boolean,
    private val radius: Dp,
    private val colorProducer: ColorProducer?,
    private val color: Color
) : IndicationProvider2 {
    /**
     * Fixed-color form; with no producer, createIndication wraps color in a new producer.
     */
    constructor(
        bounded: Boolean,
        radius: Dp,
        color: Color
    ) : this(
        bounded = bounded,
        radius = radius,
        colorProducer = null,
        color = color
    )

    override fun createIndication(
        interactionSource: FlowProvider
    ): IndicationInstance {
        val wi = colorProducer ?: ColorProducer { color }
        return DelegatingThemeAwareRippleNode(
            interactionSource = interactionSource,
            bounded = bounded,
            radius = radius,
            color = wi,
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThemedRippleIndication) return false

        if (bounded != other.bounded) return false
        if (radius != other.radius) return false
        // Producers compare with their own equals, so two distinct lambda instances make otherwise
        // identical indications unequal.
        if (colorProducer != other.colorProducer) return false
        if (color != other.color) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bounded.hashCode()
        result = 31 * result + radius.hashCode()
        result = 31 * result + (colorProducer?.hashCode() ?: 0)
        result = 31 * result + color.hashCode()
        return result
    }
}
