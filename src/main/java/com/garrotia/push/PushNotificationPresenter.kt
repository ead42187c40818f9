/*
 * Turns an incoming push message into a message notification view state and decides whether to
 * show it. It hides the notification only when the app is in the foreground and the conversation
 * detail screen already shows the same line and external number. When the notification is shown,
 * the view is first asked to hide the message notification for that state. Then, only if a picture
 * URL exists, a coroutine on the app scope displays it with an icon.
 */
package com.garrotia.push

import com.garrotia.conversationdetail.ui.ConversationDetailScreen
import com.garrotia.navigation.IRouter

import kotlinx.coroutines.launch

import unnamed.AppScope
import unnamed.CallNotificationDisplay
import unnamed.InsetsListener
import unnamed.MessageNotificationViewState
import unnamed.MessageNotificationViewStateMapper
import unnamed.PushMessage
import unnamed.PushNotificationHandler

class PushNotificationPresenter(
    private val router: IRouter,
    private val view: CallNotificationDisplay,
    private val appScope: AppScope,
    private val messageNotificationViewStateMapper: MessageNotificationViewStateMapper,
) : PushNotificationHandler {

    override fun displayMessageReceivedNotification(notification: PushMessage, isInForeground: Boolean, isAbleToSendWhatsApp: Boolean) {
        val messageNotificationViewState = messageNotificationViewStateMapper.createNotification(notification, isAbleToSendWhatsApp)
        if (!shouldShowNotification(messageNotificationViewState, isInForeground)) return

        view.hideMessageNotification(messageNotificationViewState)

        if (messageNotificationViewState.pictureUrl != null) {
            appScope.launch { view.displayMessageNotificationWithIcon(messageNotificationViewState) }
        }
    }

    fun shouldShowNotification(viewState: MessageNotificationViewState, isInForeground: Boolean): Boolean {
        // Any current activity that is not an InsetsListener, including null, counts as "show the
        // notification".
        val currentView = router.getActivity() as? InsetsListener ?: return true
        val currentScreen = currentView.screen
        if (currentScreen !is ConversationDetailScreen) return true

        // A screen with no line id never counts as the displayed conversation. Otherwise both the
        // line id and the phone number must equal the view state's lineId and externalNumber.
        val isCurrentlyDisplayedConversation = currentScreen.getConversationLineId()?.let {
                it == viewState.lineId &&
                currentScreen.getConversationPhoneNumber() == viewState.externalNumber
            } ?: false
        // Example: the same conversation is open but the app is in the background, so this is
        // false and the method returns true.
        val shouldHideNotification = isCurrentlyDisplayedConversation && isInForeground
        return !shouldHideNotification
    }
}
