/*
 * Renders the call-quality preferences page in Compose: a bitrate row, a collapsible
 * network-quality section that hosts content supplied by the caller, and a roaming row. The
 * internal overload collects the view model's three state flows with lifecycle awareness and wires
 * its callbacks to view-model actions. It then delegates to the stateless overload, which the
 * preview also calls with fixed values. Loading is started once, from the stateless overload,
 * through onLoadInitialState.
 */
package com.garrotia.preferences.call_quality

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garrotia.design.compose.theme.TractorTheme

@Composable
internal fun CallQualityScreen(
    modifier: Modifier = Modifier,
    viewModel: CallQualityViewModel,
    content: @Composable (() -> Unit),
) {
    // This value starts false, so the injected content stays hidden until the view model reports
    // that the custom-bitrate flag is enabled.
    val networkQualityVisible by viewModel.networkQualityVisible.collectAsStateWithLifecycle()
    // Both labels are string resource ids that stay null until init has loaded and mapped the
    // stored values.
    val roaming by viewModel.roamingLabel.collectAsStateWithLifecycle()
    val bitrate by viewModel.bitrateLabel.collectAsStateWithLifecycle()

    CallQualityScreen(
        modifier = modifier,
        isNetworkQualityVisible = networkQualityVisible,
        roaming = roaming,
        bitrate = bitrate,
        onLoadInitialState = { viewModel.init() },
        onNetworkQualityHelpClick = { viewModel.navigateToNetworkQuality() },
        onRoamingClick = { viewModel.navigateToRoaming() },
        onBitrateClick = { viewModel.navigateToBitrate() },
        content = content,
    )
}

@Composable
fun CallQualityScreen(
    modifier: Modifier = Modifier,
    isNetworkQualityVisible: Boolean,
    @StringRes roaming: Int?,
    @StringRes bitrate: Int?,
    onLoadInitialState: () -> Unit = {},
    onNetworkQualityHelpClick: () -> Unit = {},
    onRoamingClick: () -> Unit = {},
    onBitrateClick: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    // Because the key is Unit, initial loading runs once when this composable enters composition
    // and not on each recomposition. It runs again only if the composable leaves composition and
    // re-enters it.
    LaunchedEffect(Unit) {
        onLoadInitialState()
    }

    Column(modifier) {
        // A null bitrate id is not resolved. It is passed on as a null value until the view model
        // publishes a label.
        nativePreferenceBox(
            title = stringResource(id = R.string.preference_bitrate),
            value = bitrate?.let { stringResource(it) },
            description = stringResource(id = R.string.preference_bitrate_infos),
            onClick = onBitrateClick,
        )

        DropDownContainer(title = stringResource(id = R.string.preferences_network_quality_title)) {
            // The caller's content animates in and out as the visibility flag changes. The help
            // button below stays visible either way.
            AnimatedVisibility(visible = isNetworkQualityVisible) {
                content()
            }
            GarrotiaTextButton(
                modifier = Modifier.padding(24.dp),
                text = stringResource(R.string.preferences_call_quality_how_to_improve_network_quality),
                leadingIcon = R.drawable.icon_info,
                onClick = onNetworkQualityHelpClick
            )
        }

        nativePreferenceBox(
            title = stringResource(id = R.string.preferences_call_quality_roaming_title),
            value = roaming?.let { stringResource(it) },
            description = stringResource(id = R.string.preferences_call_quality_roaming_description),
            onClick = onRoamingClick,
        )

        DefaultSpacer()
    }
}

@Preview
@Composable
fun CallQualityScreenPreview() {
    TractorTheme {
        CallQualityScreen(
            isNetworkQualityVisible = true,
            roaming = R.string.preferences_call_quality_background_title,
            bitrate = R.string.preferences_bitrate_adaptive_title,
        ) {
            Text(
                "Call Quality heatmap",
                color = TractorTheme.colors.textColor,
                style = TractorTheme.typography.heading3Emphasized,
                textAlign = TextAlign.Center,
            )
        }
    }
}
