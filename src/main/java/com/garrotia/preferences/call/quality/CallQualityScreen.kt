package com.garrotia.preferences.call.quality

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import cafe.adriel.voyager.core.registry.ScreenRegistry
import cafe.adriel.voyager.navigator.currentOrThrow
import com.garrotia.design.compose.navigation.sheet.LocalSheetNavigator
import com.garrotia.design.compose.navigation.sheet.SheetScreen
import com.garrotia.design.compose.navigation.sheet.SimpleSheetScreen
import com.garrotia.navigation.routing.Routes
import unnamed.BorderlessButton
import unnamed.ButtonTheme
import androidx.compose.foundation.text.ClickableText
import unnamed.ColumnLayoutScope
import unnamed.PreviewTheme
import unnamed.ListItem
import unnamed.PlainText
import unnamed.ResourceIds2
import unnamed.Strings
import unnamed.SwitchItem
import unnamed.TractorTheme
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import unnamed.findActivity

/**
 * Renders a call quality bottom sheet with a switch config, two rows showing the current roaming
 * and network-quality labels, and a caption whose link part opens a URL through the view model.
 * Content obtains a CallQualityViewModel from a Hilt factory layered over the lifecycle owner's
 * default factory, starts its init, and collects its two nullable resource-id flows. Each row
 * opens its own registered sheet screen and shows its value button only when its id is non-null.
 * The preview draws one section with sample resource ids and the caption, all with empty click
 * handlers.
 */
@Composable
@Preview
fun CallQualityScreenPreview() {
  PreviewTheme {
    Column {
      CallQualityScreen.QualitySection(
        ResourceIds2.ic_checkmark,
        ResourceIds2.checkmark,
        "networkQualityItem",
        "networkQualityText",
        "networkQualitySelectedText"
      ) {}
      CallQualityScreen.BitrateCaption {}
    }
  }
}

/**
 * As a single object the screen keeps no state of its own; all state lives in the view model and
 * the composition.
 */
object CallQualityScreen : SimpleSheetScreen {

    @Composable
    override fun SwitchItem.Config() {
        setTitleText(stringResource(Strings.callQualityTitle))
        setChecked(true)
    }

