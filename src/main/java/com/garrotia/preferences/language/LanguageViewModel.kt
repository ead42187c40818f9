/*
 * Holds a preferences screen's language list and selection-label events. loadLanguages fetches the
 * user's language data, maps current and available languages to options and publishes them to
 * languages. A null fetch leaves the list unchanged. onLanguageSelected emits a label on
 * languageSelections when the checker rejects a locale.
 */
package com.garrotia.preferences.language

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.FetchUserLanguageUseCase
import unnamed.LanguageChecker
import unnamed.LanguageMapper
import unnamed.LanguageOption

internal class LanguageViewModel(
    private val changeUserLanguageUseCase: LanguageChecker,
    private val fetchUserLanguageUseCase: FetchUserLanguageUseCase,
    private val mapper: LanguageMapper,
) : ViewModel() {
    /**
     * No replay or buffer is set, so a label emitted while nothing collects is lost.
     */
    private val selectedLanguageChannel: MutableSharedFlow<String> = MutableSharedFlow()
    val languageSelections: SharedFlow<String> = selectedLanguageChannel

    /**
     * Collectors see an empty list until the first non-null fetch.
     */
    private val mutableLanguages: MutableStateFlow<List<LanguageOption>> = MutableStateFlow(emptyList())
    val languages: StateFlow<List<LanguageOption>> = mutableLanguages

    /**
     * Overlapping calls each publish, so the last to finish wins.
     */
    fun loadLanguages(): Job = viewModelScope.launch {
        fetchUserLanguageUseCase.fetchUserLanguage()?.let { languages ->
            mutableLanguages.emit(mapper.map(languages.currentLanguage, languages.availableLanguages))
        }
    }

    fun onLanguageSelected(language: Locale) {
        viewModelScope.launch {
            val isSupposedOrAllowed = changeUserLanguageUseCase.isLanguageSupported(language)
            // Observers are notified only when the language change did not succeed
            if (!isSupposedOrAllowed) selectedLanguageChannel.emit(mapper.getSelectionLabel())
        }
    }

    /**
     * The Job is discarded, so callers cannot await or cancel the refresh.
     */
    fun refreshLanguages() {
        loadLanguages()
    }
}
