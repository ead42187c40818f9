/*
 * Holds composable lambdas used by the in-call screen, each created once on a singleton object.
 * Two supply dialog body text, and eight supply FeedbackAlert content that differs only in message
 * and state. The last lambda renders InCallScreen.InCallView with fixed contact, line and call
 * data and inert callbacks.
 */
package com.garrotia.incall.incallfragment.ui

import androidx.compose.runtime.Composable
import com.garrotia.design.compose.extended.feedback.FeedbackAlert
import unnamed.AlertShowScope
import unnamed.AvatarSource
import unnamed.CallViewState
import unnamed.CompanyViewState
import unnamed.ContactViewState
import unnamed.DialogScope
import unnamed.DrawableRes
import unnamed.FeedbackAlertState
import unnamed.InCallDefaults
import unnamed.InCallViewState
import unnamed.LineViewState3
import unnamed.PlainText
import unnamed.ResourceIds2
import unnamed.StringResolver2

object ComposableSingletonsInCallScreen {
    /**
     * Primary dialog body. dialogTextContent-3 is the same apart from using the secondary string.
     */
    val `dialogTextContent-2`: @Composable DialogScope.() -> Unit = {
          PlainText(
            stringId = StringResolver2.stringResource(ResourceIds2.dialogPrimaryText),
          )
        }

    val `dialogTextContent-3`: @Composable DialogScope.() -> Unit = {
          PlainText(
            stringId = StringResolver2.stringResource(ResourceIds2.dialogSecondaryText),
          )
        }

    /**
     * All eight alerts share feedbackAlertActionText as their call to action. Numbers 5, 6, 7 and
     * 10 use the secondary state, 8, 9 and 12 use primary, and 11 uses tertiary. Adding a variant
     * means choosing both a message id and one of these states.
     */
    val `feedbackAlertContent-5`: @Composable AlertShowScope.() -> Unit = {
          FeedbackAlert(
            state = FeedbackAlertState.Companion.secondary(),
            message = StringResolver2.stringResource(ResourceIds2.feedbackAlertMessage5),
            cta = StringResolver2.stringResource(ResourceIds2.feedbackAlertActionText),
          )
        }

    val `feedbackAlertContent-6`: @Composable AlertShowScope.() -> Unit = {
          FeedbackAlert(
            state = FeedbackAlertState.Companion.secondary(),
            message = StringResolver2.stringResource(ResourceIds2.feedbackAlertMessage6),
            cta = StringResolver2.stringResource(ResourceIds2.feedbackAlertActionText),
          )
        }

    val `feedbackAlertContent-7`: @Composable AlertShowScope.() -> Unit = {
          FeedbackAlert(
            state = FeedbackAlertState.Companion.secondary(),
            message = StringResolver2.stringResource(ResourceIds2.feedbackAlertMessage7),
            cta = StringResolver2.stringResource(ResourceIds2.feedbackAlertActionText),
          )
        }

    val `feedbackAlertContent-8`: @Composable AlertShowScope.() -> Unit = {
          FeedbackAlert(
            state = FeedbackAlertState.Companion.primary(),
            message = StringResolver2.stringResource(ResourceIds2.feedbackAlertMessage8),
            cta = StringResolver2.stringResource(ResourceIds2.feedbackAlertActionText),
          )
        }

    val `feedbackAlertContent-9`: @Composable AlertShowScope.() -> Unit = {
          FeedbackAlert(
            state = FeedbackAlertState.Companion.primary(),
            message = StringResolver2.stringResource(ResourceIds2.feedbackAlertMessage9),
            cta = StringResolver2.stringResource(ResourceIds2.feedbackAlertActionText),
          )
        }

    val `feedbackAlertContent-10`: @Composable AlertShowScope.() -> Unit = {
          FeedbackAlert(
            state = FeedbackAlertState.Companion.secondary(),
            message = StringResolver2.stringResource(ResourceIds2.feedbackAlertMessage10),
            cta = StringResolver2.stringResource(ResourceIds2.feedbackAlertActionText),
          )
        }

    /**
     * This is the only alert in the object that uses the tertiary state.
     */
    val `feedbackAlertContent-11`: @Composable AlertShowScope.() -> Unit = {
          FeedbackAlert(
            state = FeedbackAlertState.Companion.tertiary(),
            message = StringResolver2.stringResource(ResourceIds2.feedbackAlertMessage11),
            cta = StringResolver2.stringResource(ResourceIds2.feedbackAlertActionText),
          )
        }

    val `feedbackAlertContent-12`: @Composable AlertShowScope.() -> Unit = {
          FeedbackAlert(
            state = FeedbackAlertState.Companion.primary(),
            message = StringResolver2.stringResource(ResourceIds2.feedbackAlertMessage12),
            cta = StringResolver2.stringResource(ResourceIds2.feedbackAlertActionText),
          )
        }

    /**
     * InCallScreen is constructed directly rather than remembered, so each recomposition of this
     * lambda makes a new instance. InCallViewState is built positionally from a call state, a
     * false flag, the contact, the line and a key label. After it, InCallView receives only nulls,
     * empty lambdas, false flags and InCallDefaults, so no user action in this rendering has an
     * effect. Any change to the parameter order of InCallView or InCallViewState must be mirrored
     * here, because no argument is named.
     */
    val inCallViewContent: @Composable () -> Unit = {
          val screen = InCallScreen()
          screen.InCallView(
            InCallViewState(
              CallViewState("Incoming call from John Doe", true, true),
              false,
              ContactViewState(
                "John Doe",
                AvatarSource("https://example.com/avatar.jpg", DrawableRes.avatarPlaceholder),
                CompanyViewState(true, "Acme"),
                "1234567890",
                false,
                DrawableRes.contactIcon),
              LineViewState3(1.0f, "Line 1", "+331234567890", DrawableRes.lineIcon),
              "Key #4"),
            null,
            {},
            {},
            {},
            false,
            {},
            null,
            {},
            {},
            {},
            InCallDefaults,
            false)
        }
}
