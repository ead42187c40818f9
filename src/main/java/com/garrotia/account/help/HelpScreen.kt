/*
 * Renders a help sheet made of support rows separated by dividers, each wired to a HelpViewModel
 * action. Content first sets the sheet's title and checked state. It then obtains the view model
 * through a Hilt factory built from composition locals, and lays out the rows in a fixed order.
 * SupportItem is the shared builder for the icon-and-title rows; the knowledge row is built
 * separately.
 */
package com.garrotia.account.help

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.design.compose.navigation.sheet.SimpleSheetScreen
import unnamed.Divider
import unnamed.Drawables
import unnamed.Icon
import unnamed.ListItem
import unnamed.ResourceIds
import unnamed.Text
import unnamed.TractorTheme
import unnamed.findActivity
import unnamed.BorderlessButton

class HelpScreen : UniqueScreen(), SimpleSheetScreen {

    @Composable
    override fun ColumnScope.Content() {
        // Both sheet calls run on every recomposition, before any row is laid out.
        sheetState.setTitleText(stringResource(ResourceIds.helpTitle))
        sheetState.setChecked(true)

        // Resolve the view model from the current store, using the injecting factory
        // built on top of the lifecycle owner's default factory.
        val context = LocalContext.current
        val lifecycleOwner = LocalLifecycleOwner.current
        // Throws IllegalStateException when the composition provides no store owner, so the screen
        // must be hosted under one.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // The key is a class constant that never changes, so this block runs only once per entry
        // into composition. Recompositions reuse the same model.
        val model: HelpViewModel = remember(HelpViewModel::class) {
            // Throws IllegalArgumentException if the lifecycle owner cannot supply a default
            // factory, for example a plain LifecycleOwner.
            val factoryOwner = requireNotNull(lifecycleOwner as? HasDefaultViewModelProviderFactory) {
                "$lifecycleOwner is not a androidx.lifecycle.HasDefaultViewModelProviderFactory"
            }
            val store = requireNotNull(viewModelStoreOwner.viewModelStore) {
                "$viewModelStoreOwner is null or have a null viewModelStore"
            }
            // Wraps the owner's default factory so that creation goes through Hilt, using the
            // activity found from the context.
            val factory = HiltViewModelFactory.createInternal(
                findActivity(context),
                factoryOwner.defaultViewModelProviderFactory
            )
            // get returns the instance already held in the store for this class, and only calls
            // the factory when none exists. The model therefore survives as long as the store
            // does.
            ViewModelProvider(store, factory, factoryOwner.defaultViewModelCreationExtras)
                .get(HelpViewModel::class.java)
        }

        // The test tags are how UI tests locate each row, so renaming one breaks those lookups.
        SupportItem(
            modifier = Modifier.testTag("reportBugItem"),
            title = ResourceIds.reportBug,
            leadingIcon = Drawables.supportLeadingIcon,
            trailingIcon = Drawables.supportTrailingIcon,
            onClick = model::onReportBugItemClicked
        )

        Divider()

        // Unlike the support rows, this row has no row-wide click. Only the "see more" button
        // triggers onSeeMoreClicked.
        ListItem(
            headlineContent = {
                Text(text = stringResource(ResourceIds.knowledgeTitle))
            },
            modifier = Modifier
                .testTag("knowledgeTitle")
                .padding(top = TractorTheme.dimens.spacing.medium),
            trailingContent = {
                BorderlessButton(
                    modifier = Modifier.testTag("knowledgeButton"),
                    onClick = model::onSeeMoreClicked
                ) {
                    Text(stringResource(ResourceIds.seeMore))
                }
            }
        )

        Divider()

        SupportItem(
            modifier = Modifier.testTag("useAndroidApp"),
            title = ResourceIds.useAndroidApp,
            leadingIcon = Drawables.supportLeadingIcon,
            trailingIcon = Drawables.supportTrailingIcon,
            onClick = model::onHowToUseAndroidAppClicked
        )

        Divider()

        SupportItem(
            modifier = Modifier.testTag("settingUpAndroid"),
            title = ResourceIds.settingUpAndroid,
            leadingIcon = Drawables.supportLeadingIcon,
            trailingIcon = Drawables.supportTrailingIcon,
            onClick = model::onSettingUpAndroidClicked
        )

        // This final divider closes the list after the last row.
        Divider()
    }

    /**
     * Builds one row from a title and two drawables. The onClick passes straight to ListItem, so
     * tapping anywhere on the row fires it.
     */
    @Composable
    private fun SupportItem(
        modifier: Modifier = Modifier,
        @StringRes title: Int,
        @DrawableRes leadingIcon: Int,
        @DrawableRes trailingIcon: Int,
        onClick: () -> Unit
    ) {
        // mergeDescendants makes accessibility treat the row as a single node. Because both icons
        // carry empty descriptions, the title is what gets announced. The leading icon is fixed at
        // 24dp, while the trailing icon keeps Icon's default size.
        ListItem(
            headlineContent = {
                Text(text = stringResource(title))
            },
            modifier = modifier.semantics(mergeDescendants = true) {},
            leadingContent = {
                Icon(
                    painter = painterResource(leadingIcon),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp)
                )
            },
            trailingContent = {
                Icon(
                    painter = painterResource(trailingIcon),
                    contentDescription = ""
                )
            },
            onClick = onClick
        )
    }
}
