package com.garrotia.conversation.filter.core.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import unnamed.AppTheme
import unnamed.ButtonStyle
import unnamed.FilledButton
import unnamed.OutlinedButton
import unnamed.R
import unnamed.Text

@Composable
fun Footer(
    hasFilters: Boolean,
    onClear: () -> Unit,
    onApply: () -> Unit,
) {
    // The footer shows only while filters exist. slideInVertically { it } offsets by the footer's
    // full height, so it enters from just below its own bounds and leaves the same way.
    AnimatedVisibility(
        visible = hasFilters,
        enter = fadeIn() + slideInVertically { it },
        exit = fadeOut() + slideOutVertically { it },
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(AppTheme.dimens.spacing.medium),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacing.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The equal 0.5 weights split the width that is left after the medium gap, so both
            // buttons stay the same width. The test tags are lookup keys, and renaming them breaks
            // any test that finds the buttons by tag.
            OutlinedButton(
                modifier = Modifier
                    .weight(weight = 0.5f)
                    .testTag(tag = "button-clear-all"),
                style = ButtonStyle.secondary,
                onClick = onClear,
            ) {
                Text(
                    text = stringResource(R.string.clear_all),
                    style = AppTheme.typography.button,
                )
            }

            FilledButton(
                modifier = Modifier
                    .weight(weight = 0.5f)
                    .testTag(tag = "button-apply-filters"),
                onClick = onApply,
            ) {
                Text(
                    text = stringResource(R.string.apply_filters),
                    style = AppTheme.typography.button,
                )
            }
        }
    }
}
