/*
 * Shows a titled bottom sheet that lists the given languages and passes the chosen locale to the
 * caller's callback. The close button hides the sheet through the bottom-sheet navigator; choosing
 * a language does not hide it here.
 */
package com.garrotia.onboarding.language

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.currentOrThrow
import com.composables.core.Sheet
import com.garrotia.design.compose.navigation.bottomsheet.LocalBottomSheetNavigator
import java.util.Locale
import unnamed.Language
import unnamed.R

internal data class LanguageBottomSheetScreen(
    val languages: List<Language>,
    val onLanguageSelected: (Locale) -> Unit,
) : Screen {

    @Composable
    override fun Content() {
        // currentOrThrow throws when no bottom-sheet navigator is provided in the composition, so
        // this screen must be shown inside one.
        val navigator = LocalBottomSheetNavigator.currentOrThrow
        Sheet(
            title = stringResource(R.string.onboarding_language_chooser),
            onCloseClicked = {
                navigator.hide()
            },
            sheetContent = {
                LanguageItems(
                    languages = languages,
                    onLanguageSelected = onLanguageSelected,
                )
            },
        )
    }
}
