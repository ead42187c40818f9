/*
 * Keeps a map from each category's string form to a display style for a conversation filter
 * screen, where the style's flag is true for categories absent from the non-preferred repository.
 * The map is built at construction, exposed read-only as a state flow, replaced on accepted
 * clicks, and saved on back only after a change.
 */
package com.garrotia.preferences.conversations.filter

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.CategoryStyle
import unnamed.CategoryStyleFactory
import androidx.lifecycle.ViewModel
import unnamed.CategoryRepository
import unnamed.ConversationFilter2
import unnamed.ConversationsCategoriesUseCase

class ConversationsFilterViewModel(
    private val nonPreferredCategoriesUseCase: CategoryRepository,
    private val conversationsCategoriesUseCase: ConversationsCategoriesUseCase,
    private val mapper: CategoryStyleFactory
) : ViewModel() {

    private val mutableCategories =
        MutableStateFlow(buildCategoryMap())
    private var changed = false

    val categories: StateFlow<Map<String, CategoryStyle>> = mutableCategories

    fun buildCategoryMap(): Map<String, CategoryStyle> {
        val allCategories = conversationsCategoriesUseCase.list()
        val nonPreferredCategories = nonPreferredCategoriesUseCase.getCategories()

        return allCategories
            .filterNot { it is ConversationFilter2.MessageFilter }
            .map {
                it.toString() to mapper.createStyle(it, it !in nonPreferredCategories)
            }.toMap()
    }

    fun onCategoryClicked(value: String, isSelected: Boolean) {
        // Values that fromValue cannot resolve are ignored.
        ConversationFilter2.fromValue(value)?.let { category ->
            val canChange = if (isSelected) nonPreferredCategoriesUseCase.hasCategory(category)
            else nonPreferredCategoriesUseCase.isCategorySelected(category)

            // If the repository check for the current state returns false, the click leaves the
            // map and flag untouched.
            if (canChange) {
                viewModelScope.launch {
                    mutableCategories.update {
                        it.toMutableMap().apply {
                            // Flips the flag: a selected entry is restyled with false, an
                            // unselected one with true.
                            put(value, mapper.createStyle(category, !isSelected))
                        }
                    }
                    changed = true
                }
            }
        }
    }

    fun onBack() {
        viewModelScope.launch {
            if (changed) {
                // Skipped when no click was accepted, so nothing is saved.
                conversationsCategoriesUseCase.save()
            }
        }
    }
}
