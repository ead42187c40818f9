package com.garrotia.settings

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import unnamed.ListItem

/** The "available" row of the settings availability card; [status] marks it as the chosen one. */
@Composable
internal fun AvailableAvailabilityView(modifier: Modifier, onClick: () -> Unit, status: Boolean) {
    ListItem(
        modifier = modifier,
        headlineContent = { Text(text = stringResource(R.string.availability_available)) },
        trailingContent = { RadioButton(selected = status, onClick = null) },
        onClick = onClick,
    )
}

/** The "automatic" row (availability follows the working hours), with a button to their settings. */
@Composable
internal fun AutomaticAvailabilityView(modifier: Modifier, onClick: () -> Unit, onSettingsClick: () -> Unit, status: Boolean) {
    ListItem(
        modifier = modifier,
        headlineContent = { Text(text = stringResource(R.string.settings_availability_automatic)) },
        trailingContent = {
            IconButton(modifier = Modifier.testTag("automaticSettings"), onClick = onSettingsClick) {
                Icon(painter = painterResource(R.drawable.ic_preferences_working_hours), contentDescription = null)
            }
            RadioButton(selected = status, onClick = null)
        },
        onClick = onClick,
    )
}

/** The "unavailable" row; while chosen it shows the unavailability [reason] under its title. */
@Composable
internal fun UnavailableAvailabilityView(modifier: Modifier, onClick: () -> Unit, status: Boolean, reason: String?) {
    ListItem(
        modifier = modifier,
        headlineContent = { Text(text = stringResource(R.string.settings_availability_unavailable)) },
        supportingContent = { if (status && !reason.isNullOrEmpty()) Text(text = reason) },
        trailingContent = { RadioButton(selected = status, onClick = null) },
        onClick = onClick,
    )
}
