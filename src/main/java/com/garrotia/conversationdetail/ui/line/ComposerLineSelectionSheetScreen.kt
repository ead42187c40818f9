/*
 * Shows a bottom sheet that lists the lines a message can be sent from. Each row shows the line's
 * flag, name, displayed number and icons for its WhatsApp, SMS and MMS capabilities, and the
 * selected line gets a check mark. The constructor values go to a view model, and the rows are
 * drawn from the view model's line view-state flow, not from the raw lines. Tapping a row sends a
 * ComposerLineSelected result through the sheet navigator and then hides the sheet.
 */
package com.garrotia.conversationdetail.ui.line

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.garrotia.conversationdetail.R
import com.garrotia.conversationdetail.ui.viewstate.ComposerLineViewState
import com.garrotia.conversationdetail.ui.viewstate.hasWhatsAppCapability
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.design.compose.navigation.sheet.SimpleSheetScreen
import com.garrotia.entity.Line
import com.garrotia.entity.reference.LineId
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import unnamed.ComposerLineSelected
import unnamed.Divider
import unnamed.Icon
import unnamed.IconTint
import unnamed.ListItem
import unnamed.Text
import unnamed.TractorTheme
import unnamed.findActivity
import unnamed.whatsapp

/**
 * As a data class, two screens are equal when their lines, selectedLineId and phoneNumber are
 * equal.
 */
data class ComposerLineSelectionSheetScreen(
    private val lines: List<Line>,
    private val selectedLineId: LineId?,
    private val phoneNumber: String
) : UniqueScreen(), SimpleSheetScreen {

    @Composable
    override fun ColumnScope.Content() {
        val context = LocalContext.current
        val lifecycleOwner = LocalLifecycleOwner.current
        // Fails fast with an IllegalStateException when the composition provides no store owner,
        // because the view model lookup below needs that owner's store.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // Builds the view model with the app's factory on top of the owner's default factory
        val viewModel = remember(ComposerLineSelectionViewModel::class) {
            // The lifecycle owner must also supply a default factory and creation extras;
            // otherwise requireNotNull throws an IllegalArgumentException that names the owner.
            val factoryOwner = requireNotNull(lifecycleOwner as? HasDefaultViewModelProviderFactory) {
                "$lifecycleOwner is not a androidx.lifecycle.HasDefaultViewModelProviderFactory"
            }
            val viewModelStore = requireNotNull(viewModelStoreOwner.viewModelStore) {
                "$viewModelStoreOwner is null or have a null viewModelStore"
            }
            // The Hilt factory is given the activity found from the composition's context and the
            // owner's default factory, so both take part in building the view model.
            val factory = HiltViewModelFactory.createInternal(
                findActivity(context),
                factoryOwner.defaultViewModelProviderFactory
            )
            // ViewModelProvider.get returns the instance already held in this store for the class
            // if there is one. The view model therefore outlives recompositions, and the remember
            // key, being a constant class, means this lookup runs only once while the composable
            // stays in composition.
            ViewModelProvider(viewModelStore, factory, factoryOwner.defaultViewModelCreationExtras)
                .get(ComposerLineSelectionViewModel::class.java)
        }

        val sheetNavigator = getSheetNavigator()

        // The title and enabled state are set again on every recomposition, not just the first
        // one.
        getSheetState().setTitleText(stringResource(R.string.conversation_detail_composer_line_selection_sheet_title))
        getSheetState().setEnabled(true)

        // The effect is keyed on lines alone. A change to phoneNumber or selectedLineId with an
        // equal lines list does not call onLaunched again.
        LaunchedEffect(lines) {
            viewModel.onLaunched(
                lines,
                phoneNumber,
                selectedLineId
            )
        }

        // This local shadows the constructor's lines. From here on, lines means the view states
        // collected from the view model, and the list recomposes each time that flow emits.
        val lines by viewModel.lineViewStates.collectAsState()
        LazyColumn(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Keying rows by the id's value keeps each row's identity when the list changes.
            // Compose requires these keys to be unique, so two lines with the same id would fail
            // at runtime.
            itemsIndexed(lines, key = { _, line -> line.id.value }) { index, line ->
                ListItem(
                    modifier = Modifier.background(TractorTheme.colors.surface.primary),
                    headlineContent = {
                        Text(
                            text = line.name,
                            modifier = Modifier.padding(start = TractorTheme.dimensions.spacing.small),
                            color = TractorTheme.colors.content.secondary,
                            style = TractorTheme.typography.body
                        )
                    },
                    supportingContent = {
                        Row(
                            modifier = Modifier.padding(start = TractorTheme.dimensions.spacing.small),
                            horizontalArrangement = Arrangement.spacedBy(TractorTheme.dimensions.spacing.small)
                        ) {
                            Text(
                                text = line.displayPhoneNumber,
                                style = TractorTheme.typography.caption
                            )
                            // A 4 dp rounded dot separates the phone number from the capability
                            // icons.
                            Box(
                                modifier = Modifier.size(4.dp)
                                    .background(TractorTheme.colors.content.tertiary, TractorTheme.shapes.rounded)
                                    .align(Alignment.CenterVertically)
                            )

                            Row(
                                horizontalArrangement = Arrangement.Absolute.spacedBy(
                                    TractorTheme.dimensions.spacing.extraSmall
                                )
                            ) {
                                // WhatsApp is checked through the hasWhatsAppCapability helper,
                                // while SMS and MMS are checked directly in the capability set.
                                // The icons always appear in the order WhatsApp, SMS, MMS, and a
                                // line with none of them shows an empty row.
                                if (line.hasWhatsAppCapability()) {
                                    Icon(
                                        painter = painterResource(R.drawable.ic_whatsapp),
                                        tint = IconTint.tinted(TractorTheme.colors.whatsapp),
                                        size = TractorTheme.dimensions.iconSize.small
                                    )
                                }
                                if (line.capabilities.contains(ComposerLineViewState.Capability.SMS)) {
                                    Icon(
                                        painter = painterResource(R.drawable.ic_sms),
                                        tint = IconTint.tinted(TractorTheme.colors.icon.neutral),
                                        size = TractorTheme.dimensions.iconSize.small
                                    )
                                }
                                if (line.capabilities.contains(ComposerLineViewState.Capability.MMS)) {
                                    Icon(
                                        painter = painterResource(R.drawable.ic_mms),
                                        tint = IconTint.tinted(TractorTheme.colors.icon.neutral),
                                        size = TractorTheme.dimensions.iconSize.small
                                    )
                                }
                            }
                        }
                    },
                    leadingContent = {
                        Icon(
                            painter = painterResource(line.flagIcon),
                            tint = IconTint.original(),
                            size = TractorTheme.dimensions.iconSize.medium
                        )
                    },
                    trailingContent = {
                        selectedLineId?.let {
                            // The check mark compares against the constructor's selectedLineId,
                            // not against view-model state. A null id marks no row, and tapping a
                            // row hides the sheet instead of moving the mark.
                            if (it == line.id) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_check),
                                    tint = IconTint.tinted(TractorTheme.colors.icon.accent)
                                )
                            }
                        }
                    },
                    onClick = {
                        sheetNavigator.sendResult(ComposerLineSelected(line.id))
                        sheetNavigator.hide()
                    },
                )

                // Dividers go only between rows. With three rows, indices 0 and 1 get one and
                // index 2 does not, and a single row gets none.
                if (index < lines.size - 1) {
                    Divider()
                }
            }

        }

    }
}
