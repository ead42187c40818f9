/*
 * Keeps conversation filter state for one feature type: a category persisted in shared
 * preferences, plus two in-memory filters, a pending one and a current one. Edits to lines, date
 * range and category go to the current filter. getFilter builds a filter from the pending one,
 * with the stored category put in. refreshFilter copies that result into the current filter with
 * lines and date range cleared.
 */
package unnamed

import android.content.SharedPreferences
import com.garrotia.entity.reference.LineId
import com.garrotia.service.cache.conversationfilter.FeatureType

class ConversationFilterStore(
    featureType: FeatureType,
    sharedPreferences: SharedPreferences
) : FeatureCache {

    /**
     * Each feature type gets its own preference key, so the inbox and messaging categories are
     * stored apart.
     */
    private val categoryKey: String = when (featureType) {
        FeatureType.CONVERSATIONS_LIST -> INBOX_CATEGORY
        FeatureType.MESSAGING -> MESSAGING_CATEGORY
    }

    private val defaultCategory: ConversationCategory = when (featureType) {
        FeatureType.CONVERSATIONS_LIST -> ConversationFilter2.AssignedToMeFilter
        FeatureType.MESSAGING -> ConversationFilter2.MessagesAssignedToMeFilter
    }

    /**
     * The category is stored in its string form, and the default category's string is handed over
     * alongside the key.
     */
    private val categoryPreference =
        sharedPreferences.toSharedPreference(categoryKey, defaultCategory.toString())

    private var currentFilter: ConversationFilter = ConversationFilter()
    private var pendingFilter: ConversationFilter = ConversationFilter()

    /**
     * Persists the category first, then updates the current filter, so getFilter and
     * getCurrentFilter both see the new category.
     */
    override suspend fun selectCategory(category: ConversationCategory) {
        categoryPreference.set(category.toString())
        setCurrentFilter(currentFilter.copy(category = category))
    }

    override suspend fun clearFilter() {
        val current = currentFilter
        setCurrentFilter(current.copy(dateRange = null))
    }

    /**
     * Clears lines and date range from the pending filter, then refreshFilter copies it, with the
     * stored category, into the current filter.
     */
    override suspend fun resetCategory() {
        val pending = getFilter()
        setPendingFilter(pending.copy(dateRange = null, lines = null))
        refreshFilter()
    }

    override suspend fun updateLines(lineIds: List<LineId>?) {
        val current = currentFilter
        setCurrentFilter(current.copy(lines = lineIds))
    }

    override suspend fun clearSelection() {
        val current = currentFilter
        setCurrentFilter(current.copy(lines = null))
    }

    override suspend fun updateDateRange(dateRange: CallDateRange?) {
        val current = currentFilter
        setCurrentFilter(current.copy(dateRange = dateRange))
    }

    /**
     * Takes the pending filter with the stored category and drops its lines and date range before
     * making it current.
     */
    override suspend fun refreshFilter() {
        val pending = getFilter()
        setCurrentFilter(pending.copy(dateRange = null, lines = null))
    }

    /**
     * Only the stored category is removed; both in-memory filters keep their values.
     */
    override suspend fun clearStoredCategory() {
        categoryPreference.clear()
    }

    /**
     * The stored category overrides whatever category the pending filter holds, and a value that
     * fromValue cannot map falls back to the feature's default.
     */
    override fun getFilter(): ConversationFilter {
        val categoryCurrent =
            ConversationCategory.fromValue(categoryPreference.get()) ?: defaultCategory
        return pendingFilter.copy(category = categoryCurrent)
    }

    override fun setPendingFilter(filter: ConversationFilter) {
        pendingFilter = filter
    }

    fun setCurrentFilter(filter: ConversationFilter) {
        currentFilter = filter
    }

    override fun getCurrentFilter(): ConversationFilter = currentFilter

    companion object {
        private const val INBOX_CATEGORY = "inbox_category"
        private const val MESSAGING_CATEGORY = "messaging_category"
    }
}
