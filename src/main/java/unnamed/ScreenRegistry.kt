/*
 * Maps each screen provider class to a factory that builds a Voyager Screen from a provider
 * instance.
 */
package unnamed

import cafe.adriel.voyager.core.screen.Screen
import kotlin.reflect.KClass

object ScreenRegistry {

    val screenFactories = ScreenEffectMap<KClass<out ScreenProvider2>, (ScreenProvider2) -> Screen>()

    /**
     * Runs the block with the registry as receiver, so it can register factories in
     * screenFactories.
     */
    fun configure(block: ScreenRegistry.() -> Unit) = block()

    fun  createScreen(
        provider: ScreenProvider2,
    ): Screen {
        // Looks up by the exact runtime class of the provider, so a subclass with no entry of its
        // own makes this throw.
        val factory = screenFactories[provider::class]
            ?: throw IllegalStateException("ScreenProvider not registered: ${provider::class.name()}")
        return factory(provider)
    }
}
