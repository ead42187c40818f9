package unnamed

import android.content.Context
import com.garrotia.tag.EmptyStateType

class TagsFilterStateHolder(private val context: Context) : EmptyStateMapper {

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

    override fun mapTag(tag: Tag): Candidate = Candidate(tag.id, tag.name, tag.color, tag.description)

    override fun toTag(candidate: Candidate): Tag =
        Tag(candidate.id, candidate.name, candidate.color, candidate.description)

    override fun mapSelectedTags(tags: List<Tag>): SelectedTagsViewState = SelectedTagsViewState(
        selectedTags = tags.map(::mapTag),
        inputHint = context.getString(R.string.tags_filter_input_hint),
        prefix = context.getString(R.string.tags_filter_input_prefix),
    )
}
