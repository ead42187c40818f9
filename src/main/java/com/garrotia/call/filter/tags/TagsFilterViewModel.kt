/*
 * Relays the screen's tag-filter actions to TagsFilterController on the IO dispatcher and
 * publishes the results to LiveData for observers. Results arrive back through
 * ConversationDetailsView callbacks from the presenter, which the view model registers with at
 * construction and leaves when cleared. Typed search text produces a search empty state, and
 * errors produce the no-more-tags state.
 */
package com.garrotia.call.filter.tags

import androidx.lifecycle.viewModelScope
import com.garrotia.tag.EmptyStateType
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.Candidate
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import unnamed.CoroutineDispatchers
import unnamed.ConversationDetailsView
import unnamed.EmptyStateMapper
import unnamed.TagsEmptyViewState
import unnamed.SelectedTagsViewState
import unnamed.TagsEditorActions
import unnamed.TagsFilterController

class TagsFilterViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val controller: TagsFilterController,
    private val presenter: TagsEditorActions,
    private val mapper: EmptyStateMapper,
) : ViewModel(), ConversationDetailsView {

    val tags: MutableLiveData<List<Candidate>> = MutableLiveData()
    val tagEvent: MutableLiveData<SelectedTagsViewState> = MutableLiveData()
    val errorVisible: MutableLiveData<Boolean> = MutableLiveData()
    val emptyState: MutableLiveData<TagsEmptyViewState> = MutableLiveData()

    init {
        // Registers this object as the presenter's view so its callbacks reach the LiveData
        // fields; onCleared undoes this.
        presenter.attach(this)
    }

    override fun showLoader() {
        errorVisible.postValue(true)
    }

    /**
     * Each action launches in viewModelScope, so unfinished work is cancelled when the view model
     * is cleared.
     */
    fun onTextTyped(text: String) = viewModelScope.launch(dispatchers.io) {
        controller.typeText(text)
    }

    /**
     * postValue lets these callbacks run off the main thread, such as from the IO coroutines
     * launched here.
     */
    override fun showText(text: String) {
        emptyState.postValue(mapper.map(EmptyStateType.SEARCH, text))
    }

    override fun showTags(tags: List<Candidate>) {
        this.tags.postValue(tags)
    }

    override fun showTagSuggestion(tag: SelectedTagsViewState) {
        tagEvent.postValue(tag)
    }

    override fun showError() {
        emptyState.postValue(mapper.map(EmptyStateType.NO_MORE_TAGS))
    }

    /**
     * The mapper converts the Candidate into the controller's tag form before selection;
     * onTagUnselected does the same.
     */
    fun onTagSelected(tag: Candidate): Job {
        return viewModelScope.launch(dispatchers.io) {
            controller.selectTag(mapper.toTag(tag))
        }
    }

    fun clearAll() = viewModelScope.launch(dispatchers.io) {
        controller.clearAll()
    }

    fun done() = viewModelScope.launch(dispatchers.io) {
        controller.done()
    }

    fun onTagUnselected(tag: Candidate) = viewModelScope.launch(dispatchers.io) {
        controller.unselectTag(mapper.toTag(tag))
    }

    fun loadTags() = viewModelScope.launch(dispatchers.io) {
        controller.loadTags()
    }

    /**
     * Detaching stops the presenter from calling back into this cleared view model.
     */
    public override fun onCleared() {
        presenter.detach()
    }
}
