/*
 * Registers, in the Voyager screen registry, a factory that turns a Routes.VersionManagement route
 * into a VersionScreen carrying that route's deprecatedVersion.
 */
package com.garrotia.version.navigation

import com.garrotia.navigation.routing.Routes
import com.garrotia.version.VersionScreen
import unnamed.RouteConfigurer
import cafe.adriel.voyager.core.registry.ScreenRegistry

internal class VersionRouter : RouteConfigurer {

	override fun ScreenRegistry.configure() {
		register<Routes.VersionManagement> { route ->
			VersionScreen(deprecatedVersion = route.deprecatedVersion)
		}
	}
}
