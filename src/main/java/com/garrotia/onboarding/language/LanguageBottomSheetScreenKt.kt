/*
 * Renders a list of selectable languages: LanguageItems walks the Language list and builds one
 * LanguageItem per entry from its name resource and selection flag. A click on any row reaches the
 * caller as that entry's Locale. Rows sit in a padded, rounded column with thin dividers between
 * them.
 */
package com.garrotia.onboarding.language

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.garrotia.design.compose.atom.Divider
import com.garrotia.design.compose.atom.Text
import com.garrotia.design.compose.atom.icon.Icon
import com.garrotia.design.compose.atom.icon.IconTheme
import com.garrotia.design.compose.molecule.listitem.ListItem

import java.util.Locale

import unnamed.AppTheme
import unnamed.DividerTheme
import unnamed.Language
import unnamed.R

/**
 * The text fills the row's main content, a check icon appears only when isSelected is true, and
 * onClick goes straight to the list item.
 */
@Composable
fun LanguageItem(text: String, isSelected: Boolean = false, onClick: () -> Unit) {
    ListItem(
        {
            Text(
                text,
                Modifier.testTag("languageName"),
                style = AppTheme.typography.body
            )
        },
        // Merge the row's children into a single accessibility node
        Modifier.semantics(mergeDescendants = true) {}.testTag("languageItem"),
        trailingContent = {
            if (isSelected) {
                // The content description is null, so the icon adds no spoken label of its own.
                Icon(
                    painterResource(R.drawable.ic_check),
                    Modifier.testTag("selectedIcon"),
                    IconTheme(AppTheme.colors.icon.primary),
                    contentDescription = null
                )
            }
        },
        onClick = onClick
    )
}

@Composable
fun LanguageItems(
    languages: List<Language>,
    onLanguageClicked: (Locale) -> Unit,
) {
    // Padding is applied before clip, so the rounded clip covers only the area inside the padding.
    Column(
        modifier = Modifier
            .padding(AppTheme.dimensions.spacing.medium)
            .clip(AppTheme.shapes.medium)
    ) {
        languages.forEachIndexed { index, language ->
            LanguageItem(
                stringResource(language.nameRes),
                language.isSelected,
                { onLanguageClicked(language.locale) }
            )
            // A divider follows every row except the last: with three languages, indices 0 and 1
            // get dividers and index 2 does not, giving two in total.
            if (index != languages.lastIndex) {
                Divider(
                    theme = DividerTheme(AppTheme.colors.border.divider, 1.dp)
                )
            }
        }
    }
}
