/*
 * Holds the full company tag list and the user's current tag selection for a call filter, and
 * drives the presenter from both. getTags fills allTags from the repository and seeds selectedTags
 * from the filter data source. It then shows the selection and the remaining candidates. select,
 * unselect and search recompute the candidates from allTags, so getTags must succeed first. save
 * and clear write to the data source, then refresh.
 */
package com.garrotia.call.filter.tags

import unnamed.CallFilterCleanable
import unnamed.CallFilterDataSource
import unnamed.CallTagRepository
import unnamed.ListCopier
import unnamed.ApiResult
import unnamed.Tag
import unnamed.TagSelectionHandler
import unnamed.TagsEditorActions
import unnamed.TagsFilterUseCase

internal class TagsFilterInteractor(
	private val tagRepository: CallTagRepository,
	private val callFilterDataSource: CallFilterDataSource,
	private val presenter: TagsEditorActions,
) : TagsFilterUseCase, TagSelectionHandler, CallFilterCleanable {

	private val allTags: MutableList<Tag> = mutableListOf()
	private val selectedTags: MutableList<Tag> = mutableListOf()

	override suspend fun clear() {
		callFilterDataSource.clearTags()
		refresh()
	}

	override suspend fun search(text: String) {
		// Before a successful load allTags is empty, so the typed text is echoed through
		// updateNote instead of being filtered.
		if (allTags.isEmpty()) {
			presenter.updateNote(text)
		} else {
			computeTagsToDisplay(allTags, text)
		}
	}

	override suspend fun getTags() {
		val result = tagRepository.getCompanyTags()
		if (result is ApiResult.Success) {
			val tags = result.value
			allTags.clear()
			allTags.addAll(tags)
			// A null from the data source is treated as no saved selection.
			selectedTags.addAll(callFilterDataSource.getTags() ?: listOf())
			presenter.addTags(selectedTags)
			computeTagsToDisplay(tags)
		} else if (result is ApiResult.Failure) {
			presenter.discard()
		}
	}

	override suspend fun save() {
		callFilterDataSource.setTags(selectedTags)
		refresh()
	}

	override suspend fun unselectTag(tag: Tag) {
		selectedTags.remove(tag)
		presenter.addTags(selectedTags)
		computeTagsToDisplay(allTags)
	}

	override suspend fun selectTag(tag: Tag) {
		if (!selectedTags.contains(tag)) {
			selectedTags.add(tag)
			presenter.addTags(selectedTags)
		}
		computeTagsToDisplay(allTags)
	}

	private suspend fun computeTagsToDisplay(tags: List<Tag>, text: String = "") {
		// Candidates are the tags left after removing system tags and every already-selected tag.
		val allTagsWithoutSystem = excludeSelected(ListCopier.withoutSystemTags(tags))
		val tagsSelection = filterByText(allTagsWithoutSystem, text)
		// Only narrow the list down when a search term was entered
		val tagSelected = if (text.isBlank().not()) tagsSelection else allTagsWithoutSystem
		// With "ab" typed, only candidates whose names contain "ab" in any case are sent; blank
		// text sends every candidate.
		presenter.removeTags(tagSelected)
		// An empty candidate list calls archive. Blank text, or at least one match, ends here. A
		// non-blank term with zero matches falls through to updateNote.
		if (allTagsWithoutSystem.isEmpty()) {
			presenter.archive()
		} else if (text.isBlank() || tagsSelection.isNotEmpty()) {
			return
		} else {
			presenter.updateNote(text)
		}
	}

	private fun excludeSelected(allTagsWithoutSystem: List<Tag>): List<Tag> {
		val tagList = mutableListOf<Tag>()
		for (tag in allTagsWithoutSystem) {
			if (selectedTags.contains(tag).not()) {
				tagList.add(tag)
			}
		}
		return tagList
	}

	private fun filterByText(allAvailableTags: List<Tag>, searchTerm: String): List<Tag> {
		val tagList = mutableListOf<Tag>()
		for (tag in allAvailableTags) {
			// Case-insensitive; an empty term matches every name.
			if (tag.name.contains(searchTerm, true)) {
				tagList.add(tag)
			}
		}
		return tagList
	}

	private suspend fun refresh() {
		// Filters are refreshed before save, which leaves the screen.
		presenter.refreshFilters()
		presenter.save()
	}
}
