/*
 * Renders the settings screen as a single Voyager Screen. Content obtains the Hilt view model and
 * wraps everything in a navigable modal bottom sheet host. It hands the content the view model and
 * two remembered holders: the route the content last opened and a reason flag. When the sheet is
 * dismissed, those two values go to the view model and are then reset. Header, Profile,
 * Availability and Footer only take view state and click callbacks and keep no state of their own.
 */
package com.garrotia.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Badge
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.hilt.getViewModel
import com.garrotia.design.compose.navigation.sheet.NavigableModalBottomSheetHost
import com.garrotia.navigation.routing.Routes
import com.garrotia.voicemail.drop.LocalVoicemailDropInterop
import com.garrotia.voicemail.drop.VoicemailDropInterop
import unnamed.DesignTheme
import unnamed.HorizontalDivider
import unnamed.ListItem
import unnamed.ListItemScope
import unnamed.StyledText
import unnamed.withColor
import com.garrotia.design.compose.extended.avatar.Avatar
import kotlin.jvm.internal.Ref

/**
 * As a Kotlin object there is one instance of this screen, so anything that must survive
 * recomposition lives in remember or in the view model, not in fields.
 */
object SettingsScreen: Screen {
    /**
     * Builds one tappable row with a title, a leading icon and optional trailing content. The icon
     * has no content description because the merged row already exposes the title. The empty
     * semantics block merges the children into one node.
     */
    @Composable
    private fun SettingsLink(testTag: String, title: String, icon: Painter, onClick: () -> Unit, trailingContent: @Composable ListItemScope.() -> Unit = {}) {
        ListItem(
            modifier = Modifier
                .testTag(testTag)
                .semantics(mergeDescendants = true) {},
            headlineContent = { Text(text = title) },
            leadingContent = {
                Icon(painter = icon, contentDescription = null)
            },
            onClick = onClick,
            trailingContent = trailingContent,
        )
    }

    /**
     * The dismiss callback reads the route and the flag before clearing them; reversing that order
     * would always report null and false to the view model. The route holder is a plain Ref, so
     * assigning it triggers no recomposition, unlike the reason flag.
     */
    @Composable
    override fun Content() {
        // Obtained through Voyager's Hilt integration and shared by the dismiss callback and the
        // content.
        val model = getViewModel<SettingsViewModel>()
        // Passed down as the state holder itself, so the content can set it and the dismiss
        // callback sees the latest value.
        val hasReasonResult = remember {
            mutableStateOf(false)
        }
        // Remembered holder shared between the sheet callback and the content.
        val currentRoute = remember { Ref.ObjectRef<Routes?>() }
        // Whichever route the content last opened is passed to the model when the sheet closes.
        // It is then cleared, and the reason flag is reset, so the next sheet starts from no
        // route.
        // The preferences sheet hosts the voicemail-drop screens; it holds nothing while a greeting records.
        CompositionLocalProvider(LocalVoicemailDropInterop provides PreferencesSheetInterop) { NavigableModalBottomSheetHost(
            onDismissRequest = {
                model.onSheetDismissed(currentRoute.element, hasReasonResult.value)
                currentRoute.element = null
                hasReasonResult.value = false
            },
            content = {
                SettingsScreenContent2(
                    viewModel = model,
                    hasReasonResult = hasReasonResult,
                    sheetDestination = currentRoute,
                )(it)
            },
        ) }
    }

    /**
     * Both callbacks return Unit, so recording start and stop cause no side effect here.
     */
    private object PreferencesSheetInterop : VoicemailDropInterop {
        override fun onRecordingStarted() = Unit

        override fun onRecordingStopped() = Unit
    }

    /**
     * Title text padded from the start edge by the regular spacing and tagged for UI tests.
     */
    @Composable
    internal fun Header() {
        StyledText(
            text = stringResource(id = R.string.settings_title),
            modifier = Modifier
                .testTag("title")
                .padding(start = DesignTheme.dimensions.spacing.regular),
            style = DesignTheme.typography.title,
        )
    }

    /**
     * Row with full name, company name and an avatar built from the picture URL and initials; a
     * tap anywhere in the merged row calls onProfileClicked.
     */
    @Composable
    internal fun Profile(
        profile: ProfileViewState,
        onProfileClicked: () -> Unit,
    ) {
        ListItem(
            headlineContent = {
                Text(text = profile.fullName)
            },
            modifier = Modifier
                .testTag("accountItem")
                .semantics(mergeDescendants = true) {},
            supportingContent = {
                Text(text = profile.companyName)
            },
            leadingContent = {
                Avatar(
                    image = profile.pictureUrl,
                    initials = profile.initials,
                )
            },
            onClick = onProfileClicked
        )
    }

