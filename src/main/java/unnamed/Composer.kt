/*
 * Declares the operations a composition runs through: paired start and end group calls, change
 * checks that feed skip decisions, remembered-value and local reads, node creation and side
 * effects. The typed change checks and the Int id hash default to the general forms, and the
 * companion holds one shared sentinel for empty remembered slots.
 */
package unnamed

import androidx.compose.runtime.CompositionContext
import kotlin.coroutines.CoroutineContext

interface Composer {

    val applier: ComposerApplier

    val recomposeScope: RestartScope

    val compositionLocalScope: RecomposeScope2

    val isInserting: Boolean

    val isDisposed: Boolean

    val recomposeScopeHolder: RecomposeScopeHolder

    val coroutineContext: CoroutineContext

    fun changed(value: Any?): Boolean

    /**
     * Each typed check boxes its argument and defers to changed, so an implementation must
     * override only changed.
     */
    fun changedInstance(value: Any?): Boolean = changed(value)

    fun changedBoolean(value: Boolean): Boolean = changed(value)

    fun changedFloat(value: Float): Boolean = changed(value)

    fun changedInt(value: Int): Boolean = changed(value)

    fun changedLong(value: Long): Boolean = changed(value)

    fun compositeKeyHash(): Long

    /**
     * Long.hashCode XORs the upper and lower 32 bits, so 0x1_0000_0002 gives 3.
     */
    fun compositeIdHash(): Int = compositeKeyHash().hashCode()

    fun shouldSkip(): Boolean

    fun shouldExecute(parametersChanged: Boolean, flags: Int): Boolean

    fun sideEffect(effect: () -> Unit)

    fun buildContext(): NodeContext<*>

    fun createCompositionContext(): CompositionContext

    fun <T> createNode(factory: () -> T)

    fun <V, T> apply(value: V, block: T.(V) -> Unit)

    fun rememberedValue(): Any?

    fun updateRememberedValue(value: Any?)

    fun <T> consume(key: FactoryState<T>): T

    fun recordRead(value: LocalProvision<*>)

    fun updateValues(values: Array<LocalProvision<*>>)

    fun updateScope(scope: RestartScope)

    fun startRestartableGroup(key: Int): Composer

    fun startReplaceGroup(key: Int)

    fun startReusable(key: Int)

    fun startMovableGroup(key: Int, dataKey: Any?)

    fun startReplaceableGroup(key: Int, dataKey: Any?)

    fun skipGroup(changed: Boolean)

    fun startDefaults()

    fun endReplaceableGroup()

    fun endReplaceGroup()

    fun endMovableGroup()

    fun endDefaults()

    fun startReusableNode()

    fun endReusableGroup()

    fun skipCurrentGroup()

    fun skipUntilGroupEnd()

    fun startNode()

    fun endNode()

    fun endGroup()

    fun endScope()

    fun endSkipped()

    companion object {
        // As an anonymous object using identity equality, it equals no caller value, not even
        // null, so an empty slot stays distinct from a remembered null.
        private val EMPTY: Any = object {
            override fun toString(): String = "Empty"
        }

        /**
         * Marker held by a slot that has no remembered value yet.
         */
        val empty get() = EMPTY
    }
}
