/*
 * Shows each home event from the view model as a four-second feedback alert on the alert host. For
 * every event it picks a dismiss callback, then builds the alert's message, tone, click action and
 * icon by matching on the event. collectHomeAlerts feeds it from the view model's event flow.
 */
package com.garrotia.home.ui

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garrotia.design.compose.extended.feedback.FeedbackAlert
import com.garrotia.home.HomeEvent
import com.garrotia.home.HomeViewModel
import kotlinx.coroutines.flow.FlowCollector
import unnamed.AlertHost
import unnamed.AlertTone
import unnamed.DrawableRes
import unnamed.StringRes

internal class AlertCollector(private val viewModel: HomeViewModel, private val alertHost: AlertHost) : FlowCollector<HomeEvent> {
    override suspend fun emit(value: HomeEvent) {
        // Only the available-language alert reports its dismissal back to the view model; every
        // other event gets a no-op.
        val onDismiss = when (value) {
            is HomeEvent.AvailableLanguageEvent -> viewModel::onAvailableLanguageFeedbackDismissed
            else -> ({})
        }

        // The message strings are resolved inside this content lambda because stringResource needs
        // a composition, which emit itself doesn't have.
        alertHost.show(onDismiss = onDismiss) {
            FeedbackAlert(
                message = when (value) {
                    // This when is an expression with no else branch, so a new HomeEvent type
                    // won't compile until it gets a message here.
                    HomeEvent.AppUpdateEvent -> stringResource(StringRes.navigation_update_alert)
                    HomeEvent.AvailableLanguageEvent -> stringResource(StringRes.navigation_available_language)
                    is HomeEvent.LineAddedEvent -> value.message
                    is HomeEvent.LineRemovedEvent -> value.message
                    is HomeEvent.ConversationClosedEvent -> stringResource(StringRes.home_alert_conversation_closed)
                    HomeEvent.MessagingTabHiddenEvent -> stringResource(StringRes.settings_availability_hidden_messages_feedback)
                    HomeEvent.MessagingTabVisibleEvent -> stringResource(StringRes.settings_availability_visible_messages_feedback)
                },
                durationMillis = 4000,
                style = when (value) {
                    // Closing a conversation is the only alert with the warning tone.
                    HomeEvent.ConversationClosedEvent -> AlertTone.warning()
                    else -> AlertTone.info()
                },
                // Only alerts with an action are clickable
                modifier = when (value) {
                    // For the null branch the let never runs, so the elvis operator falls back to
                    // a bare Modifier.
                    HomeEvent.AppUpdateEvent -> viewModel::onInstallUpdate
                    HomeEvent.AvailableLanguageEvent -> viewModel::navigateToAccount
                    else -> null
                }?.let { onClick -> Modifier.clickable { onClick() } } ?: Modifier,
                customIcon = when (value) {
                    is HomeEvent.AvailableLanguageEvent -> DrawableRes.icon_information
                    else -> null
                },
                actionText = stringResource(StringRes.alert_label)
            )
        }
    }
}
