/*
 * Tracks named effects for each screen key. registerEffect appends an effect, hasEffect checks
 * whether a key is present, and a() runs the onDispose callbacks when a screen goes away.
 */
package unnamed

import cafe.adriel.voyager.core.screen.Screen

/*
 * This service centralizes storage of side effects to be executed on screen lifecycle.
 * Side effects registered here are run, most recently registered first, when the screen is disposed.
 */
object ScreenEffectRegistry : cafe.adriel.voyager.core.lifecycle.b {
    val effectsByScreen = ScreenEffectMap<String, CopyOnWriteHashSet<ScreenEffect>>()

    override fun a(screen: Screen) {
        // The set is removed first, so its effects run once and any later registration for that
        // key starts fresh. Sorting ascending by order and then reversing puts the highest order
        // first.
        effectsByScreen.remove(screen.key)
            ?.sortedWith(EffectOrderComparator())
            ?.reversed()
            ?.forEach { it.onDispose?.invoke() }
    }

    fun hasEffect(
        screen: Screen,
        effectKey: String,
    ): Boolean {
        return effectsByScreen[screen.key]
            ?.any { effect ->
                effect.effectKey == effectKey
            } ?: false
    }

    fun registerEffect(
        screen: Screen,
        effectKey: String,
    ): ScreenEffect {
        val screenKey = screen.key
        // The first registration for a screen creates and stores its set.
        val effects = this.effectsByScreen[screenKey] ?: CopyOnWriteHashSet<ScreenEffect>().also { this.effectsByScreen[screenKey] = it }

        val effect =
            ScreenEffect(
                effectKey = effectKey,
                order = effects.count() + 1,
            )

        effects.add(effect)
        return effect
    }

    private class EffectOrderComparator : Comparator<ScreenEffect> {
        override fun compare(
            e1: ScreenEffect,
            e2: ScreenEffect,
        ): Int {
            return compareValues(e1.order, e2.order)
        }
    }
}
