/*
 * Shows a sheet with an image, a title, a description and a button whose label counts down in
 * seconds, and leaves the sheet when the count reaches zero or the button is tapped. The sheet is
 * configured first, then the content gets a view model through Hilt with the screen's
 * countdownSeconds passed into its factory. The content collects the view model's
 * remainingSeconds, and each new value re-renders the button label and re-checks whether to leave.
 */
package com.garrotia.incall.transfer.carrier

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.design.compose.navigation.sheet.LocalSheetNavigator
import com.garrotia.design.compose.navigation.sheet.SimpleSheetScreen
import dagger.hilt.android.lifecycle.withCreationCallback
import unnamed.ButtonShapes
import unnamed.ButtonTheme
import unnamed.PlainText
import unnamed.R
import unnamed.SwitchItem
import unnamed.TractorTheme
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import unnamed.FilledButton
import unnamed.findActivity

/**
 * countdownSeconds is used only when a new view model is created, where it becomes the factory's
 * totalSeconds.
 */
internal class TransferToCarrierTransitionScreen(
    private val countdownSeconds: Int,
) : UniqueScreen(), SimpleSheetScreen {

    @Composable
    override fun SwitchItem.Config() {
        // Sheet configuration runs before the content; the sheet is set not dismissible and given
        // an empty title.
        sheetState.setEnabled(false)
        sheetState.setTitleText(text = "")
        sheetState.setDismissible(false)
    }

    @Composable
    override fun ColumnScope.Content() {
        // This callback is carried in the creation extras, so Hilt's assisted factory receives
        // countdownSeconds as totalSeconds.
        val createFactory: (TransferToCarrierTransitionViewModel.Factory) -> TransferToCarrierTransitionViewModel = { factory ->
            factory.create(totalSeconds = countdownSeconds)
        }
        val context: Context = LocalContext.current
        val lifecycleOwner = LocalLifecycleOwner.current
        // checkNotNull throws IllegalStateException when no store owner is in the composition.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // The keyed remember repeats this lookup only on a fresh entry into composition.
        // ViewModelProvider returns any instance already in the store, so a later screen with a
        // different countdownSeconds would keep the old total.
        val viewModel: TransferToCarrierTransitionViewModel = remember(TransferToCarrierTransitionViewModel::class) {
            // The lifecycle owner must supply default factory and creation extras; otherwise
            // requireNotNull throws IllegalArgumentException.
            val factoryOwner = requireNotNull(lifecycleOwner as? HasDefaultViewModelProviderFactory) {
                "$lifecycleOwner is not a androidx.lifecycle.HasDefaultViewModelProviderFactory"
            }
            val viewModelStore = requireNotNull(viewModelStoreOwner.viewModelStore) {
                "$viewModelStoreOwner is null or have a null viewModelStore"
            }
            // The extras keep the owner's defaults and add the callback that Hilt reads when it
            // builds this view model.
            val extras = factoryOwner.defaultViewModelCreationExtras.withCreationCallback(createFactory)
            // The activity found from the context and the owner's default factory are wrapped so
            // Hilt can create the view model.
            val factory = HiltViewModelFactory.createInternal(
                findActivity(context),
                factoryOwner.defaultViewModelProviderFactory,
            )
            // The lookup uses the class's default key, so all lookups from the same store share
            // one instance.
            ViewModelProvider(viewModelStore, factory, extras)[TransferToCarrierTransitionViewModel::class.java]
        }
        // Values are collected only while the lifecycle is at least STARTED.
        val remainingSeconds by viewModel.remainingSeconds.collectAsStateWithLifecycle()
        val navigator = LocalSheetNavigator.current

        // Closes the sheet once the countdown reaches zero.
        LaunchedEffect(remainingSeconds) {
            // Using <= rather than == means a value that starts at or below zero, or skips past
            // it, still leaves the sheet.
            if (remainingSeconds <= 0) {
                // With no sheet navigator in the composition, neither the countdown nor the button
                // closes anything.
                navigator?.onBack()
            }
        }

        // weight(1f) gives this column the height left over, which pushes the button and bottom
        // spacer to the end of the sheet.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxSize()
                .padding(horizontal = TractorTheme.dimens.spacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A 260 dp rounded box with a 100 dp image centred inside it.
            Box(
                modifier = Modifier
                    .size(260.dp)
                    .background(
                        color = TractorTheme.colors.background.secondary,
                        shape = ButtonShapes.rounded(),
                    )
                    .testTag("transfer-to-carrier-transition-image"),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = painterResource(R.drawable.transfer_to_carrier_transition_image),
                    contentDescription = "",
                    modifier = Modifier.size(100.dp),
                )
            }
            Spacer(modifier = Modifier.height(TractorTheme.dimens.spacing.medium))
            PlainText(
                text = stringResource(R.string.transfer_to_carrier_transition_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = TractorTheme.dimens.spacing.medium)
                    .testTag("transfer-to-carrier-transition-title"),
                style = TractorTheme.typography.title,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(TractorTheme.dimens.spacing.sectionGap))
            PlainText(
                text = stringResource(R.string.transfer_to_carrier_transition_description),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = TractorTheme.dimens.spacing.medium)
                    .testTag("transfer-to-carrier-transition-description"),
                style = TractorTheme.typography.body,
                color = TractorTheme.colors.text.secondary,
                textAlign = TextAlign.Center,
            )
        }
        // The button calls the same onBack as the countdown, so tapping it leaves before zero.
        FilledButton(
            modifier = Modifier
                .padding(
                    horizontal = TractorTheme.dimens.spacing.sectionGap,
                )
                .fillMaxWidth()
                .testTag("transfer-to-carrier-transition-button")
                .semantics(mergeDescendants = true) { },
            theme = ButtonTheme.info().smallMedium(),
            onClick = { navigator?.onBack() },
        ) {
            // remainingSeconds both selects the plural form and fills the format argument, so 1
            // uses the "one" form and 5 the "other" form in English.
            PlainText(
                text = pluralStringResource(
                    id = R.plurals.transfer_to_carrier_transition_button,
                    count = remainingSeconds,
                    remainingSeconds,
                ),
                style = TractorTheme.typography.label,
            )
        }
        // Bottom gap under the button, equal to its side padding.
        Spacer(modifier = Modifier.height(TractorTheme.dimens.spacing.sectionGap))
    }
}
