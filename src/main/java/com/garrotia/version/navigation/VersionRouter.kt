package com.garrotia.version.navigation

import com.garrotia.navigation.routing.Routes
import com.garrotia.version.VersionScreen

internal class VersionRouter : RouteConfigurer {

	override fun ScreenRegistry.configure() {
		// The route's deprecatedVersion is handed unchanged to VersionScreen.
		register<Routes.VersionManagement> { route ->
			VersionScreen(deprecatedVersion = route.deprecatedVersion)
		}
	}
}