    /**
     * Three status rows in a rounded card, each marked selected when its status matches. Taps on
     * the available and automatic rows are dropped when that status is already current. For
     * example, with status AUTOMATIC, tapping the automatic row does nothing, while tapping the
     * available row calls onAvailableClicked.
     */
    @Composable
    internal fun Availability(
        availability: PreferenceAvailabilityViewState,
        onAvailableClicked: () -> Unit,
        onAutomaticAvailabilityClicked: () -> Unit,
        onAutomaticSettingsClicked: () -> Unit,
        onUnavailableClicked: () -> Unit,
    ) {
        Column(modifier = Modifier
            .clip(RoundedCornerShape(DesignTheme.dimensions.radius.card))
            .background(DesignTheme.colors.surface.primary)) {
            AvailableAvailabilityView(
                modifier = Modifier
                    .testTag("availableStatus")
                    .semantics(mergeDescendants = true) {},
                onClick = { if (availability.status != Status.AVAILABLE) onAvailableClicked() },
                status = availability.status == Status.AVAILABLE
            )
            HorizontalDivider()
            // The settings action of this row forwards every tap, whatever the current status.
            AutomaticAvailabilityView(
                modifier = Modifier
                    .testTag("automaticStatus")
                    .semantics(mergeDescendants = true) {},
                onClick = { if (availability.status != Status.AUTOMATIC) onAutomaticAvailabilityClicked() },
                onSettingsClick = onAutomaticSettingsClicked,
                status = availability.status == Status.AUTOMATIC
            )
            HorizontalDivider()
            // Unlike the two rows above, this row forwards every tap even when already
            // unavailable, and it also receives availability.reason.
            UnavailableAvailabilityView(
                modifier = Modifier
                    .testTag("unavailableStatus")
                    .semantics(mergeDescendants = true) {},
                onClick = onUnavailableClicked,
                status = availability.status == Status.UNAVAILABLE,
                reason = availability.reason
            )
        }
    }

    /**
     * Needs the ColumnScope receiver so the version and legal texts can be centered with align.
     * The links card, spacers and texts go into the caller's column in this order.
     */
    @Composable
    internal fun ColumnScope.Footer(
        version: String,
        isOnboardingVisible: Boolean,
        onPreferencesClicked: () -> Unit,
        onHelpClicked: () -> Unit,
        onLegalClicked: () -> Unit,
    ) {
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(DesignTheme.dimensions.radius.card))
                .background(DesignTheme.colors.surface.primary),
            verticalArrangement = Arrangement.Center,
        ) {
            // The trailing badge shows only while isOnboardingVisible is true; otherwise the
            // trailing slot is empty.
            SettingsLink(
                "preferences",
                stringResource(R.string.settings_preferences),
                icon = painterResource(R.drawable.ic_preferences),
                onClick = onPreferencesClicked,
                trailingContent = {
                    if (isOnboardingVisible) {
                        Badge()
                    }
                },
            )
            HorizontalDivider()
            SettingsLink(
                "helpItem",
                stringResource(R.string.settings_help),
                icon = painterResource(R.drawable.ic_help),
                onClick = onHelpClicked,
            )
        }
        Spacer(
            modifier = Modifier
                .height(DesignTheme.dimensions.spacing.regular)
        )
        StyledText(
            text = stringResource(id = R.string.settings_version, version),
            modifier = Modifier
                .testTag("appVersion")
                .align(Alignment.CenterHorizontally),
            textAlign = TextAlign.Center,
            style = DesignTheme.typography.caption.withColor(DesignTheme.colors.text.secondary),
        )
        Spacer(
            modifier = Modifier
                .height(DesignTheme.dimensions.spacing.small)
        )
        // Padding comes before clickable in the chain, so the horizontal padding lies outside the
        // touch area, and only taps on the text itself call onLegalClicked.
        StyledText(
            text = stringResource(id = R.string.settings_legal),
            modifier = Modifier
                .testTag("appLegalInformation")
                .padding(horizontal = DesignTheme.dimensions.spacing.large)
                .align(Alignment.CenterHorizontally)
                .clickable(onClick = onLegalClicked),
            style = DesignTheme.typography.footnote.withColor(DesignTheme.colors.text.tertiary),
        )
    }
}
