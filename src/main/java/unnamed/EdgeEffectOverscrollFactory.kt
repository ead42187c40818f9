/*
 * Creates Android edge-effect overscroll effects from four stored inputs. equals and hashCode
 * compare those same four inputs, so two factories built from equal inputs count as equal and hash
 * alike.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.AndroidEdgeEffectOverscrollEffect

private class EdgeEffectOverscrollFactory(
    private val context: Context,
    private val density: DensityConverter,
    private val edgeEffectSize: Long,
    private val overscrollConfig: ScaffoldScope
) : ColorsProvider {

    /**
     * Each call constructs a new effect; nothing is cached between calls.
     */
    override fun create(): NestedScrollBehavior {
        return AndroidEdgeEffectOverscrollEffect(
            context,
            density,
            edgeEffectSize,
            overscrollConfig
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as EdgeEffectOverscrollFactory

        if (context != other.context) return false
        if (density != other.density) return false
        // The packed Long size is compared through PackedColor.equalsValue, matching
        // PackedColor.hashValue in hashCode so equal factories share a hash.
        if (!PackedColor.equalsValue(edgeEffectSize, other.edgeEffectSize)) return false
        if (overscrollConfig != other.overscrollConfig) return false

        return true
    }

    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + density.hashCode()
        result = 31 * result + PackedColor.hashValue(edgeEffectSize)
        result = 31 * result + overscrollConfig.hashCode()
        return result
    }
}
