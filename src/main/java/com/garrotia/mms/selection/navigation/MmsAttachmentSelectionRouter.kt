/*
 * Registers, in a Voyager ScreenRegistry, a factory that builds an MmsAttachmentSelectionScreen
 * when a Routes.BottomSheet.MmsAttachmentSelection route is resolved. It copies the route's
 * conversation, line, external number, channel, remaining file count and allowed MIME types into
 * the screen unchanged.
 */
package com.garrotia.mms.selection.navigation

import cafe.adriel.voyager.core.screen.Screen
import com.garrotia.mms.selection.MmsAttachmentSelectionScreen
import com.garrotia.navigation.routing.Routes
import unnamed.RouteConfigurer
import cafe.adriel.voyager.core.registry.ScreenRegistry

class MmsAttachmentSelectionRouter : RouteConfigurer {
    @Suppress("UNCHECKED_CAST")
    override fun ScreenRegistry.configure() {
        register<Routes.BottomSheet.MmsAttachmentSelection> { route ->
            MmsAttachmentSelectionScreen(
                conversationId = route.conversationId,
                lineId = route.lineId,
                externalNumber = route.externalNumber,
                channel = route.channel,
                remainingFilesCount = route.remainingFilesCount,
                allowedMimeTypes = route.allowedMimeTypes,
            )
        }
    }
}
