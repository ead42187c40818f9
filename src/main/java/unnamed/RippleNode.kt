/*
 * Draws press ripples for a Compose node through a host view taken from a container attached to
 * the given ViewGroup. A press obtains the host, starts a ripple with the size and colour computed
 * in the last draw, and stores the host in snapshot state. Draw then sizes the host and paints it
 * on the native canvas. Releasing the press removes the ripple, and forgetting or abandoning the
 * node disposes its host.
 */
package unnamed

import android.view.ViewGroup
import androidx.compose.foundation.interaction.PressInteraction

/**
 * Ripple node that draws its ripples through a host view obtained from [view].
 */
@StableNode
internal class RippleNode constructor(
    private val bounded: Boolean,
    private val radius: Dp,
    private val colorState: ReadableState<ColorValue>,
    private val rippleAlphaState: ReadableState<RippleAlpha>,
    private val view: ViewGroup
) : BaseRippleNode(bounded, rippleAlphaState), RememberObserver, RippleHostKey {

    /**
     * Created on the first press and reused afterwards.
     */
    private var rippleInstance: RippleContainer? = null
    private val rippleState = SnapshotStateFactory.mutableStateOf<RippleHostView?>(null)
    private val pressedState = SnapshotStateFactory.mutableStateOf(true)
    /**
     * Both are written in draw and read by startInteraction, so a press before the first draw
     * passes Size.Zero and -1.
     */
    private var layoutSize: Size = Size.Zero
    private var rippleSize: Int = -1

    // Flipping the state invalidates every draw pass that read it.
    private val restartAction: ValueProvider2<Unit> = ValueProvider2 { pressed = !pressed }

    /**
     * Clearing the host here also invalidates the draw passes that read it.
     */
    override fun onReset() {
        ripple = null
    }

    override fun DrawScopeOverlay.draw() {
        layoutSize = size
        // A NaN radius means none was given, so the end radius is computed from the draw size and
        // bounded; otherwise the given radius is converted to pixels.
        rippleSize =
            if (radius.value.isNaN()) MathUtils2.roundToInt(
                RippleRadius.endRadius(
                    this@draw,
                    bounded,
                    this@draw.size
                )
            ) else roundToPx(radius)
        val color = colorState.value.packedValue()
        val pressedAlpha = rippleAlphaState.value.pressedAlpha

        drawOverlay()
        drawStateLayer(this, radius, color)

        val canvas = drawContext.canvas
        // Read only to subscribe this draw pass to restarts.
        pressed
        val rippleHost = ripple
        if (rippleHost != null) {
            rippleHost.setRippleProperties(this@draw.size, rippleSize, color, pressedAlpha)
            rippleHost.draw(canvas.nativeCanvas)
        }
    }

    override fun startInteraction(interaction: PressInteraction.Press, scope: ScopeProvider) {
        val rippleContainer = getOrCreateRippleInstance().obtainRippleHost(this)
        rippleContainer.addRipple(
            interaction,
            bounded,
            layoutSize,
            rippleSize,
            colorState.value.packedValue(),
            rippleAlphaState.value.pressedAlpha,
            restartAction
        )
        // Storing the host in snapshot state makes draw, which reads ripple, run again.
        ripple = rippleContainer
    }

    override fun onRemembered() {}

    override fun onForgotten() {
        disposeRipple()
    }

    override fun endInteraction(interaction: PressInteraction.Press) {
        ripple?.removeRipple()
    }

    override fun onAbandoned() {
        disposeRipple()
    }

    var pressed: Boolean
        get() = pressedState.value
        set(value) {
            pressedState.value = value
        }

    var ripple: RippleHostView?
        get() = rippleState.value
        private set(value) {
            rippleState.value = value
        }

    private fun disposeRipple() {
        rippleInstance?.disposeRippleHost(this)
    }

    private fun getOrCreateRippleInstance(): RippleContainer {
        rippleInstance?.let { return it }

        return RippleContainers.createRippleContainer(view).also { rippleInstance = it }
    }

}
