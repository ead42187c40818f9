/*
 * Shows a bottom sheet where the user picks conversation categories as tappable tags, backed by
 * ConversationsFilterViewModel. The screen collects the view model's category map as
 * lifecycle-aware state. It lays each entry out as a Tag in a wrapping row inside a BoxCard, and
 * sends every tap back with the entry's key and its selection state before the tap. System back
 * and the sheet's checked-state hook share one lambda, which notifies the view model and then pops
 * the sheet navigator. BoxCard is a reusable full-width card with an optional title.
 */
package com.garrotia.preferences.conversations.filter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cafe.adriel.voyager.core.annotation.InternalVoyagerApi
import cafe.adriel.voyager.navigator.internal.BackHandler
import com.garrotia.design.compose.extended.tag.Tag
import com.garrotia.design.compose.extended.tag.TagTheme
import com.garrotia.design.compose.navigation.sheet.LocalSheetNavigator
import com.garrotia.design.compose.navigation.sheet.SimpleSheetScreen
import androidx.compose.material3.Card
import unnamed.ColumnLayoutScope
import unnamed.PlainText
import unnamed.R as SupportR
import unnamed.SwitchItem
import unnamed.Text
import unnamed.TractorTheme
import androidx.compose.ui.draw.clip
import cafe.adriel.voyager.hilt.getViewModel
import androidx.compose.material3.ripple
import com.garrotia.design.compose.extended.tag.input.label

object ConversationsFilterScreen : SimpleSheetScreen {

    @Composable
    override fun SwitchItem.Config() {
        // The checked flag is fixed to true here and does not depend on which categories are
        // selected.
        setTitleText(stringResource(SupportR.string.conversation_filter_title))
        setChecked(true)
    }

    @OptIn(ExperimentalLayoutApi::class, InternalVoyagerApi::class)
    @Composable
    override fun ColumnLayoutScope.Content() {
        val viewModel = getViewModel<ConversationsFilterViewModel>()

        val categories by viewModel.categories.collectAsStateWithLifecycle()

        val navigator = LocalSheetNavigator.current
        // Keyed on viewModel and navigator, so the lambda is rebuilt only when either changes. It
        // tells the view model first, then pops the sheet if a navigator is present, and returns
        // true.
        val onBackPressed = remember(viewModel, navigator) {
            {
                viewModel.onBack()
                navigator?.onBack()
                true
            }
        }

        // Hands the same back lambda to the sheet state, so this path and system back run the same
        // steps in the same order.
        sheetState.setCheckedState(onBackPressed)

        // Enabled unconditionally, so every system back press on this screen goes through
        // onBackPressed.
        BackHandler(true) { onBackPressed() }

        Column(
            modifier = Modifier.padding(TractorTheme.dimens.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(TractorTheme.dimens.spacing.medium),
        ) {
            PlainText(
                stringResource(SupportR.string.conversation_filter_conversations),
                color = TractorTheme.colors.text.primary,
                style = TractorTheme.typography.body,
            )
            BoxCard(modifier = Modifier.testTag(""), title = stringResource(SupportR.string.conversation_only_filter_category_title)) {
                FlowRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(
                        TractorTheme.dimens.spacing.small,
                        Alignment.Start,
                    ),
                    verticalArrangement = Arrangement.spacedBy(
                        TractorTheme.dimens.spacing.small,
                        Alignment.Top,
                    ),
                ) {
                    // Each map entry becomes one tag, and its key is what identifies the category
                    // to the view model.
                    categories.forEach { (itemKey, itemValue) ->
                        val text = itemValue.label
                        // remember inside the loop is tied to the loop position, so the
                        // interaction sources follow positions rather than keys.
                        val interactionSource = remember { MutableInteractionSource() }
                        val indication = ripple()
                        // Worked case: with three categories and one selected, that tag's count is
                        // 1, so it is disabled and cannot be cleared, while the two unselected
                        // tags stay enabled. With two selected, both are enabled. onClick passes
                        // the selection state before the tap, and the view model decides the new
                        // state.
                        val modifier = Modifier.clip(TractorTheme.shapes.small).clickable(
                            interactionSource = interactionSource,
                            indication = indication,
                            // A selected category can only be deselected while another one stays selected.
                            enabled = if (itemValue.isSelected) categories.count { it.value.isSelected } > 1 else true,
                            onClick = remember(viewModel, itemKey, itemValue) { { viewModel.onCategoryClicked(itemKey, itemValue.isSelected) } },
                        )
                        // Selected tags use the strong accent fill with inverse text, and
                        // unselected tags use the subtle background with primary text.
                        val theme = if (itemValue.isSelected) {
                            TagTheme.custom(
                                color = TractorTheme.colors.accent.strong,
                                textColor = TractorTheme.colors.text.inverse,
                            )
                        } else {
                            TagTheme.custom(
                                color = TractorTheme.colors.background.subtle,
                                textColor = TractorTheme.colors.text.primary,
                            )
                        }
                        Tag(text = text, modifier = modifier, theme = theme)
                    }
                }
            }
        }
    }
}

/**
 * Always fills the width, and the caller's modifier is chained after that. Contents are padded,
 * spaced evenly and centred horizontally.
 */
@Composable
fun BoxCard(
    modifier: Modifier = Modifier,
    title: String? = null,
    content: @Composable ColumnScope.() -> Unit
) =
    Card(modifier = Modifier.fillMaxWidth().then(modifier)) {
        Column(
            modifier = Modifier.padding(TractorTheme.dimens.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(TractorTheme.dimens.spacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (title != null) {
                Text(text = title, style = TractorTheme.typography.title)
            }
            // content runs in this Column's scope, so its children share the title's padding,
            // spacing and centring.
            content()
        }
    }
