/*
 * Drives a paged template picker. A launch or a category change clears the list and loads the
 * first page, and onLoadMore appends later pages using the token held in the paging state. Every
 * request uses the shared category filter, which also feeds the category items list. The loading
 * flag keeps a load-more from starting while any load is running. A category change cancels both
 * running jobs before it refetches.
 */
package com.garrotia.conversationdetail.ui.composer.whatsapp.template

import androidx.lifecycle.viewModelScope
import com.garrotia.entity.template.TemplateCategory
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import unnamed.ContentMarker
import unnamed.EmptyViewState
import unnamed.InitialViewState
import unnamed.ReadyViewState
import unnamed.TemplateCategoryViewState
import unnamed.TemplatePageSource
import unnamed.WhatsAppTemplateMapper

class TemplateSelectionViewModel(
    val interactor: TemplatePageSource,
    val mapper: WhatsAppTemplateMapper,
) : ViewModel() {

    private var fetchJob: Job? = null
    private var loadMoreJob: Job? = null
    private var filterCategory = TemplateCategory.ALL
    private val loadingFlow = MutableStateFlow(false)
    val loading = loadingFlow.asStateFlow()

    private val templatesFlow = MutableStateFlow<List<TemplateItemViewState>>(emptyList())
    val templates = templatesFlow.asStateFlow()

    private val pagingFlow = MutableStateFlow<ContentMarker>(InitialViewState)
    val paging: StateFlow<ContentMarker> = pagingFlow

    private val itemsFlow = MutableStateFlow<List<TemplateCategoryViewState>>(emptyList())
    val items = itemsFlow.asStateFlow()

    /**
     * Refreshes the category items before starting the first fetch. The fetch runs in its own job,
     * so this outer coroutine ends right after starting it.
     */
    fun onLaunch(lineId: Int) {
        viewModelScope.launch {
            refreshItems()
            fetchInitialTemplates(lineId)
        }
    }

    private fun fetchInitialTemplates(lineId: Int) {
        fetchJob = viewModelScope.launch {
            // Paging is reset first, so onLoadMore cannot use an old token while the new first
            // page is loading.
            pagingFlow.emit(InitialViewState)
            loadingFlow.emit(true)
            templatesFlow.emit(emptyList())
            // The page token is left to its default for the first page
            val page = interactor.getTemplatePage(
                lineId = lineId,
                category = filterCategory,
            )
            // A missing page and a page with no templates both end in the empty state, leaving the
            // cleared list as it is.
            if (page == null || page.templates.isEmpty()) {
                pagingFlow.emit(EmptyViewState)
            } else {
                val mapped = page.templates.map { mapper.mapTemplate(it) }.sortedWith(FetchSupportedFirstComparator())
                templatesFlow.emit(mapped)
                pagingFlow.emit(
                    ReadyViewState(
                        next = page.nextToken,
                        lineId = lineId,
                    )
                )
            }
            loadingFlow.emit(false)
        }
    }

    fun onLoadMore() {
        val paging = pagingFlow.value
        // Runs only when a next token exists and no load is in progress, including a first-page
        // fetch.
        if (paging is ReadyViewState && paging.next != null && loading.value.not()) {
            loadMoreJob?.cancel()
            loadMoreJob = viewModelScope.launch {
                loadingFlow.emit(true)
                val page = interactor.getTemplatePage(
                    lineId = paging.lineId,
                    category = filterCategory,
                    next = paging.next,
                )
                // A null page leaves both the list and the token unchanged, so the next call
                // retries the same token.
                if (page != null) {
                    val cur = page.templates.map { mapper.mapTemplate(it) }
                    templatesFlow.update {
                        // The whole combined list is sorted again, so supported templates from a
                        // later page move ahead of unsupported ones already shown. Because
                        // sortedWith is stable, order within each group is kept.
                        it.plus(cur).sortedWith(LoadMoreSupportedFirstComparator())
                    }
                    // A null nextToken stops further loads, since the guard above requires a
                    // token.
                    pagingFlow.emit(paging.copy(next = page.nextToken))
                }
                loadingFlow.emit(false)
            }
        }
    }

    fun setFilterCategory(lineId: Int, category: TemplateCategory) {
        // Choosing the category that is already selected does nothing.
        if (filterCategory != category) {
            viewModelScope.launch {
                // Stops any job still working for the old category before the filter changes.
                fetchJob?.cancel()
                loadMoreJob?.cancel()
                filterCategory = category
                refreshItems()
                fetchInitialTemplates(lineId)
            }
        }
    }

    private fun refreshItems() {
        // Rebuilt from the current filter before each first-page fetch, so the items and the
        // templates show the same category.
        itemsFlow.value = mapper.filterTemplates(filterCategory)
    }
}
