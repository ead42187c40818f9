/*
 * Shows a list of ringtones and marks the selected one with a check icon. Content obtains
 * RingtoneViewModel through a Hilt-wrapped factory, calls onLaunched once, and reports pause or
 * leaving the composition back to it. It then collects the view model's loading, error and
 * ringtones state and shows one of three views: a spinner, an error illustration or the list. Taps
 * on list rows go straight to the view model's onRingtoneClicked. Config sets the title and
 * checked state of the SwitchItem this screen is configured through.
 */
package com.garrotia.preferences.sound.appearance.ringtone

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.garrotia.design.compose.navigation.sheet.SimpleSheetScreen
import unnamed.ColumnLayoutScope
import unnamed.DrawableRes
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import unnamed.ListItem
import unnamed.ResourceIds2
import unnamed.RingtoneItem
import unnamed.SwitchItem
import unnamed.TractorTheme
import unnamed.findActivity

internal object RingtoneScreen : SimpleSheetScreen {

    @Composable
    override fun ColumnLayoutScope.Content() {
        val context = LocalContext.current
        val lifecycleOwner = LocalLifecycleOwner.current
        // checkNotNull throws IllegalStateException during composition if no owner is provided, so
        // the screen must be hosted where LocalViewModelStoreOwner is set.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // Built from the lifecycle owner's default factory and the store owner's view model store
        val ringtoneViewModel = remember(RingtoneViewModel::class) {
            // The lifecycle owner must also supply the default factory and creation extras.
            // Otherwise requireNotNull throws IllegalArgumentException the first time this block
            // runs.
            val factoryOwner = requireNotNull(lifecycleOwner as? HasDefaultViewModelProviderFactory) {
                "$lifecycleOwner is not a androidx.lifecycle.HasDefaultViewModelProviderFactory"
            }
            val viewModelStore = requireNotNull(viewModelStoreOwner.viewModelStore) {
                "$viewModelStoreOwner is null or have a null viewModelStore"
            }
            // Wraps the lifecycle owner's default factory in Hilt's factory so the view model can
            // be created with its injected dependencies.
            val factory = HiltViewModelFactory.createInternal(
                context.findActivity(),
                factoryOwner.defaultViewModelProviderFactory,
            )
            // get returns the instance already held in the store if there is one. Recomposition or
            // re-entering with the same store therefore reuses the same view model and its state.
            ViewModelProvider(viewModelStore, factory, factoryOwner.defaultViewModelCreationExtras)
                .get(RingtoneViewModel::class.java)
        }

        // With a Unit key this runs once each time Content enters the composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            ringtoneViewModel.onLaunched()
        }
        // onPauseOrDispose runs on every ON_PAUSE and again when Content leaves the composition. A
        // background and resume cycle can therefore call both methods more than once, always
        // onPause first.
        LifecycleResumeEffect(Unit) {
            onPauseOrDispose {
                ringtoneViewModel.onPause()
                ringtoneViewModel.onRingtoneViewLeft()
            }
        }

        // Each emission from these flows recomposes Content. The first frame uses the flows'
        // current values.
        val ringtones by ringtoneViewModel.ringtones.collectAsState()
        val loading by ringtoneViewModel.loading.collectAsState()
        val error by ringtoneViewModel.error.collectAsState()

        // loading is checked first, so the spinner wins when loading and error are both true. The
        // list is shown only when both are false.
        when {
            loading -> Loading()
            error -> Error()
            else -> Ringtones(
                ringtones = ringtones,
                onRingtoneClicked = ringtoneViewModel::onRingtoneClicked,
            )
        }
    }

    @Composable
    private fun Error() {
        // The test tags on the error and loading views let UI tests tell the three states apart.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .testTag("globalError"),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                imageVector = ImageVector.vectorResource(DrawableRes.globalErrorIllustration),
                contentDescription = "",
            )
            Text(
                text = stringResource(ResourceIds2.globalErrorMessage),
                style = TractorTheme.typography.title,
            )
        }
    }

    @Composable
    private fun Loading() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(18.dp)
                    .testTag("loadingView"),
                color = TractorTheme.colors.textInteractive.primary,
                strokeWidth = 1.dp,
            )
        }
    }

    @Composable
    private fun Ringtones(
        ringtones: List<RingtoneItem>,
        onRingtoneClicked: (RingtoneItem) -> Unit,
    ) {
        LazyColumn(
            modifier = Modifier.padding(
                top = TractorTheme.dimens.spacing.medium,
            ),
        ) {
            // Keying rows by ringtone id keeps each row tied to its ringtone when the list
            // changes. Ids must be unique, because LazyColumn throws on duplicate keys.
            itemsIndexed(
                items = ringtones,
                key = { _, ringtone -> ringtone.id },
            ) { index, ringtone ->
                ListItem(
                    headlineContent = @Composable {
                        Text(
                            text = ringtone.name,
                            style = TractorTheme.typography.body,
                            modifier = Modifier.testTag("itemTitle"),
                        )
                    },
                    modifier = Modifier.testTag("ringtoneItem"),
                    trailingContent = {
                        if (ringtone.selected) {
                            // The check icon is drawn only for rows whose selected flag is true.
                            // Which row that is depends entirely on the list the view model emits.
                            Icon(
                                painter = painterResource(DrawableRes.checkIcon),
                                contentDescription = "",
                                tint = TractorTheme.colors.textInteractive.primary,
                                modifier = Modifier.testTag("rightAction"),
                            )
                        }
                    },
                    onClick = {
                        onRingtoneClicked(ringtone)
                    },
                )
                // Dividers go only between rows. With 3 ringtones, indices 0 and 1 get one and
                // index 2, the lastIndex, gets none. An empty list draws no rows and no dividers.
                if (index < ringtones.lastIndex) {
                    HorizontalDivider()
                }
            }
        }
    }

    /**
     * The title comes from a string resource, and the item is always reported as checked, whatever
     * state the ringtones are in.
     */
    @Composable
    override fun SwitchItem.Config() {
        setTitleText(stringResource(ResourceIds2.ringtoneTitle))
        setChecked(true)
    }
}
