package unnamed

import androidx.compose.foundation.layout.ModifierLocalConsumedWindowInsets
import androidx.compose.foundation.layout.WindowInsets

/**
 * Reads the insets from [ModifierLocalConsumedWindowInsets] and provides, under the same key,
 * the insets computed from them by [calculateInsets].
 */
private abstract class WindowInsetsModifier :
    ModifierLocalModifierNode<WindowInsets>,
    ModifierLocalConsumer {
    /**
     * Snapshot state, so readers of value see each recomputation; holds WindowInsets(0, 0, 0, 0)
     * until the first update.
     */
    private val insetsState = mutableStateOf<WindowInsets>(WindowInsets(0, 0, 0, 0))

    private var insets: WindowInsets
        get() = insetsState.value
        set(value) {
            insetsState.value = value
        }

    override val value: WindowInsets
        get() = insets

    override val key
        get() = ModifierLocalConsumedWindowInsets

    /**
     * Recomputes on every modifier-local update, reading the insets provided above under the same
     * key this node provides.
     */
    override fun onModifierLocalsUpdated(scope: ModifierLocalReadScope) {
        with(scope) {
            insets = calculateInsets(
                with(ModifierLocalConsumedWindowInsets) {
                    getCurrent()
                },
            )
        }
    }

    /**
     * Calculates the insets to provide from the insets read from the modifier local
     * ([modifierLocalInsets]).
     */
    abstract fun calculateInsets(modifierLocalInsets: WindowInsets): WindowInsets
}
