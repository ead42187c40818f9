package com.garrotia.mms.additional.attachments.navigation

import cafe.adriel.voyager.core.screen.Screen
import com.garrotia.mms.additional.attachments.MmsAdditionalAttachmentsScreen
import com.garrotia.navigation.routing.Routes
import unnamed.RouteConfigurer
import cafe.adriel.voyager.core.registry.ScreenRegistry

class MmsAdditionalAttachmentsRouter : RouteConfigurer {
    @Suppress("UNCHECKED_CAST")
    override fun ScreenRegistry.configure() {
        // Each lookup builds a new screen from the route, and only its medias list is passed on.
        val factory: (Routes.BottomSheet.MmsAdditionalAttachments) -> Screen = { route ->
            MmsAdditionalAttachmentsScreen(medias = route.medias)
        }
        // Factories are keyed by their route class, so the erased argument type always matches.
        screens[Routes.BottomSheet.MmsAdditionalAttachments::class] = factory as (Any?) -> Screen
    }
}
