/*
 * Contract for turning tags, tag candidates, empty-state types and search text into the tag list's
 * view states.
 */
package unnamed

import com.garrotia.tag.EmptyStateType

interface EmptyStateMapper {
    fun map(type: EmptyStateType, text: String = ""): TagsEmptyViewState
    fun mapTag(tag: Tag): Candidate
    fun toTag(candidate: Candidate): Tag
    fun mapSelectedTags(tags: List<Tag>): SelectedTagsViewState
    fun toCandidate(tag: Tag): Candidate
    /**
     * Compares the tag ids at the start with the current ones to tell whether the selection
     * changed.
     */
    fun hasChanges(initialTagIds: List<Int>, currentTagIds: List<Int>): Boolean
    fun toViewState(allTags: List<Tag>, selectedTags: List<Candidate>, searchText: String): ListSectionViewState
}
