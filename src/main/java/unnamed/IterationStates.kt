package unnamed

/**
 * Separate marker instances, so each state can be told apart from real values.
 */
object IterationStates {
    @JvmField
    val NULL = StateFlowSymbol("NULL")
    @JvmField
    val UNINITIALIZED = StateFlowSymbol("UNINITIALIZED")
    @JvmField
    val DONE = StateFlowSymbol("DONE")
}
