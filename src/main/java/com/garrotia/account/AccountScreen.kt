/*
 * Builds the account bottom sheet in Compose, along with two reusable list rows for a team and for
 * a phone line. AccountScreen gets its AccountViewModel through Hilt and starts a user fetch. It
 * turns the view model's feedback events into alerts and renders the loaded account state: avatar,
 * edit button, credentials, teams and lines entries, and sign-out. Navigation pushes new screens
 * onto the sheet navigator, while data actions are forwarded to view model methods. Nothing below
 * the sheet setup is drawn until the account state is non-null.
 */
package com.garrotia.account

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import com.garrotia.design.compose.extended.avatar.Avatar
import com.garrotia.design.compose.extended.listitem.ListItemWithDesc
import unnamed.DrawableRes
import unnamed.Icon
import unnamed.IconDefaults
import unnamed.NumberViewState
import unnamed.ResourceIds
import unnamed.TeamViewState
import unnamed.Text
import unnamed.TractorTheme
import unnamed.whatsapp
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cafe.adriel.voyager.core.registry.rememberScreen
import cafe.adriel.voyager.hilt.getViewModel
import cafe.adriel.voyager.navigator.currentOrThrow
import com.garrotia.account.viewstate.FeedbackEvent
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.design.compose.navigation.sheet.LocalSheetNavigator
import com.garrotia.design.compose.navigation.sheet.SimpleSheetScreen
import com.garrotia.navigation.routing.Routes
import unnamed.BorderlessButton
import unnamed.LayoutScope
import unnamed.LocalAlertHost
import unnamed.FeedbackStyle
import com.garrotia.design.compose.extended.feedback.FeedbackAlert
import unnamed.OutlinedButton
import unnamed.PlainText
import unnamed.identity
import unnamed.title

/**
 * Renders one team as a single-line name over a single-line secondary description. The avatar
 * shows team.letter as its initials, and its semantics merge descendants so accessibility treats
 * the avatar as one node.
 */
@Composable
fun TeamItem(team: TeamViewState) {
    ListItemWithDesc(
        title = {
            Text(
                modifier = Modifier.testTag("team-title"),
                text = team.name,
                maxLines = 1,
                style = TractorTheme.typography.title
            )
        },
        description = {
            Text(
                modifier = Modifier.testTag("team-description"),
                text = team.description,
                color = TractorTheme.colors.text.secondary,
                maxLines = 1,
                style = TractorTheme.typography.description
            )
        },
        leadingContent = {
            Avatar(
                modifier = Modifier
                    .testTag("team-avatar")
                    .semantics(mergeDescendants = true) {},
                initials = team.letter.toString()
            )
        }
    )
}

/**
 * Renders one phone line with title, subtitle and a leading icon from number.iconResId. Trailing
 * icons appear independently per capability flag, in the fixed order WhatsApp, SMS, MMS, then the
 * share button, so a line with no flags set has an empty trailing slot.
 */
@Composable
fun UserLineItem(number: NumberViewState, onShareNumberClicked: (String) -> Unit) {
    ListItemWithDesc(
        title = {
            Text(
                modifier = Modifier.testTag("line-title"),
                text = number.title,
                maxLines = 1,
                style = TractorTheme.typography.title
            )
        },
        description = {
            Text(
                modifier = Modifier.testTag("line-description"),
                text = number.subTitle,
                color = TractorTheme.colors.text.secondary,
                maxLines = 1,
                style = TractorTheme.typography.description
            )
        },
        leadingContent = {
            Icon(
                modifier = Modifier.testTag("line-icon"),
                painter = painterResource(number.iconResId),
                tint = IconDefaults.standard()
            )
        },
        trailingContent = {
            if (number.isWhatsAppCapable) {
                // Tinted with the theme's WhatsApp colour instead of the standard icon tint used
                // for the leading icon.
                Icon(
                    modifier = Modifier.testTag("line-whatsapp-icon"),
                    painter = painterResource(DrawableRes.whatsapp),
                    tint = IconDefaults.tint(TractorTheme.colors.whatsapp)
                )
            }
            if (number.isSmsCapable) {
                Icon(
                    modifier = Modifier.testTag("line-sms-icon"),
                    painter = painterResource(DrawableRes.sms),
                    contentDescription = stringResource(ResourceIds.smsDescription),
                )
            }
            if (number.isMmsCapable) {
                Icon(
                    modifier = Modifier.testTag("line-mms-icon"),
                    painter = painterResource(DrawableRes.mms),
                    contentDescription = stringResource(ResourceIds.mmsDescription),
                )
            }
            if (number.displayShareOption) {
                // Clipping comes before clickable so the ripple stays inside the button shape.
                // Padding comes after clickable so the padded area is part of the touch target.
                // The callback receives number.subTitle, not number.title.
                Box(
                    modifier = Modifier
                        .clip(TractorTheme.shapes.buttonShape)
                        .clickable(onClick = { onShareNumberClicked(number.subTitle) })
                        .padding(TractorTheme.dimens.spacing.iconPadding),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        modifier = Modifier.testTag("line-button"),
                        painter = painterResource(number.rightIcon),
                    )
                }
            }
        },
    )
}

/**
 * The account sheet: the user's avatar and name, the credentials section with the change-password
 * button, the entries to the teams and lines sheets, and sign-out.
 */
object AccountScreen : UniqueScreen(), SimpleSheetScreen {

    /**
     * If the object is restored through Java serialization, this returns the existing singleton so
     * only one AccountScreen instance exists.
     */
    private fun readResolve(): Any = AccountScreen

