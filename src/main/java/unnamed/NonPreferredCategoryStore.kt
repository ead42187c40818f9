/*
 * Keeps a set of conversation categories in SharedPreferences, stored as their toString() values
 * and read back through ConversationFilter2.fromValue.
 */
package unnamed

import android.content.SharedPreferences

class NonPreferredCategoryStore(
    sharedPreferences: SharedPreferences,
) : CategoryRepository {
    private val nonPreferredCategories = sharedPreferences.preference(NON_PREFERRED_CATEGORIES_KEY, emptySet<String>())

    /**
     * Adds the category to a copy of the stored set and returns trySet's result; a duplicate
     * leaves the set unchanged.
     */
    override fun hasCategory(category: ConversationFilter2): Boolean {
        val newValue = nonPreferredCategories.get().toMutableSet()
        newValue.add(category.toString())
        return nonPreferredCategories.trySet(newValue)
    }

    /**
     * Works like hasCategory but removes the category; removing an absent one changes nothing.
     */
    override fun isCategorySelected(category: ConversationFilter2): Boolean {
        val newValue = nonPreferredCategories.get().toMutableSet()
        newValue.remove(category.toString())
        return nonPreferredCategories.trySet(newValue)
    }

    override fun clearCategories() {
        nonPreferredCategories.clear()
    }

    /**
     * Stored strings that fromValue maps to null are skipped.
     */
    override fun getCategories(): List<ConversationFilter2> =
        nonPreferredCategories.get().mapNotNull { ConversationFilter2.fromValue(it) }.toList()

    companion object {
        private const val NON_PREFERRED_CATEGORIES_KEY = "non_preferred_conversation_categories"
    }
}
