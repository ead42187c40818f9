/*
 * Holds the language options for the sheet and handles a selection. The options start as an empty
 * list and are then built from the account's language preference through the options provider. A
 * chosen locale is checked for support, and only a supported one leads the router to navigate with
 * the locale's language code as an extra.
 */
package com.garrotia.onboarding.language.selection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrotia.navigation.IRouter
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import unnamed.ChatDataSource
import unnamed.LanguageChecker
import unnamed.LanguageOption
import unnamed.LanguageOptionsProvider
import unnamed.stateFlow

internal class SelectLanguageViewModel(
    private val fetchAvailableLanguagesUseCase: ChatDataSource,
    private val changeUserLanguageUseCase: LanguageChecker,
    private val mapper: LanguageOptionsProvider,
    private val router: IRouter,
) : ViewModel() {
    /**
     * The list stays empty until the block emits the mapped options, so the sheet first draws no
     * rows.
     */
    val languages: StateFlow<List<LanguageOption>> = stateFlow(listOf()) {
        emit(
            mapper.getLanguageOptions(
                fetchAvailableLanguagesUseCase.getAccountLanguagePreference(),
            ),
        )
    }

    fun onLanguageSelected(language: java.util.Locale) {
        // The work runs in viewModelScope, so it is cancelled if the view model is cleared before
        // it finishes.
        viewModelScope.launch {
            // An unsupported locale ends the coroutine with no navigation and no other feedback.
            if (!changeUserLanguageUseCase.isLanguageSupported(language)) return@launch
            // Only the Locale's language code is passed, for example "pt" for pt-BR, so the
            // country part is dropped.
            router.navigateTo(
                destination = "/onboarding-language",
                extras = mapOf("EXTRA_LANGUAGE_SELECTED" to language.language),
                flags = 12,
            )
        }
    }
}