    /**
     * Runs on every recomposition. The sheet setup and effect registration happen before the null
     * check on the account state, so they take effect even while the account is still loading.
     */
    @Composable
    override fun LayoutScope.Content() {
        // The subtitle is cleared and the sheet state disabled unconditionally on each composition
        // of this screen.
        sheetState.setSubtitle("")
        sheetState.setEnabled(false)
        val context = LocalContext.current
        val viewModel = getViewModel<AccountViewModel>()
        val sheetNavigator = LocalSheetNavigator.currentOrThrow
        val alertHost = LocalAlertHost.currentOrThrow
        // The teams and lines screens are resolved and remembered once per composition, so the
        // buttons below push the same instances each time.
        val teamsScreen = rememberScreen(Routes.BottomSheet.AccountTeams)
        val linesScreen = rememberScreen(Routes.BottomSheet.AccountLines)

        // Keyed on the view model, so the fetch runs once per view model instance entering
        // composition rather than on each recomposition.
        LaunchedEffect(viewModel) {
            viewModel.fetchUser()
        }
        // The collector restarts if the alert host changes. Each event maps to exactly one string,
        // and EDIT_ERROR and GENERIC_ERROR share the generic error message.
        LaunchedEffect(alertHost) {
            viewModel.feedbackEvents.collect { event ->
                val message = context.getString(
                    when (event) {
                        FeedbackEvent.CHANGE_PASSWORD_SUCCESS -> R.string.account_change_password_success
                        FeedbackEvent.LINE_SHARING_FAILED_TO_OPEN -> R.string.account_share_number_error
                        FeedbackEvent.EDIT_ERROR, FeedbackEvent.GENERIC_ERROR -> R.string.account_generic_error
                    },
                )
                // Every event, including password-change success, is shown with the info feedback
                // style.
                alertHost.show { FeedbackAlert(style = FeedbackStyle.info(), message = message) }
            }
        }

        // These flows are collected with lifecycle awareness, so updates pause while the lifecycle
        // is below STARTED.
        val account by viewModel.accountState.collectAsStateWithLifecycle()
        val changePasswordLoading by viewModel.changePasswordLoading.collectAsStateWithLifecycle()
        // A null account ends composition here. No content or title is shown until the state
        // arrives, but the effects above keep running.
        val state = account ?: return
        // The sheet title is reset to the full name on every recomposition with loaded state.
        sheetState.setTitleText(state.identity.fullName)

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Avatar(
                modifier = Modifier.testTag("account-avatar"),
                image = state.identity.pictureUrl,
                initials = state.identity.initials,
            )
            // Pushes the edit route with the first name, last name, initials and picture URL taken
            // from the state captured in this composition.
            OutlinedButton(
                modifier = Modifier.testTag("account-edit-button"),
                onClick = {
                    sheetNavigator.push(
                        cafe.adriel.voyager.core.registry.ScreenRegistry.get(
                            Routes.BottomSheet.AccountEdition(
                                state.identity.firstName,
                                state.identity.lastName,
                                state.identity.initials,
                                state.identity.pictureUrl,
                            ),
                        ),
                    )
                },
                content = ComposableSingletonsAccountScreenKt.outlinedButtonText,
            )
            // The credentials section title is drawn inside this Column's scope, between the edit
            // button and the email row.
            ComposableSingletonsAccountScreenKt.credentialsSectionTitle(this)
            // The email row always shows state.credentials.email; only its title is built here
            // from live state.
            ListItemWithDesc(
                title = {
                    PlainText(
                        text = state.credentials.email,
                        modifier = Modifier.testTag("email-title"),
                        style = TractorTheme.typography.itemTitle,
                    )
                },
                description = ComposableSingletonsAccountScreenKt.emailDescription,
                leadingContent = ComposableSingletonsAccountScreenKt.emailIcon,
            )
            // The password row and its button are omitted entirely when shouldHidePassword is
            // true.
            if (!state.credentials.shouldHidePassword) {
                ListItemWithDesc(
                    title = ComposableSingletonsAccountScreenKt.passwordTitle,
                    description = ComposableSingletonsAccountScreenKt.passwordDescription,
                    leadingContent = ComposableSingletonsAccountScreenKt.passwordIcon,
                    trailingContent = {
                        BorderlessButton(
                            modifier = Modifier.testTag("account-password-button"),
                            enabled = !changePasswordLoading,
                            onClick = viewModel::onChangePasswordButtonClicked,
                            content = ComposableSingletonsAccountScreenKt.passwordButtonText,
                        )
                    },
                )
            }
            // The teams and lines buttons sit side by side and each pushes its remembered screen
            // onto the sheet navigator.
            Row {
                BorderlessButton(
                    modifier = Modifier.testTag("account-teams-button"),
                    onClick = { sheetNavigator.push(teamsScreen) },
                    content = ComposableSingletonsAccountScreenKt.borderlessButtonText,
                )
                BorderlessButton(
                    modifier = Modifier.testTag("account-lines-button"),
                    onClick = { sheetNavigator.push(linesScreen) },
                    content = ComposableSingletonsAccountScreenKt.otherBorderlessButtonText,
                )
            }
            // Sign-out is delegated to the view model. This screen does not navigate itself on
            // click.
            BorderlessButton(
                modifier = Modifier.testTag("account-sign-out-button"),
                onClick = viewModel::onSignOutButtonClicked,
                content = ComposableSingletonsAccountScreenKt.paddedBorderlessButtonText,
            )
        }
    }
}
