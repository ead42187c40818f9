package com.garrotia.home.ui

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import com.garrotia.design.compose.extended.feedback.FeedbackAlert
import com.garrotia.home.HomeEvent
import com.garrotia.home.HomeViewModel
import unnamed.AlertHost
import unnamed.AlertTone
import unnamed.DrawableRes
import unnamed.ValueEmitter
import unnamed.resolve
import unnamed.string

/**
 * Turns each HomeEvent into one auto-closing FeedbackAlert on the shared alert host.
 */
internal class AlertCollector(private val viewModel: HomeViewModel, private val alertHost: AlertHost) : ValueEmitter<HomeEvent> {
    override suspend fun emit(value: HomeEvent) {
        // Only the language alert reports its dismissal to the view model; every other event
        // dismisses with a no-op.
        val onDismiss = when (value) {
            is HomeEvent.AvailableLanguageEvent -> viewModel::onAvailableLanguageFeedbackDismissed
            else -> ({})
        }

        alertHost.show(shouldAutoClose = true, onDismiss = onDismiss) {
            FeedbackAlert(
                message = when (value) {
                    // This when has no else branch, so each new HomeEvent type must get its own
                    // message here or the code won't compile.
                    HomeEvent.AppUpdateEvent -> resolve(string.navigation_update_alert)
                    HomeEvent.AvailableLanguageEvent -> resolve(string.navigation_available_language)
                    is HomeEvent.LineAddedEvent -> value.message
                    is HomeEvent.LineRemovedEvent -> value.message
                    is HomeEvent.ConversationClosedEvent -> resolve(string.home_alert_conversation_closed)
                    HomeEvent.MessagingTabHiddenEvent -> resolve(string.settings_availability_hidden_messages_feedback)
                    HomeEvent.MessagingTabVisibleEvent -> resolve(string.settings_availability_visible_messages_feedback)
                },
                duration = 4000,
                tone = when (value) {
                    // ConversationClosedEvent is the only warning; every other event uses the info
                    // tone.
                    HomeEvent.ConversationClosedEvent -> AlertTone.warning()
                    else -> AlertTone.info()
                },
                // Only alerts with an action are clickable
                modifier = when (value) {
                    HomeEvent.AppUpdateEvent -> viewModel::onInstallUpdate
                    HomeEvent.AvailableLanguageEvent -> viewModel::navigateToAccount
                    else -> null
                }?.let { onClick -> Modifier.clickable { onClick() } } ?: Modifier,
                icon = when (value) {
                    is HomeEvent.AvailableLanguageEvent -> DrawableRes.icon_information
                    else -> null
                },
                label = resolve(string.alert_label)
            )
        }
    }
}