    @Composable
    override fun ColumnLayoutScope.Content() {
        val context: Context = LocalContext.current
        val lifecycleOwner = LocalLifecycleOwner.current
        // Without a ViewModelStoreOwner in the composition this throws IllegalStateException
        // before any view model is built.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // Built with the lifecycle owner's default factory and creation extras
        val viewModel = remember(CallQualityViewModel::class) {
            // The remember key is a constant, so this lookup runs once per entry into composition,
            // and the provider returns the instance already in the store while that store lives. A
            // lifecycle owner without a default factory fails here with IllegalArgumentException.
            val factoryOwner = requireNotNull(lifecycleOwner as? HasDefaultViewModelProviderFactory) {
                "$lifecycleOwner is not a androidx.lifecycle.HasDefaultViewModelProviderFactory"
            }
            val viewModelStore = requireNotNull(viewModelStoreOwner.viewModelStore) {
                "$viewModelStoreOwner is null or have a null viewModelStore"
            }
            // Hilt's factory wraps the owner's default factory, with the activity located from the
            // current context.
            val factory = HiltViewModelFactory.createInternal(
                findActivity(context),
                factoryOwner.defaultViewModelProviderFactory,
            )
            ViewModelProvider(
                viewModelStore,
                factory,
                factoryOwner.defaultViewModelCreationExtras,
            )[CallQualityViewModel::class.java]
        }
        // Runs init once when Content enters composition and not on recomposition; entering
        // composition again reloads both values into the same view model.
        LaunchedEffect(Unit) {
            viewModel.init()
        }
        // Both states start as null, so the rows first render with no value button until init
        // emits.
        val roamingResId by viewModel.roamingResId.collectAsState()
        val bitrateResId by viewModel.bitrateResId.collectAsState()

        // Throws when no sheet navigator is provided around this screen.
        val sheetNavigator = LocalSheetNavigator.currentOrThrow
        // Both routes must be registered as sheet screens
        val roamingRoute = Routes.BottomSheet.RoamingPreferences
        // The registry lookup runs once per route key; a provider that yields a non-sheet screen
        // makes the safe cast null, and checkNotNull then throws IllegalStateException with the
        // route in the message.
        val roamingScreen = remember(roamingRoute) {
            checkNotNull(ScreenRegistry.get(roamingRoute) as? SheetScreen) {
                "ScreenProvider[$roamingRoute] do not point to a SheetScreen"
            }
        }
        val networkQualityRoute = Routes.BottomSheet.NetworkQualityPreferences
        val networkQualityScreen = remember(networkQualityRoute) {
            checkNotNull(ScreenRegistry.get(networkQualityRoute) as? SheetScreen) {
                "ScreenProvider[$networkQualityRoute] do not point to a SheetScreen"
            }
        }

        Column(
            modifier = Modifier
                .padding(TractorTheme.dimens.spacing.contentPadding),
            verticalArrangement = Arrangement.spacedBy(TractorTheme.dimens.spacing.itemSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            // The row and its value button share onClick, so tapping either pushes the roaming
            // sheet on top of this one.
            QualitySection(
                state = roamingResId,
                title = Strings.roamingTitle,
                itemTag = "roamingItem",
                textTag = "roamingText",
                buttonTag = "roamingSelectedText",
                onClick = { sheetNavigator.push(roamingScreen) },
            )
            QualitySection(
                state = bitrateResId,
                title = Strings.networkQualityTitle,
                itemTag = "networkQualityItem",
                textTag = "networkQualityText",
                buttonTag = "networkQualitySelectedText",
                onClick = { sheetNavigator.push(networkQualityScreen) },
            )
            // Only taps on the link span reach openUrl.
            BitrateCaption(onClick = viewModel::openUrl)
        }
    }

    @Composable
    internal fun QualitySection(
        state: Int?,
        @StringRes title: Int,
        itemTag: String,
        textTag: String,
        buttonTag: String,
        onClick: () -> Unit,
    ) {
        // Tags on the row, title and value let UI tests find each part, and merging descendants
        // makes accessibility services read the row as one node. With a null state the trailing
        // button is omitted, but the row itself stays clickable.
        ListItem(
            headlineContent = {
                PlainText(
                    text = stringResource(title),
                    style = TractorTheme.typography.itemTitle,
                    modifier = Modifier.testTag(textTag),
                )
            },
            modifier = Modifier
                .testTag(itemTag)
                .semantics(mergeDescendants = true) {},
            trailingContent = {
                if (state != null) {
                    BorderlessButton(
                        onClick = onClick,
                        theme = ButtonTheme.Info,
                    ) {
                        PlainText(
                            text = stringResource(state),
                            style = TractorTheme.typography.itemValue,
                            modifier = Modifier.testTag(buttonTag),
                        )
                    }
                }
            },
            onClick = onClick,
        )
    }

    @Composable
    internal fun BitrateCaption(
        onClick: () -> Unit,
    ) {
        // The caption text and its trailing space sit outside the "link" annotation, so taps there
        // do nothing. For a 10-character caption, the space is at offset 10 and the link starts at
        // offset 11.
        val text = buildAnnotatedString {
            withStyle(
                style = SpanStyle(color = TractorTheme.colors.text.caption),
            ) {
                append(stringResource(Strings.bitrateCaption))
                append(" ")
            }
            // The annotation's value is empty because only its presence under the "link" tag is
            // checked; pop closes it after the link text.
            pushStringAnnotation("link", annotation = "")
            withStyle(
                style = SpanStyle(color = TractorTheme.colors.textInteractive.primary),
            ) {
                append(stringResource(Strings.bitrateLink))
            }
            pop()
        }
        ClickableText(
            text = text,
            onClick = { offset ->
                text.getStringAnnotations("link", start = offset, end = offset)
                    .firstOrNull()?.let {
                        onClick()
                    }
            },
            modifier = Modifier.testTag("networkQualityBitrateCaption"),
        )
    }
}
