/*
 * Translates interactor callbacks into view and router calls. Tag lists are mapped through
 * EmptyStateMapper before display. Every view call is skipped while no view is attached.
 */
package com.garrotia.call.filter.tags

import com.garrotia.navigation.IRouter
import unnamed.ConversationDetailsView
import unnamed.EmptyStateMapper
import unnamed.FiltersRefreshListener
import unnamed.Tag
import unnamed.TagsEditorActions

internal class TagsFilterPresenter(
	private val mapper: EmptyStateMapper,
	private val router: IRouter,
) : TagsEditorActions {

	private var view: ConversationDetailsView? = null

	override fun setView(view: ConversationDetailsView?) {
		this.view = view
	}

	fun getView(): ConversationDetailsView? {
		return view
	}

	override suspend fun addTags(tags: List<Tag>) {
		view?.showTagSuggestion(mapper.mapSelectedTags(tags))
	}

	override suspend fun updateNote(text: String) {
		view?.showText(text)
	}

	override suspend fun save() {
		// Saving here only navigates back; persisting the tags is done by the caller beforehand.
		router.popBackStack()
	}

	override suspend fun discard() {
		view?.showLoader()
	}

	override suspend fun refreshFilters() {
		// Hands the refreshFilters method reference to the router, which applies it to its
		// FiltersRefreshListener delegate.
		router.withDelegate(FiltersRefreshListener::refreshFilters)
	}

	override suspend fun archive() {
		view?.showError()
	}

	override suspend fun removeTags(tags: List<Tag>) {
		if (view != null) {
			view?.showTags(tags.map { mapper.mapTag(it) })
		}
	}
}
