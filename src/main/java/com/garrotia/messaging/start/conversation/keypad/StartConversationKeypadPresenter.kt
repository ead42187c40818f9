/*
 * Turns keypad outcomes into router calls: each method first calls onRoutingStarted on the view,
 * if one is set, and then has the router invoke the matching action on a view delegate.
 */
package com.garrotia.messaging.start.conversation.keypad

import com.garrotia.messaging.start.conversation.StartConversationActions
import com.garrotia.navigation.IRouter
import unnamed.StartConversationKeypadView

class StartConversationKeypadPresenter(
    private val router: IRouter
) : ConversationKeypadPresenterContract {

    override var view: StartConversationKeypadView? = null

    override suspend fun displayInvalidPhoneNumberMessage() {
        view?.onRoutingStarted()
        router.callViewDelegateByType { showInvalidPhoneNumberMessage() }
    }

    override suspend fun displayUnAuthorizedPhoneNumberMessage() {
        view?.onRoutingStarted()
        router.callViewDelegateByType { showUnauthorizedPhoneNumberMessage() }
    }

    override suspend fun routeToConversationOrLines(phoneNumber: String, funnelId: String) {
        view?.onRoutingStarted()
        // Only this call names the delegate type StartConversationActions explicitly; phone number
        // and funnel id pass through unchanged, with true as the third argument.
        router.callViewDelegateByType<StartConversationActions> {
            routeToConversationOrLines(phoneNumber = phoneNumber, funnelId = funnelId, true)
        }
    }

    override suspend fun displayNoLineCapableMessage() {
        view?.onRoutingStarted()
        router.callViewDelegateByType { showNoLineCapableMessage() }
    }
}
