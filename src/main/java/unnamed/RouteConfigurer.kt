package unnamed

import cafe.adriel.voyager.core.registry.ScreenRegistry

/**
 * A feature's routes: registers a screen factory for each of its route types.
 */
interface RouteConfigurer {
    fun ScreenRegistry.configure()
}
