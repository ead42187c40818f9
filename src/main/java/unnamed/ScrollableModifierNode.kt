/*
 * Builds a scroll modifier node that delegates both to a ScrollableNode and to an overscroll node,
 * and keeps both in step with its parameters, the layout direction and the local overscroll
 * factory. The overscroll effect comes from the factory when useLocalOverscrollFactory is set, and
 * otherwise from the user. onAttach computes the direction, sets up the overscroll delegate and
 * then creates the ScrollableNode once. After that, updateParameters, onDirectionChanged and
 * onLocalOverscrollChanged push fresh values to that node through a4.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableNode
import androidx.compose.ui.node.k
import androidx.compose.ui.unit.LayoutDirection

internal class ScrollableModifierNode(
    private var state: ScrollableState,
    private var orientation: Orientation,
    private var enabled: Boolean,
    private var reverseScrolling: Boolean,
    private var flingBehavior: FlingBehavior,
    private var interactionSource: InteractionSource?,
    private var bringIntoViewSpec: BringIntoViewSpec,
    private var useLocalOverscrollFactory: Boolean,
    private var userProvidedOverscrollEffect: OverscrollEffect?
) : DelegatingNode(), ModifierNode, ObserverNode {

    /**
     * The overscroll node currently delegated to, if any. onDetach undelegates it but keeps the
     * reference, so the next attach can delegate it again.
     */
    private var overscrollDelegate: DelegatableNode? = null

    /**
     * The factory read last; onLocalOverscrollChanged compares new reads against it to skip
     * unchanged ones.
     */
    private var localOverscrollFactoryValue: OverscrollFactory? = null
    /**
     * Holds the effect created by that factory, or null until updateLocalOverscrollFactory runs,
     * and again after the factory changes.
     */
    private var overscrollFactory: OverscrollEffect? = null

    // The effect created by the local factory when that is in use, otherwise the user-provided one.
    private fun getOverscrollEffect(): OverscrollEffect? =
        if (useLocalOverscrollFactory) overscrollFactory else userProvidedOverscrollEffect

    private var isReverseDirection: Boolean = false
    private var isAttachedToScroll: Boolean = false

    /**
     * Created once in onAttach and reused across later detach and attach cycles.
     */
    private var scrollableNode: ScrollableNode? = null

    override fun isAttachedToScroll(): Boolean = isAttachedToScroll

    /**
     * Reads the factory and creates a fresh effect from it; it is reached only through the block
     * passed to k.a in updateOverscrollDelegate.
     */
    private fun updateLocalOverscrollFactory() {
        val localOverscrollFactoryValue =
            ModifierLocalReader.readCompositionLocal(this, OverscrollLocals.localOverscrollFactory())
        this.localOverscrollFactoryValue = localOverscrollFactoryValue
        overscrollFactory = localOverscrollFactoryValue?.createOverscrollEffect()
    }

    override fun onLocalOverscrollChanged() {
        val newValue = ModifierLocalReader.readCompositionLocal(this, OverscrollLocals.localOverscrollFactory())
        // Nothing is rebuilt when the factory is unchanged. On a change, the old effect and its
        // delegate are dropped before updateOverscrollDelegate runs, so a new effect is made from
        // the new factory.
        if (newValue != localOverscrollFactoryValue) {
            localOverscrollFactoryValue = newValue
            overscrollFactory = null
            overscrollDelegate?.let { undelegate(it) }
            overscrollDelegate = null
            updateOverscrollDelegate()
            scrollableNode?.a4(
                state,
                orientation,
                getOverscrollEffect(),
                enabled,
                isReverseDirection,
                flingBehavior,
                interactionSource,
                bringIntoViewSpec
            )
        }
    }

    override fun onAttach() {
        // The direction is computed first because the ScrollableNode constructor takes it.
        isReverseDirection = computeReverseDirection()
        updateOverscrollDelegate()
        // A re-attach keeps the existing ScrollableNode instead of delegating a second one.
        if (scrollableNode == null) {
            scrollableNode = delegate(
                ScrollableNode(
                    state,
                    getOverscrollEffect(),
                    flingBehavior,
                    orientation,
                    enabled,
                    isReverseDirection,
                    interactionSource,
                    bringIntoViewSpec
                )
            )
        }
    }

    override fun onDetach() {
        overscrollDelegate?.let { undelegate(it) }
    }

    private fun updateOverscrollDelegate() {
        // With no delegate yet, the effect is obtained and its node is delegated. Otherwise the
        // kept delegate is delegated again only when it is detached, as it is after onDetach.
        if (overscrollDelegate == null) {
            if (useLocalOverscrollFactory) {
                k.a(this) { updateLocalOverscrollFactory() }
            }
            getOverscrollEffect()?.let {
                val overscrollDelegated = it.node
                // Only delegate to an overscroll node that is not attached yet.
                if (!overscrollDelegated.node.isAttached) {
                    overscrollDelegate = delegate(overscrollDelegated)
                }
            }
        } else {
            if (overscrollDelegate?.node?.isAttached == false) {
                overscrollDelegate?.let { delegate(it) }
            }
        }
    }

    override fun onDirectionChanged() {
        val isReverse = computeReverseDirection()
        // Only a real flip triggers updateParameters, which is passed the current fields.
        if (isReverseDirection != isReverse) {
            isReverseDirection = isReverse
            updateParameters(
                state,
                orientation,
                useLocalOverscrollFactory,
                getOverscrollEffect(),
                enabled,
                reverseScrolling,
                flingBehavior,
                interactionSource,
                bringIntoViewSpec
            )
        }
    }

    private fun computeReverseDirection(): Boolean {
        // The layout direction is read only while the node is attached; otherwise Ltr is assumed.
        val layoutDirection = if (isAttached) ModifierNodeUtils.requireLayoutDirection(this) else LayoutDirection.Ltr
        return ScrollableDefaults.reverseDirection(layoutDirection, orientation, reverseScrolling)
    }

    /**
     * Stores the new parameters and rebuilds the overscroll delegate only when the effect's source
     * could have changed. It then recomputes the direction and forwards everything to
     * scrollableNode.
     */
    fun updateParameters(
        state: ScrollableState,
        orientation: Orientation,
        useLocalOverscrollFactory: Boolean,
        overscrollEffect: OverscrollEffect?,
        enabled: Boolean,
        reverseScrolling: Boolean,
        flingBehavior: FlingBehavior,
        interactionSource: InteractionSource?,
        bringIntoViewSpec: BringIntoViewSpec
    ) {
        this.state = state
        this.orientation = orientation
        var useLocalOverscrollFactoryChanged = false
        if (this.useLocalOverscrollFactory != useLocalOverscrollFactory) {
            this.useLocalOverscrollFactory = useLocalOverscrollFactory
            useLocalOverscrollFactoryChanged = true
        }
        var overscrollEffectChanged = false
        // A new user effect is stored even while the local factory is in use, so it takes over if
        // useLocalOverscrollFactory later turns false.
        if (userProvidedOverscrollEffect != overscrollEffect) {
            userProvidedOverscrollEffect = overscrollEffect
            overscrollEffectChanged = true
        }

        // A new user-provided effect only matters when the local factory is not in use.
        if (useLocalOverscrollFactoryChanged || (overscrollEffectChanged && !useLocalOverscrollFactory)) {
            overscrollDelegate?.let { undelegate(it) }
            overscrollDelegate = null
            updateOverscrollDelegate()
        }
        this.enabled = enabled
        this.reverseScrolling = reverseScrolling
        this.flingBehavior = flingBehavior
        this.interactionSource = interactionSource
        this.bringIntoViewSpec = bringIntoViewSpec

        // Runs after orientation and reverseScrolling are stored, since computeReverseDirection
        // reads those fields.
        isReverseDirection = computeReverseDirection()
        scrollableNode?.a4(
            state,
            orientation,
            getOverscrollEffect(),
            enabled,
            isReverseDirection,
            flingBehavior,
            interactionSource,
            bringIntoViewSpec
        )
    }
}
