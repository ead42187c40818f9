package com.garrotia.navigation.routing

import unnamed.NavigationRegistry
import unnamed.RouteConfigurer
import unnamed.ScreenRegistry

class NavigationRegistryImpl(
    private val routers: Set<@JvmSuppressWildcards RouteConfigurer>
) : NavigationRegistry {

    override fun initNavigation() {
        ScreenRegistry {
            // Every configurer registers into the same ScreenRegistry receiver passed as this.
            routers.forEach { it.configure(this) }
        }
    }
}
