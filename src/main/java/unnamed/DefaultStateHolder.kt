/*
 * Holds a TractorAnimations from createDefaultState, deferred through lazyValueOf.
 */
package unnamed

val defaultState: LazyValue<TractorAnimations> = lazyValueOf { createDefaultState() }

fun createDefaultState(): TractorAnimations {
    return TractorAnimations()
}
