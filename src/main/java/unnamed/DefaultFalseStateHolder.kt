package unnamed

/**
 * Passes false to StateHolder as the initial value.
 */
internal class DefaultFalseStateHolder : StateHolder<StateValue>(false) {
}
