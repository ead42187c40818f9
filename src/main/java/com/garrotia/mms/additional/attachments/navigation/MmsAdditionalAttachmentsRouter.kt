/*
 * Registers, in a Voyager ScreenRegistry, a factory that turns a
 * Routes.BottomSheet.MmsAdditionalAttachments route into an MmsAdditionalAttachmentsScreen built
 * from that route's medias.
 */
package com.garrotia.mms.additional.attachments.navigation

import cafe.adriel.voyager.core.screen.Screen
import com.garrotia.mms.additional.attachments.MmsAdditionalAttachmentsScreen
import com.garrotia.navigation.routing.Routes
import unnamed.RouteConfigurer
import cafe.adriel.voyager.core.registry.ScreenRegistry

class MmsAdditionalAttachmentsRouter : RouteConfigurer {
    @Suppress("UNCHECKED_CAST")
    override fun ScreenRegistry.configure() {
        register<Routes.BottomSheet.MmsAdditionalAttachments> { route ->
            MmsAdditionalAttachmentsScreen(medias = route.medias)
        }
    }
}
