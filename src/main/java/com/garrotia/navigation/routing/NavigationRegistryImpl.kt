/*
 * Registers every injected route configurer's screens in Voyager's ScreenRegistry when
 * initNavigation is called.
 */
package com.garrotia.navigation.routing

import cafe.adriel.voyager.core.registry.ScreenRegistry
import unnamed.NavigationRegistry
import unnamed.RouteConfigurer

class NavigationRegistryImpl(
    private val routers: Set<@JvmSuppressWildcards RouteConfigurer>
) : NavigationRegistry {

    override fun initNavigation() {
        ScreenRegistry {
            // Each configurer runs its configure() inside the same registry block, in the set's
            // iteration order.
            routers.forEach { with(it) { configure() } }
        }
    }
}
