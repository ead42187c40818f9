/*
 * Turns tag filter data into view states: empty-state texts, tags to and from list candidates, the
 * selected-tags header and the filtered candidate list. Texts come from resources through the
 * given Context.
 */
package unnamed

import android.content.Context
import com.garrotia.tag.EmptyStateType

class TagsFilterStateHolder(private val context: Context) : EmptyStateMapper {

    /**
     * SEARCH gets the search texts, and every other type gets the no-more-tags texts. The title
     * keeps the resource id beside the unformatted text.
     */
    override fun map(type: EmptyStateType, text: String): TagsEmptyViewState = when (type) {
        EmptyStateType.SEARCH -> TagsEmptyViewState(
            type, R.string.tags_filter_search_empty_title to text,
            context.getString(R.string.tags_filter_search_empty_description),
        )
        else -> TagsEmptyViewState(
            type, R.string.tags_filter_no_more_tags_title to text,
            context.getString(R.string.tags_filter_no_more_tags_description),
        )
    }

    /**
     * Copies the four fields one to one; toTag reverses it and toCandidate reuses it.
     */
    override fun mapTag(tag: Tag): Candidate = Candidate(tag.id, tag.name, tag.color, tag.description)

    override fun toTag(candidate: Candidate): Tag =
        Tag(candidate.id, candidate.name, candidate.color, candidate.description)

    override fun mapSelectedTags(tags: List<Tag>): SelectedTagsViewState = SelectedTagsViewState(
        selectedTags = tags.map(::mapTag),
        inputHint = context.getString(R.string.tags_filter_input_hint),
        prefix = context.getString(R.string.tags_filter_input_prefix),
    )

    override fun toCandidate(tag: Tag): Candidate = mapTag(tag)

    /**
     * Only which tags are picked counts, not the order they were picked in.
     */
    override fun hasChanges(initialTagIds: List<Int>, currentTagIds: List<Int>): Boolean =
        initialTagIds.toSet() != currentTagIds.toSet()

    /**
     * Offers the tags not picked yet whose name contains the search text (any case); with none to
     * offer, the list shows its empty state.
     */
    override fun toViewState(allTags: List<Tag>, selectedTags: List<Candidate>, searchText: String): ListSectionViewState {
        // A set makes each membership check in the filter constant-time.
        val selectedIds = selectedTags.map { it.id }.toSet()
        // Example: tags Urgent (id 1) and Tour (id 2), with 1 picked and search "UR", leave only
        // Tour. An empty search matches every name.
        val candidates = allTags
            .filter { it.id !in selectedIds && it.name.contains(searchText, ignoreCase = true) }
            .map(::mapTag)
        // takeIf yields EmptyState.Empty only when no candidate is left, and null otherwise.
        return ListSectionViewState(candidates, EmptyState.Empty.takeIf { candidates.isEmpty() })
    }
}
