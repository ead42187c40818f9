/*
 * Registers the line-selection bottom sheet with the Voyager screen registry, turning route
 * parameters into a recipient and a selection type for the sheet.
 */
package com.garrotia.line.selection.navigation

import com.garrotia.core.android.navigation.LineSelectionType
import com.garrotia.line.selection.ui.LineSelectionSheetScreen
import com.garrotia.navigation.routing.Routes
import unnamed.RouteConfigurer
import cafe.adriel.voyager.core.registry.ScreenRegistry

class LineSelectionRouter : RouteConfigurer {
    override fun ScreenRegistry.configure() {
        register<Routes.BottomSheet.CommunicationUserLineSelection> { route ->
            val recipient = when {
                route.phoneNumber != null -> Recipient.PhoneNumber(phoneNumber = requireNotNull(route.phoneNumber))
                route.contactId != null -> Recipient.Contact(
                    id = requireNotNull(
                        route.contactId
                    )
                )

                else -> {
                    // When all three parameters are null, requireNotNull throws
                    // IllegalArgumentException with this message.
                    Recipient.LocalContact(
                        id = requireNotNull(
                            route.localContactId,
                        ) {
                            "Provide at least one parameter: phoneNumber, contactId or localContactId"
                        },
                    )
                }
            }
            // A messaging context opens the sheet for MESSAGE; any other route opens it for CALL.
            val type = if (route.isMessagingContext) LineSelectionType.MESSAGE else LineSelectionType.CALL
            LineSelectionSheetScreen(type, recipient, route.callSite.screen)
        }
    }
}
