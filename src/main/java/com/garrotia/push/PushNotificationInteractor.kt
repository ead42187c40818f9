/*
 * Handles incoming message and call-item notifications and forwards call-event calls to the
 * history delegate. For a message, it reports unsuccessful content that has media, tries to add a
 * contact lookup result to the conversation, and then asks the presenter to display it. Call items
 * are passed on to the delegate's informative dispatch.
 */
package com.garrotia.push

import com.garrotia.entity.analytics.LogType
import unnamed.ApiResult
import unnamed.AppState
import unnamed.NativeContent
import unnamed.Call3
import unnamed.CallEventDelegate
import unnamed.CallLogger
import unnamed.CallServiceController
import unnamed.InformativeNotificationReceivedUseCase
import unnamed.MessageReceivedUseCase
import unnamed.PeopleSearchRepository
import unnamed.PushMessage
import unnamed.UserRepository
import unnamed.WhatsAppContent

class PushNotificationInteractor(
    private val historyEventDelegateUseCase: CallEventDelegate,
    private val presenter: PushNotificationPresenter,
    private val peopleDataSource: PeopleSearchRepository,
    private val pushGateway: CallServiceController,
    private val appStateGateway: AppState,
    private val monitorGateway: CallLogger,
    private val userRepository: UserRepository
) : CallEventDelegate by historyEventDelegateUseCase, MessageReceivedUseCase, InformativeNotificationReceivedUseCase {

    override suspend fun onCallItemReceived(callItem: Call3) {
        dispatchInformativeNotification(callItem)
    }

    override suspend fun onNewMessageReceived(notification: PushMessage) {
        // Media can come from either content type; any other content leaves items null.
        val items = (notification.content.content as? NativeContent.Media)?.medias ?: (notification.content.content as? WhatsAppContent.Media)?.medias
        val isMessageToReportOnDataDog = !notification.content.status.isSuccessful() && !items.isNullOrEmpty()

        if (isMessageToReportOnDataDog) {
            // With no current user the method returns here, so no notification is displayed.
            val currentUser = userRepository.getCurrentUser() ?: return
            monitorGateway.logTypedEvent(
                user = currentUser,
                type = LogType.WARNING,
                event = "Messaging | inbound with unsupported content",
                properties = items
                    ?.takeIf { it.isNotEmpty() }?.let { mapOf("status" to "Unsupported content") }
            )
        }

        // A failed lookup keeps the notification unchanged; a successful one puts the result's
        // company value into pictureUrl.
        val displayMessage = peopleDataSource.searchByPhoneNumber(notification.conversation.externalNumber).let {
            when (it) {
                is ApiResult.ApiSuccess ->
                    notification.copy(
                        conversation = notification.conversation.copy(pictureUrl = it.value.company)
                    )

                is ApiResult.ApiError -> notification
            }
        }

        presenter.displayMessageReceivedNotification(
            notification = displayMessage,
            isInForeground = appStateGateway.isAppInForeground(),
            isAbleToSendWhatsApp = userRepository.getCurrentUser()?.isAbleToSendWhatsApp ?: false
        )
    }

    override suspend fun dispatchInformativeNotification(callItem: Call3) {
        historyEventDelegateUseCase.dispatchInformativeNotification(callItem)
    }
}
