/*
 * Shows a sheet where the user picks one of three network quality levels. Content gets
 * NetworkQualityViewModel from the current ViewModelStore through a Hilt factory bound to the
 * activity. It asks the view model for the preferred bitrate once, then collects viewState and
 * draws one Quality row per level. Clicking a row calls the matching select method on the view
 * model. The row whose level equals state.quality shows a check mark.
 */
package com.garrotia.preferences.call.quality.network.quality

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.garrotia.design.compose.navigation.sheet.SimpleSheetScreen
import unnamed.AlertHost
import unnamed.ColumnLayoutScope
import unnamed.Divider
import unnamed.DrawableRes
import unnamed.Icon
import unnamed.IconTint
import unnamed.ListItem
import unnamed.ResourceIds
import unnamed.SwitchItem
import unnamed.Text
import unnamed.TractorTheme
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import unnamed.findActivity

object NetworkQualityScreen : SimpleSheetScreen {

    @Composable
    override fun SwitchItem.Config() {
        setTitleText(stringResource(ResourceIds.TitleId))
        // The switch is always reported as checked; nothing here reads the view model's state.
        setChecked(true)
    }

    @Composable
    override fun ColumnLayoutScope.Content() {
        val context = LocalContext.current
        val lifecycleOwner = LocalLifecycleOwner.current
        // Throws IllegalStateException when the composition provides no ViewModelStoreOwner.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // The view model is created once per class through the activity-aware factory
        val viewModel = remember(NetworkQualityViewModel::class) {
            // The lifecycle owner must also supply a default factory, or this throws
            // IllegalArgumentException. Its factory and creation extras are what the Hilt factory
            // is built on.
            val factoryOwner = requireNotNull(lifecycleOwner as? HasDefaultViewModelProviderFactory) {
                "$lifecycleOwner is not a androidx.lifecycle.HasDefaultViewModelProviderFactory"
            }
            val viewModelStore = requireNotNull(viewModelStoreOwner.viewModelStore) {
                "$viewModelStoreOwner is null or have a null viewModelStore"
            }
            val factory = HiltViewModelFactory.createInternal(findActivity(context), factoryOwner.defaultViewModelProviderFactory)
            // ViewModelProvider returns the instance already held in the store for this class if
            // there is one, so the view model outlives recompositions for as long as the store
            // does.
            ViewModelProvider(viewModelStore, factory, factoryOwner.defaultViewModelCreationExtras)[NetworkQualityViewModel::class.java]
        }
        // The Unit key runs this once each time Content enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) { viewModel.selectPreferredBitrate() }
        // Each emission of viewState recomposes the rows, so the check mark follows state.quality.
        val state by viewModel.viewState.collectAsState()

        Column(modifier = Modifier) {
            // Each row compares against a different constant, so at most one row is checked. For
            // example, with quality MEDIUM only the medium row shows the icon, and a value
            // matching none of the three leaves every row unchecked.
            Quality(
                onClick = viewModel::selectHighestNetworkQuality,
                isChecked = state.quality == Quality.HIGHEST,
                text = stringResource(ResourceIds.HighestQuality),
                tagPrefix = "highest"
            )
            Divider()
            Quality(
                onClick = viewModel::selectMediumNetworkQuality,
                isChecked = state.quality == Quality.MEDIUM,
                text = stringResource(ResourceIds.MediumQuality),
                tagPrefix = "medium"
            )
            Divider()
            Quality(
                onClick = viewModel::selectPhoneNetworkQuality,
                isChecked = state.quality == Quality.PHONE,
                text = stringResource(ResourceIds.PhoneQuality),
                tagPrefix = "phone"
            )
        }
    }

    @Composable
    internal fun Quality(
        onClick: () -> Unit,
        isChecked: Boolean,
        text: String,
        tagPrefix: String,
    ) {
        // All test tags share the prefix: "highest" gives highestQualityItem, highestQualityText
        // and highestQualityIcon. Merging descendants makes the row a single accessibility node.
        val modifier = Modifier
            .testTag("${tagPrefix}QualityItem")
            .semantics(mergeDescendants = true) {}
        ListItem(
            headlineContent = {
                Text(
                    text = text,
                    modifier = Modifier.testTag("${tagPrefix}QualityText"),
                    style = TractorTheme.typography.body
                )
            },
            modifier = modifier,
            trailingContent = {
                if (isChecked) {
                    // The check mark is only composed for the checked row, so its test tag exists
                    // only there.
                    Icon(
                        painter = painterResource(DrawableRes.checkMark),
                        modifier = Modifier.testTag("${tagPrefix}QualityIcon"),
                        tint = IconTint(TractorTheme.colors.icon.primary),
                        contentDescription = "",
                    )
                }
            },
            onClick = onClick
        )
    }
}

@Composable
@Preview
fun Preview() {
    // Renders one checked row with fixed text and a no-op click, so no view model is needed.
    AlertHost {
        NetworkQualityScreen.Quality(
            onClick = {},
            isChecked = true,
            text = "Highest",
            tagPrefix = "highest"
        )
    }
}
