/*
 * Shows a notice about a manufacturer's restrictions, with a single button to disable them.
 * Content obtains a Hilt-built view model from the current ViewModelStoreOwner, forwards every
 * resume event to it and passes its manufacturer name and click handler into UI. UI holds no state
 * of its own: it renders only the given name and invokes the callback on tap.
 */
package com.garrotia.onboarding.manufacturer

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import cafe.adriel.voyager.core.screen.Screen
import unnamed.FilledButton
import unnamed.PlainText
import com.garrotia.R
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import unnamed.TractorTheme
import unnamed.findActivity

/**
 * As an object the screen takes no arguments, so everything it shows comes from the view model.
 */
public object ManufacturerRestrictionsScreen : Screen {
    @Composable
    override fun Content() {
        val context = LocalContext.current
        val lifeCycleOwner = LocalLifecycleOwner.current
        // Fails fast with IllegalStateException when composed outside any ViewModelStoreOwner,
        // before the view model is built.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // Built once per view model class from the lifecycle owner's default factory and creation extras.
        val viewModel: ManufacturerRestrictionsViewModel = remember(ManufacturerRestrictionsViewModel::class) {
            // The lifecycle owner must also supply a default factory and creation extras;
            // otherwise this throws IllegalArgumentException.
            val defaultFactoryOwner = requireNotNull(lifeCycleOwner as? HasDefaultViewModelProviderFactory) {
                "$lifeCycleOwner is not a androidx.lifecycle.HasDefaultViewModelProviderFactory"
            }
            val viewModelStore = requireNotNull(viewModelStoreOwner.viewModelStore) {
                "$viewModelStoreOwner is null or have a null viewModelStore"
            }
            // Wraps the owner's default factory so Hilt can inject the view model's dependencies,
            // using the activity reached from the composition's context.
            val factory = HiltViewModelFactory.createInternal(
                findActivity(context),
                defaultFactoryOwner.defaultViewModelProviderFactory,
            )
            // The provider returns the instance already held in this store if one exists, so the
            // same view model is reused for as long as the store lives.
            ViewModelProvider(
                viewModelStore,
                factory,
                defaultFactoryOwner.defaultViewModelCreationExtras,
            ).get(ManufacturerRestrictionsViewModel::class.java)
        }
        // Runs on every ON_RESUME, including a return to this screen from elsewhere, not only on
        // first display.
        LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
            viewModel.onResume()
        }
        // Each new manufacturer value recomposes UI with the updated name.
        val state by viewModel.manufacturer.collectAsState()
        ManufacturerRestrictionsScreen.UI(
            manufacturer = state,
            onDisableRestrictionsClicked = viewModel::onDisableRestrictionsClicked,
        )
    }

    @Composable
    internal fun UI(manufacturer: String, onDisableRestrictionsClicked: () -> Unit) {
        Column(
            modifier = Modifier.padding(TractorTheme.dimens.spacing.screenPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The message is formatted from the manufacturer name plus a second string resource.
            // The same text serves as the image's content description and as the body, so screen
            // readers announce the message that sighted users read.
            val accessibility = stringResource(
                R.string.manufacturer_restrictions_message,
                manufacturer,
                stringResource(R.string.manufacturer_restrictions_message_arg),
            )
            // The weight lets the image area take the height left over after the title, message
            // and button, keeping the button on screen, while the image stays centred within that
            // area.
            Box(
                modifier = Modifier.weight(weight = 1f, fill = false).fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.manufacturer_restrictions),
                    contentDescription = accessibility,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            PlainText(
                stringResource(R.string.manufacturer_restrictions_title),
                textAlign = TextAlign.Center,
                style = TractorTheme.typography.title,
            )
            Spacer(Modifier.height(TractorTheme.dimens.spacing.textGap))
            PlainText(
                accessibility,
                color = TractorTheme.colors.text.secondary,
                textAlign = TextAlign.Center,
                style = TractorTheme.typography.body,
            )
            Spacer(Modifier.height(TractorTheme.dimens.spacing.buttonGap))
            // The button is stretched to full width and calls the supplied handler directly, with
            // no local state.
            FilledButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = onDisableRestrictionsClicked,
                content = {
                    PlainText(
                        stringResource(id = R.string.manufacturer_restrictions_disable),
                        style = TractorTheme.typography.button,
                    )
                },
            )
        }
    }
}
