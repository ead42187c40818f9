package unnamed

import com.garrotia.tag.EmptyStateType

interface EmptyStateMapper {
    fun map(type: EmptyStateType, text: String = ""): TagsEmptyViewState
    fun mapTag(tag: Tag): Candidate
    fun toTag(candidate: Candidate): Tag
    fun mapSelectedTags(tags: List<Tag>): SelectedTagsViewState
}
