/*
 * Registers with Voyager's ScreenRegistry one screen factory for each of four route types: three
 * conversation-detail routes and the composer line-selection sheet, each building its screen from
 * that route's fields.
 */
package com.garrotia.conversationdetail.navigation

import com.garrotia.conversationdetail.ui.ConversationDetailScreen
import com.garrotia.conversationdetail.ui.line.ComposerLineSelectionSheetScreen
import com.garrotia.navigation.routing.Routes
import unnamed.RouteConfigurer
import cafe.adriel.voyager.core.registry.ScreenRegistry

class ConversationDetailRouter : RouteConfigurer {

    /**
     * Being an extension on ScreenRegistry, every register call here targets the receiver
     * registry.
     */
    override fun ScreenRegistry.configure() {
        // The branch-out route's conversationId is nullable, so the screen gets a null id when
        // none is set; lineId is unwrapped through value.
        register<Routes.ConversationDetail.ConversationDetailBranchOut> { route ->
            ConversationDetailScreen(
                conversationId = route.conversationId?.id,
                phoneNumber = route.phoneNumber,
                lineId = route.lineId.value,
                messageFromBranchOut = route.messageFromBranchOut,
            )
        }
        // Only the id and keyboard flag are passed, leaving phone number and line at the screen's
        // defaults.
        register<Routes.ConversationDetail.ConversationDetailFromId> { route ->
            ConversationDetailScreen(
                conversationId = route.conversationId.id,
                shouldOpenKeyboard = route.openKeyboard,
            )
        }
        // Identifies the conversation by number and line instead of id, and also forwards
        // shouldCloseRoot.
        register<Routes.ConversationDetail.ConversationDetailFromNumberAndLine> { route ->
            ConversationDetailScreen(
                phoneNumber = route.phoneNumber,
                lineId = route.lineId.value,
                shouldOpenKeyboard = route.openKeyboard,
                shouldCloseRoot = route.shouldCloseRoot,
            )
        }
        register<Routes.BottomSheet.ComposerLineSelection> { route ->
            ComposerLineSelectionSheetScreen(
                lines = route.lines,
                selectedLineId = route.selectedLineId,
                phoneNumber = route.phoneNumber,
            )
        }
    }
}
