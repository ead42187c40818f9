package com.garrotia.design.compose.extended.feedback

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import unnamed.AvatarData
import unnamed.AvatarDefaults
import unnamed.Card
import unnamed.FeedbackScope
import unnamed.FeedbackStyle
import unnamed.Text
import unnamed.AlertActionScope
import unnamed.TractorTheme

/**
 * Displays a feedback alert component with customizable theme and action.
 *
 * This composable manages its own visibility state and calls [FeedbackScope.dismiss] on the receiver
 * once the hide animation has finished, so the caller knows when the alert is truly gone.
 *
 * @param modifier Modifier applied to the alert card.
 * @param style Feedback style that defines colors and icon for the notification.
 * @param title Main text displayed in the alert; without it the message takes its place.
 * @param message Optional secondary text displayed below the title.
 * @param actionText Action button label text; without it the button shows only its countdown.
 * @param showIcon Whether to show a leading icon. Default is `true`.
 * @param customIcon Optional custom icon ID. If null, uses theme's default icon.
 * @param durationMillis Auto-dismiss duration in milliseconds. Default is 3000ms.
 * @param hideSignal Flow whose emissions start the hide animation (imperative dismiss).
 * @param onActionClick Callback passed on to the auto-dismissing action button.
 */
@Composable
public fun FeedbackScope.FeedbackAlert(
    modifier: Modifier = Modifier,
    style: FeedbackStyle,
    title: String? = null,
    message: String? = null,
    actionText: String? = null,
    showIcon: Boolean = true,
    customIcon: Int? = null,
    durationMillis: Int = 3000,
    hideSignal: Flow<Unit> = emptyFlow(),
    onActionClick: () -> Unit = {},
): Unit {
    val theme = style
    val headline = title ?: message.orEmpty()
    val subtitle = if (title != null) message else null
    // Starts hidden with target visible, so AnimatedVisibility plays the enter animation on first
    // composition instead of appearing already shown.
    val visibleState = remember { MutableTransitionState(false).apply { targetState = true } }
    // Keyed on visibleState, so the action button's dismiss only starts the exit animation; the
    // receiver's dismiss waits for it to finish.
    val feedbackScope = remember(visibleState) {
        FeedbackScope { dismissIfVisible(visibleState) }
    }

    // Notify the receiver once the hide animation has finished
    LaunchedEffect(visibleState.currentState) {
        // On the first run the target is still true, so the state is not idle and the receiver is
        // not dismissed. Keyed on currentState, this reruns when the exit animation settles at
        // false.
        if (!visibleState.currentState && visibleState.isIdle) {
            this@FeedbackAlert.dismiss()
        }
    }

    // Handle hide flow
    LaunchedEffect(Unit) {
        // Keyed on Unit, so only the hide flow from the first composition is collected. Repeated
        // emissions just set the same target again.
        hideSignal.collect {
            // Trigger hide by setting targetState to false
            visibleState.targetState = false
        }
    }

    // An empty analytics tag falls back to "feedback".
    val feedbackTestTag = theme.analyticsTag.ifEmpty { "feedback" }

    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.BottomCenter
    ) {
        AnimatedVisibility(
            visibleState = visibleState,
            enter = fadeIn() + slideInVertically(),
            exit = fadeOut()
        ) {
            val avatar: AvatarData =
                AvatarDefaults.factory.createDefault(bgColor = theme.getBackgroundColor(), iconSize = TractorTheme.dimens.spacing.m)

            // The test tag comes before the caller's modifier.
            Card(
                Modifier
                    .testTag(feedbackTestTag)
                    .then(modifier),
                avatar,
            ) {
                FeedbackContent(
                    theme = theme,
                    headline = headline,
                    subtitle = subtitle,
                    showIcon = showIcon,
                    customIcon = customIcon ?: theme.getIcon(),
                    actionButton = feedbackScope.autoDismissAlertAction(
                        background = theme.getBackgroundColor(),
                        durationMillis = durationMillis,
                        onDismissed = onActionClick,
                    ) {
                        if (actionText != null) Text(
                            text = actionText,
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .testTag("feedback-action-button")
                        )
                    }
                )
            }
        }
    }
}

/**
 * A dismiss that arrives while the enter animation is still running is ignored, because
 * currentState stays false until it finishes.
 */
private fun dismissIfVisible(visibleState: MutableTransitionState<Boolean>) {
    if (visibleState.currentState) {
        visibleState.targetState = false
    }
}

/** The alert's content: the feedback layout with the action button in its trailing slot. */
@Composable
private fun FeedbackContent(
    theme: FeedbackStyle,
    headline: String,
    subtitle: String?,
    showIcon: Boolean,
    customIcon: Int,
    actionButton: @Composable AlertActionScope.() -> Unit,
) = Feedback(
    theme = theme,
    showIcon = showIcon,
    icon = customIcon,
    headline = headline,
    subtitle = subtitle,
    actionSlot = actionButton,
)
