/*
 * Attaches a ripple to this modifier node only while LocalRippleConfiguration provides a
 * configuration. On attach, and again whenever an observed read changes, it reads the local inside
 * observeReads, so a later change to the configuration calls onObservedReadsChanged once more. A
 * null configuration removes the delegated ripple, and a non-null one creates the ripple once and
 * keeps it. The ripple's color and alpha are lambdas that read the configuration each time they
 * are invoked, so they are not fixed when the ripple is created.
 */
package unnamed

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.ObserverModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.observeReads
import androidx.compose.ui.unit.Dp
import com.garrotia.design.compose.material.ripple.fork.CommonRippleNode

/** Delegates to a [CommonRippleNode] while a ripple configuration is provided. */
internal class RippleConfigNode(
    private val interactionSource: InteractionSource,
    private val bounded: Boolean,
    private val radius: Dp,
    private val color: ColorProducer
) : DelegatingNode(), CompositionLocalConsumerModifierNode, ObserverModifierNode {

    // Only created lazily, once a ripple configuration is available
    private var rippleNode: DelegatableNode? = null

    override fun onAttach() {
        invalidateRipple()
    }

    override fun onObservedReadsChanged() {
        invalidateRipple()
    }

    private fun createRippleNode() {
        val color = object : ColorProducer {
            override fun invoke(): Color {
                val color = this@RippleConfigNode.color()
                // A specified color from the producer takes priority over the configuration's
                // color.
                if (color.isSpecified) return color
                // Fall back to the color of the provided ripple configuration
                val configuration = currentValueOf(LocalRippleConfiguration)
                if (configuration != null && configuration.color.isSpecified) {
                    return configuration.color
                }
                // Reached when neither the producer nor the configuration gives a specified color.
                throw IllegalStateException("LocalRippleConfiguration must be defined with a color")
            }
        }

        val rippleAlpha = { getRippleAlpha() }
        rippleNode = delegate(CommonRippleNode(interactionSource, bounded, radius, color, rippleAlpha))
    }

    private fun getRippleAlpha(): RippleAlpha {
        return currentValueOf(LocalRippleConfiguration)
            ?.rippleAlpha
            ?: error("LocalRippleConfiguration must be defined with a ripple alpha")
    }

    private fun removeRippleNode() {
        // Undelegating detaches the ripple from this node before the reference is dropped.
        rippleNode?.let { undelegate(it) }
        rippleNode = null
    }

    private fun invalidateRipple() {
        // Reads made inside this block are tracked, and without observeReads a change to
        // LocalRippleConfiguration would never reach onObservedReadsChanged.
        observeReads { updateRippleState() }
    }

    private fun updateRippleState() {
        val configuration = currentValueOf(LocalRippleConfiguration)
        if (configuration == null) {
            removeRippleNode()
        } else if (rippleNode == null) {
            createRippleNode()
        }
    }
}
